/*
 * A template for fragments with no presenter: subclasses fill in three hooks, and the base class
 * calls them from the Fragment lifecycle.
 */
package com.hc.isee.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the plain (presenter-less) pages: initVariables in onCreate, then initViews, then loadData.
 */
public abstract class AbstractAppBaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // loadData runs after initViews returns, so it can use the views that initViews built. It
        // runs again whenever the view is recreated, while initVariables runs once per onCreate.
        View view = initViews(inflater, container, savedInstanceState);
        loadData();
        return view;
    }

    public abstract void initVariables();

    public abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void loadData();
}
