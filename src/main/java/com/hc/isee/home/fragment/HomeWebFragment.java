/*
 * Hosts a HomeChildWebFragment inside the fl_web container and passes it the URL from the
 * fragment's arguments. Later pages can be sent to the same child through showUrl. loadData and
 * onSuccess do nothing, and the presenter is a PlaceholderPresenter.
 */
package com.hc.isee.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentHomewebBinding;
import com.hc.isee.util.LogDebug;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.isee.R;

import app.account.PlaceholderPresenter;

public class HomeWebFragment extends BaseFragment {

    public FragmentHomewebBinding binding;
    public HomeChildWebFragment childFragment;
    public String url;

    /**
     * childFragment is created in initViews, so calling this before the views exist throws. The
     * URL is stored and logged before the child loads it, with true as the second argument.
     */
    public void showUrl(String url) {
        this.url = url;
        LogDebug.i(url);
        childFragment.loadUrl(url, true);
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    public void init() {
        // Read before initViews creates the child, which receives this value. It is null if the
        // argument is absent.
        url = getArguments().getString("url");
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homeweb, null, false);
        childFragment = HomeChildWebFragment.create(url);
        // The child is added through the child fragment manager, so its lifecycle follows this
        // fragment. commit() runs the transaction later, not at once.
        getChildFragmentManager().beginTransaction().add(R.id.fl_web, childFragment).commit();
        return binding.getRoot();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onSuccess(Object object) {
    }


    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only hands the result on to the superclass, with no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
