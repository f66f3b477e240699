/*
 * Full-screen error page that shows one image whose address comes from the "url" intent extra.
 * init reads the extra and makes the status bar translucent over the image, then initView loads it
 * with Glide; because initView reads url, init must run first. Presenter results and the lifecycle
 * overrides do nothing beyond the base class.
 */
package com.hc.isee.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityErrorBinding;
import app.account.UpgradePresenter;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DataErrorActivity extends BaseActivity {
    public ActivityErrorBinding binding;

    public UpgradePresenter presenter;
    public String url;

    @Override
    public AbstractMvpPersenter createPresenter() {
        return presenter = new UpgradePresenter();
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        StatusBarColorUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = bindContentView(R.layout.activity_error);
        // Disk caching is turned off, so on each load the image is fetched again rather than read
        // from a stored copy on disk.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgPic);
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(Object result) {

    }
}
