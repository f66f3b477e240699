/*
 * Binds an inflated home-space view tree. mapBindings fills eight slots using the id table, the
 * constructor casts slots 1 to 7 into the base fields and keeps slot 0 as the root LinearLayout,
 * and invalidateAll requests the first pass. With no variables and no observed fields, the single
 * dirty bit 0x1 is the only state, and executeBindings just clears it.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomespaceBindingImpl extends FragmentHomespaceBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No include is declared, so sIncludes stays null; each id maps to the slot whose
        // constructor cast must match it, e.g. refreshLayout at 3 becomes a SmartRefreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvanex.isee.R.id.tvSpaceName, 1);
        sViewsWithIds.put(com.valvanex.isee.R.id.radioReport, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.refreshLayout, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.recyclerSpace, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.noDataView, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.listSpace, 6);
        sViewsWithIds.put(com.valvanex.isee.R.id.listInfo, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomespaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentHomespaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.hc.isee.view.NoDataView) bindings[5]
            , (android.widget.ListView) bindings[6]
            , (android.widget.ListView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x1, keeping hasPendingBindings true
                // until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no local fields, nothing can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
