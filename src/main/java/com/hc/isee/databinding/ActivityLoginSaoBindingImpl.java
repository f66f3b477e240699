/*
 * Binds a layout that includes a lay_title_bar layout and has two TextView buttons found by id.
 * The included layout gets its own LayTitleBarBinding, which this binding tracks as local field 0
 * and treats as a child. Invalidation, pending checks, lifecycle owner and execution are all
 * passed on to the child. mDirtyFlags keeps bit 0x1L for changes reported by the title bar and bit
 * 0x2L for a full invalidation, and is read and written only under this object's lock.
 */
package com.hc.isee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityLoginSaoBindingImpl extends ActivityLoginSaoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the bindings array, so each slot can hold an include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits inside view index 0, the root, and its binding goes into slot 1, which
        // the constructor casts to LayTitleBarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"lay_title_bar"},
            new int[] {1},
            new int[] {com.valvanex.isee.R.layout.lay_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvanex.isee.R.id.btnOK, 2);
        sViewsWithIds.put(com.valvanex.isee.R.id.btnCancel, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginSaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are the root, the included title bar, btnOK and btnCancel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityLoginSaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 1 gives the base class one observed local field, id 0, which
        // onFieldChange routes to onChangeTitleBar.
        super(bindingComponent, root, 1
            , (LayTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2L); flag 0 is left for notifications from the title bar
                // binding.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its own views are re-evaluated on the next pass.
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
        // This binding also counts as pending while the included title bar still has work queued,
        // even when its own flags are zero.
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
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar registered in the base constructor, so the object
                // is cast to LayTitleBarBinding.
                return onChangeTitleBar((LayTitleBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleBar(LayTitleBarBinding TitleBar, int fieldId) {
        // Only fieldId 0 marks the title bar dirty by OR-ing 0x1L; any other id returns false and
        // leaves the flags unchanged.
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
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the included binding runs any pending bindings of its
        // own.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
