/*
 * Builds the fragment's view from what the subclass returns from setLayout, either a layout
 * resource id to inflate or a ready View, and hands that view to onBindView before the framework
 * attaches it.
 */
package com.valvanex.webviewlibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class AbstractBaseWebFragment extends Fragment {

    // 子类必须实现模板方法，这里不制定规范
    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Any other type, or null, leaves view null, so onBindView is skipped and the fragment
        // shows nothing.
        final Object layout = setLayout();
        View view = null;
        if (layout != null) {
            if (layout instanceof Integer) {
                view = inflater.inflate((Integer) layout, container, false);
            } else if (layout instanceof View) {
                view = (View) layout;
            }
            if (view != null) {
                onBindView(savedInstanceState, view);
            }
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
