/*
 * Binds the home page layout, which has no variables or expressions, so the class only locates
 * views and tracks whether a rebind is pending. The static table maps 34 view ids to slots 1 to
 * 34, and mapBindings fills a 35-slot array with the root in slot 0. The constructor casts each
 * slot into the base field at the same position and then starts the dirty-flag cycle.
 * invalidateAll sets the single bit, executeBindings clears it and hasPendingBindings tests it,
 * each under this object's lock.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomepageBindingImpl extends FragmentHomepageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must stay in step with the cast list in the constructor. For example,
        // tv_kpi_title is put at 2, so bindings[2] is cast to TextView and stored in W.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_top_kpi, 1);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_kpi_title, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_kpi_config, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_kpi_add, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_kpi_content, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_last_value, 6);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_last_date, 7);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_last_value, 8);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_value, 9);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_date, 10);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_value, 11);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_battle, 12);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_battle_date, 13);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_battle_more, 14);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_tab_values, 15);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_value_name1, 16);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_value1, 17);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_value2, 18);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_value_name2, 19);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_value2, 20);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_hard_work, 21);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_hard_more, 22);
        // tab_hard_work and vp_hard_work fill slots 23 and 24, and tab_custom and vp_custom fill
        // slots 28 and 29; the casts expect a tab layout and then a pager in each pair.
        sViewsWithIds.put(com.valvanex.isee.R.id.tab_hard_work, 23);
        sViewsWithIds.put(com.valvanex.isee.R.id.vp_hard_work, 24);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_custom, 25);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_custom_date, 26);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_custom_more, 27);
        sViewsWithIds.put(com.valvanex.isee.R.id.tab_custom, 28);
        sViewsWithIds.put(com.valvanex.isee.R.id.vp_custom, 29);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_space, 30);
        // rv_space at slot 31 is cast to RecyclerView and stored in z.
        sViewsWithIds.put(com.valvanex.isee.R.id.rv_space, 31);
        sViewsWithIds.put(com.valvanex.isee.R.id.ll_hot_area, 32);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_work_chart, 33);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_base_more, 34);
    }

    public FragmentHomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 35 is the root slot plus the 34 ids; an id mapped to 35 or higher would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    public FragmentHomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 0 means no observed objects, which is why onFieldChange always returns
        // false. Each cast fails with ClassCastException if the view found for that slot has
        // another type.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[23]
            , (androidx.viewpager.widget.ViewPager) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[28]
            , (androidx.viewpager.widget.ViewPager) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        // m0 is the root here, so its plain tag is cleared before setRootTag attaches this binding
        // to it.
        this.m0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones start value of mDirtyFlags with
        // 0x1L and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1L is ever set, so any non-zero value means exactly one pending
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true from inside the lock as soon as the bit is seen set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and keeps nothing, so callers get true even for ids the layout never
        // uses.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only clears the pending bit,
            // and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
