/*
 * Login screen offering password login, a link to SMS login, a reset-password flow and a one-tap
 * carrier login over mobile data. Password login reads both fields, salts the password and, in
 * mode 1, hashes it, then calls the presenter with the stored login token. Results come back
 * through onSuccess: a UserInfo means the login finished and the splash screen opens. Any other
 * result is treated as a user name for a second, password-free login call. A keyboard listener
 * slides the whole layout so the form stays above the keyboard.
 */
package com.hc.isee.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.collection.ArrayMap;

import cn.com.chinatelecom.account.lib.auth.AuthResultListener;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.model.AuthResultModel;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.base.HcApplication;
import com.hc.isee.databinding.ActivityLoginBinding;
import app.account.SecureLoginPresenter;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.KeybordUtil;
import com.valvanex.baselib.util.MD5Util;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.WebManager;

public class LoginActivity extends BaseActivity {

    public ActivityLoginBinding binding;
    public SecureLoginPresenter presenter;
    public String account;
    public String password;
    /**
     * Login mode passed to the presenter; it is 1 unless the launching intent's extras give
     * another loginMode. Only mode 1 hashes the password before sending.
     */
    public int mode = 1;
    public User user;

    @Override
    public AbstractMvpPersenter createPresenter() {
        return presenter = new SecureLoginPresenter();
    }

    @Override
    public void init() {
        setLightStatusBar(true);

        user = User.getInstance();
        HcApplication app = (HcApplication) getApplicationContext();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mode = b.getInt("loginMode", 1);
            int type = getIntent().getIntExtra("type", 0);
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = bindContentView(R.layout.activity_login);

        // Prefills the account field with the last stored login name.
        binding.etUserName.setText(user.getLoginName());

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the bare password variation: that value switches to class text
                // plus password with the closed-eye icon, and any other value sets the bare
                // variation with the open-eye icon.
                if (binding.etPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.btnShow.setImageResource(R.mipmap.icon_eyeclose);
                } else {
                    binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.btnShow.setImageResource(R.mipmap.login_eye);
                }
                // Puts the cursor back at the end after the input type change, e.g. with 8
                // characters typed the caret sits at position 8.
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
        });

        binding.xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.xieyi
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebManager.getInstance().openWebview(context, "http://203.0.113.10:9090/iseeserverapptest/#/service-agreement", "#1B82D1", "");
                    }
                });
        binding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        binding.tvPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the SMS verification flow without finishing, so back returns to this
                // screen.
                Intent intent = new Intent(context, CodeOneActivity.class);
                startActivity(intent);
            }
        });

        binding.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginMsgActivity.class);
                startActivity(intent);
                // Finishes here, unlike the reset flow, so SMS login replaces this screen.
                finish();
            }
        });

        binding.btnNoPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The carrier login needs mobile data, checked by is4g before the auth screen
                // opens.
                if (StrUtil.is4g(LoginActivity.this)) {
                    CtAuth.getInstance().openAuthActivity(context, new AuthResultListener() {
                        @Override
                        public void onSuccess(AuthResultModel model) {
                            //拿到AccessToken后的处理
                            try {
                                startProgressDialog();
                                // Shows the progress dialog first, then sends the auth timestamp
                                // as a string, the access token and the device IP; any exception
                                // from these calls is only printed.
                                presenter.fetchUserInfo(context, "YOUR_APP_ID", model.timeStamp + "", model.accessToken, "v1.5", StrUtil.getIPAddress(context), "", "", 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(AuthResultModel model) {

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

        KeybordUtil.setSoftKeyBoardListener(this, new KeybordUtil
                .OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The offset is 32% of the layout height minus the keyboard height, e.g. a 2000 px
                // layout and an 800 px keyboard give 640 - 800 = -160, moving the form up 160 px.
                float diff = binding.rootLayout.getHeight() * 0.32f - height;
                binding.rootLayout.setTranslationY(diff);
            }

            @Override
            public void keyBoardHide(int height) {
                // Resets the shift when the keyboard closes.
                binding.rootLayout.setTranslationY(0);
            }
        });
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void loadData() {
    }

    /**
     * 读取账号和密码，校验后发起登录。
     */
    public final void attemptLogin() {
        account = binding.etUserName.getText().toString().trim();
        password = binding.etPassword.getText().toString().trim();
        // The fixed suffix is always appended; in modes other than 1 the suffixed plain text is
        // what gets sent.
        String secondMd5Pwd = password + "1314";
        if (mode == 1) {
            MD5Util.getStr2Md5(password);
            // Mode 1 sends the MD5 of the suffixed password instead.
            secondMd5Pwd = MD5Util.getStr2Md5(password + "1314");
        }

        //登录令牌
        String loginToken = user.getLoginToken();
        //验证是否填写用户名和密码
        if (StrUtil.isNotEmpty(account) && StrUtil.isNotEmpty(password)) {
            // Sent only when both trimmed fields are non-empty; the keyboard is hidden after the
            // request is made.
            presenter.login(this, account, "", secondMd5Pwd, loginToken, "", mode, "");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.etPassword.getWindowToken(), 0);
        } else {
            ToastUtil.show(context, "请输入账号和密码");
        }

    }

    @Override
    public void onSuccess(Object result) {
        // A UserInfo result means login is done, so the splash screen opens and this screen
        // closes.
        if (result instanceof UserInfo) {
            startActivity(new Intent(this, LoadActivity.class));
            finish();
        } else {
            // Any other result is cast to String, so it must be one; it becomes the user name for
            // both follow-up calls and is stored as account.
            String resultUserName = (String) result;
            presenter.loginFree(context, resultUserName);
            presenter.loginWithoutPassword(this, resultUserName, "");
            account = resultUserName;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.etPassword.getWindowToken(), 0);
        }
    }
}
