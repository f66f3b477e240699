/*
 * Binds the phone-login layout, which declares no variables, so the class only locates views and
 * tracks whether a rebind is pending. mapBindings fills nine slots from the root and the id table.
 * The root FrameLayout in slot 0 goes to a private field, and slots 1 to 8 go to the public base
 * fields. The dirty-flag methods share mDirtyFlags under this object's lock: invalidateAll sets
 * bit 0x1L, executeBindings clears it and hasPendingBindings tests it.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginMessageBindingImpl extends ActivityLoginMessageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // contentLayout is a looked-up child at slot 1 because slot 0 is taken by the root
        // FrameLayout.
        sViewsWithIds.put(com.valvanex.isee.R.id.contentLayout, 1);
        sViewsWithIds.put(com.valvanex.isee.R.id.etPhone, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.etPassword, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.btnGetCode, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.btnLogin, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.btnPasswordLogin, 6);
        sViewsWithIds.put(com.valvanex.isee.R.id.btnCtLogin, 7);
        sViewsWithIds.put(com.valvanex.isee.R.id.tvAgreement, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLoginMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root slot plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityLoginMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Assigned after super because the base class has no field for the root; the cast fails if
        // the root is not a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x1L and asks the base class
        // to schedule a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only means clearing the
            // pending bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
