/*
 * Lets a user verify a phone number by SMS code before choosing a new password. The get-code
 * button sends the trimmed phone number to the presenter, and the presenter reports back through
 * onSuccess. There, the string "sendVerifyCmd" starts a 60-second countdown that locks the button,
 * and any other string result opens NewPasswordActivity with the phone and code. When that screen
 * returns under request code 101, this activity closes. The countdown timer is shared state that
 * is replaced on each resend and cancelled on destroy.
 */
package com.hc.isee.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityCodeOneBinding;
import app.account.PasswordPresenter;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.isee.R;

public class CodeOneActivity extends BaseActivity {
    public ActivityCodeOneBinding binding;
    public PasswordPresenter presenter;
    /**
     * Set only when the get-code button is tapped, so the OK button submits the number used to
     * request the code even if the field was edited afterwards; it stays null until the first tap.
     */
    public String phone;
    public String verifyCode;
    public SmsCountDownTimer countDownTimer;//短信验证码定时器

    @Override
    public AbstractMvpPersenter createPresenter() {
        // Keeps the typed presenter in a field as well as returning it, because the click handlers
        // call its request methods directly.
        return presenter = new PasswordPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = bindContentView(R.layout.activity_code_one);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));

        binding.titleBar.titleText.setText("验证手机");
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = binding.mobileEditText.getText().toString().trim();
                if (StrUtil.isNotEmpty(phone)) {
                    presenter.requestDynamicPassword(context, phone);
                } else {
                    ToastUtil.show(context, "请先输入手机号");
                }
            }
        });

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode = binding.codeEditText.getText().toString().trim();
                // Both values must be non-empty; with no earlier get-code tap phone is still null,
                // so the toast is shown instead.
                if (StrUtil.isNotEmpty(phone) && StrUtil.isNotEmpty(verifyCode)) {
                    presenter.modifyPassword(context, phone, verifyCode);
                } else {
                    ToastUtil.show(context, "请输入手机号码和验证码");
                }
            }
        });
    }

    @Override
    public void init() {
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object result) {
        // Results that are not strings are ignored.
        if (result instanceof String) {
            String flag = (String) result;
            if ("sendVerifyCmd".equals(flag)) {
                ToastUtil.show(context, "验证码已发送，请注意查收");
                //退出存在的定时器
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // 60 * 1000 ms with 1000 ms ticks gives about sixty ticks, and each one redraws
                // the countdown label.
                countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
                countDownTimer.start();
                binding.codeEditText.requestFocus();
                return;
            }
            // Any string other than the send marker is taken as a passed verification, and the
            // phone and code are carried forward.
            Intent intent = new Intent(context, NewPasswordActivity.class);
            intent.putExtra("mobile", phone);
            intent.putExtra("dynamic", verifyCode);

            // Request code 101 is matched in onActivityResult to close this screen once the next
            // step returns.
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Inner (non-static) class so it can reach binding; it keeps the get-code button disabled
     * while running and restores it on finish.
     */
    public class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            binding.getCodeButton.setText("获取验证码");
            binding.getCodeButton.setClickable(true);
            binding.getCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated by integer division, e.g. 59800 ms left shows "(59)重新获取".
            binding.getCodeButton.setText("(" + millisUntilFinished / 1000 + ")重新获取");
            binding.getCodeButton.setClickable(false);
            binding.getCodeButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on any result code, so backing out of NewPasswordActivity also closes this
        // screen.
        if (requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from touching the binding after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
