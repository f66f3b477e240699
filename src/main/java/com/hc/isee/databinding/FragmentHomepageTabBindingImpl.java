/*
 * Builds the homepage-tab binding from an inflated view tree. The static tables tell mapBindings
 * which slot each view id and the included search layout occupy, the constructor casts those slots
 * into the base fields, and invalidateAll requests the first pass. mDirtyFlags, guarded by the
 * instance lock, records pending work, and executeBindings clears it before running searchLayout's
 * own pending bindings.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentHomepageTabBindingImpl extends FragmentHomepageTabBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots; the include at slot 1 sits under slot 0, the root, and is bound with
        // search_layout, so bindings[1] is a SearchLayoutBinding rather than a View.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"search_layout"},
            new int[] {1},
            new int[] {com.valvanex.isee.R.layout.search_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must match a cast in the constructor, e.g. tvMessage at 6 becomes the
        // TextView textMessage.
        sViewsWithIds.put(com.valvanex.isee.R.id.flBanner, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.viewFlow, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.viewFlowIndicator, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.rlMessage, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.tvMessage, 6);
        sViewsWithIds.put(com.valvanex.isee.R.id.gridHome, 7);
        sViewsWithIds.put(com.valvanex.isee.R.id.tabWork, 8);
        sViewsWithIds.put(com.valvanex.isee.R.id.viewPagerWork, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomepageTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentHomepageTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, used for searchLayout as id 0.
        super(bindingComponent, root, 1
            , (SearchLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.hc.isee.view.ViewFlow) bindings[3]
            , (com.hc.isee.view.CircleFlowIndicator) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.valvanex.baselib.view.NoScrollGridView) bindings[7]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[8]
            , (com.valvanex.baseres.view.ScrollViewPager) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value or a set 0x1 bit becomes
                // exactly 0x2, which is still nonzero.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both rebuild on the next pass.
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchLayout((SearchLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts: it ORs in 0x1 and returns true, so flags at 0 become 0x1 and a pass
     * is pending; any other fieldId returns false with the flags unchanged.
     */
    public final boolean onChangeSearchLayout(SearchLayoutBinding SearchLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change reported during its rebind sets a fresh
            // bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
