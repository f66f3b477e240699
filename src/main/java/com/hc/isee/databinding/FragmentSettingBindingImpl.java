/*
 * Builds the binding from an inflated root view in three steps. A static table gives each of
 * thirteen view ids a slot, the public constructor has mapBindings fill a fourteen-slot array, and
 * the array constructor casts each slot into the parent's fields. No expressions are bound, so the
 * dirty-flag cycle only records and clears a pending state. Construction marks the binding dirty
 * and requests a rebind, and executeBindings resets the flags without touching any view. The flags
 * are read and written under the instance lock.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the indexes the array constructor reads; slot 0 is
        // left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvanex.isee.R.id.ivHead, 1);
        sViewsWithIds.put(com.valvanex.isee.R.id.tvUserName, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.tvUserMobile, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.tvCompanyName, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutAccList, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutLoginMsg, 6);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutFeedback, 7);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutCodeOne, 8);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutPqz, 9);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutPersonal, 10);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutAbout, 11);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutScan, 12);
        sViewsWithIds.put(com.valvanex.isee.R.id.layoutChange, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 covers slot 0 for the root plus slots 1 to 13 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Slot 0 holds the root LinearLayout, and its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested rebind works on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this binding has. The field starts at all ones
                // (-1) and this call brings it to 1, so hasPendingBindings stays true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the flag is already set, so the scheduled pass finds work
        // pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // sIncludes is null, so there are no included bindings and only this binding's own
            // flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, since there are no expressions to evaluate and no view is
            // written. After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
