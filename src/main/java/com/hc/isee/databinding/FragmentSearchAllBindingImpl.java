/*
 * Binds the combined search-results view tree, whose root is a NestedScrollView rather than a
 * LinearLayout. mapBindings fills eleven slots from the id table, the constructor casts slots 1 to
 * 10 into the base fields, and invalidateAll requests the first pass. Nothing is observed and no
 * variables are set, so the lone dirty bit 0x1 is the only state and executeBindings only clears
 * it.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchAllBindingImpl extends FragmentSearchAllBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 10; each index must agree with the cast at the same position in
        // the constructor, e.g. lvIndex at 6 becomes a NoScrollListView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvanex.isee.R.id.llApp, 1);
        sViewsWithIds.put(com.valvanex.isee.R.id.gridHome, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.llReport, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.lvReport, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.llKpi, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.lvIndex, 6);
        sViewsWithIds.put(com.valvanex.isee.R.id.llMessage, 7);
        sViewsWithIds.put(com.valvanex.isee.R.id.messageListView, 8);
        sViewsWithIds.put(com.valvanex.isee.R.id.llCommunity, 9);
        sViewsWithIds.put(com.valvanex.isee.R.id.communityListView, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentSearchAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentSearchAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.valvanex.baselib.view.NoScrollGridView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.valvanex.baselib.view.NoScrollListView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.valvanex.baselib.view.NoScrollListView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.valvanex.baselib.view.NoScrollListView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.valvanex.baseres.view.xrecyclerview.XRecyclerView) bindings[10]
            );
        // Slot 0 is cast to NestedScrollView here, so this cast throws ClassCastException if the
        // layout's root changes type.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Lets this binding be looked up again from root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, so hasPendingBindings stays true until
                // executeBindings sets the flags to 0.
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
