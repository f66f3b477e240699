/*
 * Runs the login screen, which has three ways in: a phone number with an SMS code, a carrier
 * one-tap login, and a link to the password screen. init reads the login mode and the kicked-out
 * type from the intent. initView binds the layout, wires every button, and shifts the content when
 * the soft keyboard opens. For type 1 or 2, initView also logs out and removes the push
 * registration. Every presenter reply arrives in onSuccess, which tells replies apart by type and
 * value: it starts the resend countdown, chains a password-free login, or moves on to
 * LoadActivity.
 */
package com.hc.isee.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import cn.com.chinatelecom.account.lib.auth.AuthResultListener;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.model.AuthResultModel;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.base.HcApplication;
import com.hc.isee.databinding.ActivityLoginMessageBinding;
import com.hc.isee.util.DialogUtil;
import com.hc.isee.util.LogDebug;
import com.tencent.android.tpush.XGPushManager;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.KeybordUtil;
import com.valvanex.baselib.util.MD5Util;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.WebManager;

import app.account.LoginPresenter;

/**
 * 登陆页面
 */
public class LoginMsgActivity extends BaseActivity {
    /**
     * Created in createPresenter and used for every request here; its results come back through
     * onSuccess.
     */
    public LoginPresenter presenter;
    /**
     * Defaults to 1 and can be replaced by the "loginMode" extra; doLogin sends an MD5 secret only
     * when this is 1, and the plain concatenated string otherwise.
     */
    public int loginMode = 1;
    public String phone;
    public String password;
    /**
     * Held in a field so a later code request or onDestroy can cancel the countdown that is
     * running.
     */
    public ResendCodeTimer resendTimer;
    public HcApplication app2;
    public int loginType = 0;             //登录类型。1:在其它地方登录了；2:其它
    public ActivityLoginMessageBinding binding;
    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new LoginPresenter();
        return presenter;
    }

    @Override
    public void init() {
        setLightStatusBar(true);
        User.getInstance();
        app2 = (HcApplication) getApplicationContext();
        // Extras are read only when a bundle exists; without one, loginMode stays 1 and loginType
        // stays 0, so no logout runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loginMode = bundle.getInt("loginMode", 1);
            loginType = getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityLoginMessageBinding) bindContentView(R.layout.activity_login_message);
        binding.tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //获取验证码
                if (StrUtil.isNotEmpty(binding.etPhone.getText().toString().trim())) {
                    presenter.requestVerifyCode(context, binding.etPhone.getText()
                            .toString()
                            .trim());
                } else {
                    ToastUtil.show(context, "请先输入手机号");
                }
            }
        });
        if (LogDebug.isDebug) {
            binding.btnPasswordLogin.setVisibility(View.VISIBLE);
        } else {
            binding.btnPasswordLogin.setVisibility(View.VISIBLE);
        }
        binding.btnPasswordLogin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(LoginMsgActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        binding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String url =
                        "http://203.0.113.10:9090/iseeserverapptest/#/service-agreement";
                WebManager.getInstance().openWebview(context, url, "#1B82D1", "");
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //登录
                doLogin();
            }
        });
        binding.btnCtLogin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //电信登录
                if (StrUtil.is4g(context)) {
                    // The carrier authorization opens only when StrUtil.is4g reports true. On
                    // success a progress dialog is shown, and then fetchUserInfo receives the
                    // token, the timestamp turned into a string, and the device IP. A UserInfo
                    // reply then reaches onSuccess and opens LoadActivity.
                    CtAuth.getInstance().openAuthActivity(context, new AuthResultListener() {
                        @Override
                        public void onSuccess(AuthResultModel authResultModel) {
                            try {
                                startProgressDialog();
                                presenter.fetchUserInfo(context,"YOUR_CT_APP_ID", authResultModel.timeStamp+"",
                                        authResultModel.accessToken, "v1.5", StrUtil.getIPAddress(context), "", "", 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(AuthResultModel authResultModel) {

                        }

                        @Override
                        public void onCustomDeal() {

                        }
                    });
                } else {
                    ToastUtil.show(context, "请打开4G 网络");
                }
            }
        });
        KeybordUtil.setSoftKeyBoardListener(this, new KeybordUtil.OnSoftKeyBoardChangeListener() {
            @Override public void keyBoardHide(int height) {
                binding.contentLayout.setTranslationY(0);
            }

            @Override public void keyBoardShow(int height) {
                // The content is lifted so it stays above the keyboard. For example, a layout 1000
                // px tall and a keyboard 600 px tall give 1000 × 0.32 − 600 = −280, a shift of 280
                // px upward; keyBoardHide puts it back to 0.
                binding.contentLayout.setTranslationY(binding.contentLayout.getHeight() * 0.32f - height);
            }
        });
        // Types 1 and 2 both close the other activities, log out, and drop the push account and
        // registration; only type 1 also tells the user the account was signed in elsewhere.
        if (loginType == 1) {
            //退出登录
            app2.finishAllActivities();
            presenter.logout(this);
            XGPushManager.delAccount(context, "*");
            // 反注册（不再接收消息）
            XGPushManager.unregisterPush(context);

            DialogUtil.dialog(this, "提示", "您的账号，已在其它地方登陆，请重新登陆！",
                    "确定", (dialog, which) -> dialog.dismiss(), null);
        } else if (loginType == 2) {
            //退出登录
            app2.finishAllActivities();
            presenter.logout(this);
            XGPushManager.delAccount(context, "*");
            // 反注册（不再接收消息）
            XGPushManager.unregisterPush(context);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object response) {
        // A UserInfo reply means login finished. A String reply is either the "sendVerifyCmd"
        // marker or a mobile number to log in with.
        if (response instanceof UserInfo) {
            startActivity(new Intent(context, LoadActivity.class));
            finish();
        } else if (response instanceof String) {
            String mobile = (String) response;
            if ("sendVerifyCmd".equals(mobile)) {
                ToastUtil.show(context, "验证码已发送，请注意查收");
                // Any earlier countdown is cancelled first, so two timers never write to the same
                // button.
                if (null != resendTimer) {
                    resendTimer.cancel();
                    resendTimer = null;
                }
                // 60 000 ms in 1 000 ms steps, so the button stays disabled for about a minute.
                resendTimer = new ResendCodeTimer(60 * 1000, 1000);
                resendTimer.start();
                binding.etPassword.requestFocus();
            } else {
                //免密登陆
                presenter.loginFree(context, mobile);
                presenter.loginWithoutPassword(context, mobile, "");
                phone = mobile;
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(binding.etPassword.getWindowToken(), 0);
            }
        }
    }

    public final void doLogin() {
        // In debug builds only the trimmed phone goes to loginWithoutPassword, with no empty check
        // and no password.
        if (LogDebug.isDebug) {
            presenter.loginWithoutPassword(context, binding.etPhone.getText().toString().trim(), "");
        } else {
            phone = binding.etPhone.getText().toString().trim();
            password = binding.etPassword.getText().toString().trim();
            String secret;
            // The secret is the password with "1314" appended. With loginMode 1 it becomes the MD5
            // of that string, so "abc" is sent as MD5("abc1314").
            secret = password + "1314";
            if (loginMode == 1) {
                secret = MD5Util.getStr2Md5(password + "1314");
            }
            String loginToken = User.getInstance().getLoginToken();
            // Both trimmed fields must be non-empty before login runs. The stored login token goes
            // along with them, and the keyboard is hidden only on this path.
            if (StrUtil.isNotEmpty(phone) && StrUtil.isNotEmpty(password)) {
                presenter.login(context, phone, password, secret, loginToken, "",
                        2, "");
                //隐藏软键盘
                InputMethodManager imm =
                        (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.etPassword.getWindowToken(), 0);
            } else {
                ToastUtil.show(context, "请输入账号和密码");
            }
        }
    }

    public class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows whole seconds left, so 59 990 ms left shows "(59)重新获取". Clicks stay
            // off until onFinish restores the label.
            binding.btnGetCode.setText("(" + (millisUntilFinished / 1000) + ")重新获取");
            binding.btnGetCode.setClickable(false);
            binding.btnGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            binding.btnGetCode.setText("获取验证码");
            binding.btnGetCode.setClickable(true);
            binding.btnGetCode.setEnabled(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so no tick touches the binding after the activity is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }


}
