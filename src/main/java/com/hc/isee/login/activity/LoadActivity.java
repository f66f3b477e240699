/*
 * Splash screen shown after login that displays the user's name and home-page picture and binds
 * the login name to the push service. After a short delay it routes to the right entry point and
 * closes itself. The route depends on the signed-in user's lastView value, SDK flag and pqzFlag:
 * some cases open an in-app deep-link URI carrying a daily hash key, others an H5 page or the main
 * tab activity. The user singleton is read in init and used by initView and the timer, so init
 * must run before both.
 */
package com.hc.isee.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityLoadBinding;
import com.hc.isee.home.activity.MainBarActivity;
import app.account.PlaceholderPresenter;
import com.hc.isee.util.OpenUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.DateUtil;
import com.valvanex.baselib.util.MD5Util;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.WebManager;

import com.bumptech.glide.Glide;

public class LoadActivity extends BaseActivity {
    public ActivityLoadBinding binding;
    public CountDownTimer countDownTimer;
    public User user;

    @Override
    public AbstractMvpPersenter createPresenter() {
        return new PlaceholderPresenter();
    }

    /**
     * Replaces any running timer, so calling this twice does not produce two redirects. With 1800
     * ms and a 1000 ms interval, onTick fires about twice and does nothing; only onFinish matters.
     */
    public final void startRedirectTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(1800, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Copies name and mobile into the web view manager before any branch, so pages
                // opened next can read them.
                WebManager.getInstance().setUserName(user.getUserName());
                WebManager.getInstance().setMobile(user.getUserMobile());
                // lastView 2 always takes the deep link; 0 takes it only for an SDK user; any
                // other value, like 0 without SDK, falls to the pqzFlag check.
                if (user.getUserInfo().getLastView() == 2) {

                    // The key hashes mobile, company id, a fixed literal and today's date as
                    // yyyyMMdd, and is uppercased below, so it changes each calendar day.
                    String md5key = MD5Util.getStr2Md5(User.getInstance().getUserInfo().getUserMobile() + User.getInstance().getUserInfo().getpCompanyId() + "isee" + DateUtil.getSysTime("yyyyMMdd"));
                    //通过scheme跳转本应用内的政企助手
                    String uri =
                            "schema://partner.example/homePage?loginName=" + User.getInstance().getUserInfo().getUserMobile() + ""
                                    + "&companyId=" + User.getInstance().getUserInfo().getpCompanyId() + "&source=isee&md5key=" +
                                    md5key.toUpperCase() + "&session=" + User.getInstance().getSession() + "&userId=" + User.getInstance().getUserId() +
                                    "&saleNum=" + User.getInstance().getUserInfo().getSaleNo();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // Limiting the intent to this app's own package means only an activity inside
                    // this app can handle the scheme.
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                    // cancel then finish closes the splash once the target has been started; every
                    // branch below ends the same way.
                    cancel();
                    finish();
                } else if (user.getUserInfo().getLastView() == 0) {
                    if (user.getUserInfo().isSdk()) {
                        String md5key = MD5Util.getStr2Md5(User.getInstance().getUserInfo().getUserMobile() + User.getInstance().getUserInfo()
                                .getpCompanyId() + "isee" + DateUtil.getSysTime("yyyyMMdd"));
                        //通过scheme跳转本应用内的政企助手
                        String uri =
                                "schema://partner.example/homePage?loginName=" + User.getInstance().getUserInfo().getUserMobile() + ""
                                        + "&companyId=" + User.getInstance().getUserInfo().getpCompanyId() + "&source=isee&md5key=" +
                                        md5key.toUpperCase() + "&session=" + User.getInstance().getSession() + "&userId=" + User.getInstance().getUserId() +
                                        "&saleNum=" + User.getInstance().getUserInfo().getSaleNo();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        intent.setPackage(getPackageName());
                        startActivity(intent);
                        cancel();
                        finish();
                    } else {
                        // pqzFlag "1" opens the URL from getGoPqzurl as an H5 page with the same
                        // status bar color; otherwise the main screen opens with type 1.
                        if (user.getUserInfo().getPqzFlag().equals("1")) {
                            OpenUtil.openH5(user, context, user.getUserInfo().getGoPqzurl(), "#1B82D1", true, false);
                            cancel();
                            finish();
                        } else {
                            Intent intent = new Intent(context, MainBarActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            cancel();
                            finish();
                        }
                    }
                } else {
                    if (user.getUserInfo().getPqzFlag().equals("1")) {
                        OpenUtil.openH5(user, context, user.getUserInfo().getGoPqzurl(), "#1B82D1", true, false);
                        cancel();
                        finish();
                    } else {
                        Intent intent = new Intent(context, MainBarActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        cancel();
                        finish();
                    }
                }
            }
        }.start();
    }

    @Override
    public void init() {
        user = User.getInstance();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = bindContentView(R.layout.activity_load);
        // Reads the user set in init.
        binding.tvUserName.setText(user.getUserName());
        binding.tvHomepageName.setText(user.getUserInfo().getHomepageName());
        // The bundled image is shown until the home-page picture loads.
        Glide.with(context).load(user.getUserInfo().getHomepageUrl()).placeholder(R.mipmap.bg_isee).into(binding.ivHomepage);
        //登录账号绑定信信推送服务
        XGPushManager.bindAccount(this, User.getInstance().getLoginName(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object obj, int flag) {
                // Both outcomes are only logged; the redirect timer started in loadData runs
                // either way.
                Log.d("TPush", "注册成功，设备token为：" + obj);
            }

            @Override
            public void onFail(Object obj, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void loadData() {
        // The redirect countdown starts here rather than in initView.
        startRedirectTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting another screen after this one is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onSuccess(Object result) {
    }
}
