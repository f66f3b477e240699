/*
 * Binds the configuration screen's inflated layout. Seven slots come from the static tables, and
 * the constructor casts them into the parent's fields. A dirty-flag word tracks pending work, and
 * invalidation, pending checks, lifecycle and execution all pass through to the included title
 * bar.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityConfigMainBindingImpl extends ActivityConfigMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 the root, 1 the title bar include, 2 to 6 the scroll view, two texts and
        // two lists by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"lay_title_bar"},
            new int[] {1},
            new int[] {com.valvanex.isee.R.layout.lay_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvanex.isee.R.id.scrollView, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_info, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_edit, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.recyclerViewExist, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.elvAll, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityConfigMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityConfigMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // allExpandableList is slot 6, existRecyclerView slot 5, scrollView slot 2, editText slot
        // 4 and infoText slot 3.
        super(bindingComponent, root, 1
            , (com.valvanex.baselib.view.NoScrollEListView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (LayTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is only used to locate the view while mapping, so it is cleared; setRootTag then
        // stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags become bit 0x2 alone, which the mapping ties to no field, and the
                // include is invalidated directly.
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
        // Checked outside the lock, so pending work in the title bar alone is enough to return
        // true.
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
    public final boolean onChangeTitleBar(LayTitleBarBinding TitleBar, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records a whole-include change; any field id other than 0 returns
                    // false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are zeroed before the include runs, so changes raised during that run survive
            // for the next pass.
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
