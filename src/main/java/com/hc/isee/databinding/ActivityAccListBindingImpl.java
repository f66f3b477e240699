/*
 * Builds the list screen binding from an inflated root view. A static slot map tells the base
 * class where each view lands, and the constructor casts those slots into fields. A dirty-flag
 * word tracks pending work. Invalidation, pending checks, lifecycle and change events are
 * forwarded to the included title bar, whose bindings are the only ones this layout runs.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityAccListBindingImpl extends ActivityAccListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root layout, 1 the included title bar, and 2 to 6 the views listed
        // by id below; this size must equal the 7 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"lay_title_bar"},
            new int[] {1},
            new int[] {com.valvanex.isee.R.layout.lay_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvanex.isee.R.id.rlSearch, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.ivSearch, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.ivVoice, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.etSearch, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.rvPerson, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAccListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAccListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, which onFieldChange handles as id 0, the
        // title bar; etSearch comes from slot 5 and personList from slot 6, matching the id map.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (LayTitleBarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.valvanex.baseres.view.xrecyclerview.XRecyclerView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout tag was only needed to find this view while mapping, so it is cleared;
        // setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which the flag mapping ties to no field, so
                // hasPendingBindings turns true while the title bar bit 0x1 stays clear.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar is checked outside the lock, so pending work in the include alone is
        // enough to report true.
        if (titleBar.hasPendingBindings()) {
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
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((LayTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true so the base class schedules a rebind; any other id
     * marks nothing and returns false.
     */
    public final boolean onChangeTitleBar(LayTitleBarBinding TitleBar, int fieldId) {
        // field id 0 means the whole included binding changed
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
            // Flags are cleared before the title bar runs, so a change that arrives during that
            // run sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
