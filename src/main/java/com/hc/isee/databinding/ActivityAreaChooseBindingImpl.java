/*
 * Turns an inflated area picking layout into a binding object. The static tables give eight slots,
 * and the constructor casts them into the parent's fields. A dirty-flag word holds pending work,
 * and each step of invalidating, checking and executing is also applied to the included title bar.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityAreaChooseBindingImpl extends ActivityAreaChooseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 the root layout, 1 the title bar include, and 2 to 7 the six views listed
        // by id; the size matches the 8 in mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"lay_title_bar"},
            new int[] {1},
            new int[] {com.valvanex.isee.R.layout.lay_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvanex.isee.R.id.ivClose, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_search, 3);
        sViewsWithIds.put(com.valvanex.isee.R.id.tv_sure, 4);
        sViewsWithIds.put(com.valvanex.isee.R.id.lvTop, 5);
        sViewsWithIds.put(com.valvanex.isee.R.id.tvInfo, 6);
        sViewsWithIds.put(com.valvanex.isee.R.id.lvArea, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAreaChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityAreaChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from the slot order: closeIcon is slot 2, areaListView slot
        // 7, topListView slot 5, infoText slot 6, searchText slot 3 and sureText slot 4.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ListView) bindings[7]
            , (com.valvanex.baselib.view.NoScrollListView) bindings[5]
            , (LayTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the view has been found; setRootTag then records this binding on
        // the root so it can be retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, a bit tied to no field, and then invalidates the include on
                // its own.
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
        // Pending work is reported if either this binding's flags or the title bar's own bindings
        // are pending.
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
                    // Only field id 0, the whole include, marks bit 0x1; other ids return false
                    // and schedule nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags before the title bar runs keeps changes raised during that run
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
