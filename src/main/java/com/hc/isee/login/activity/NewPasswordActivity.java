/*
 * Sets a new password for the mobile number and code passed in by the caller. init reads the
 * "mobile" and "dynamic" extras, and initView wires the back, show/hide and confirm buttons. On
 * confirm, the two entries go through a fixed chain of checks; the first failing check shows a
 * dialog and stops. Only when every check passes is the salted MD5 sent through LoginPresenter2.
 * The presenter's reply arrives in onSuccess, which returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.hc.isee.login.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityNewPasswordBinding;
import com.hc.isee.util.PwdCheckUtil;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.MD5Util;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.isee.R;

import app.account.LoginPresenter2;

/**
 * 设置新密码
 */
public class NewPasswordActivity extends BaseActivity {
    public ActivityNewPasswordBinding binding;
    public String mobile;
    /**
     * Starts as "" but init replaces it with the "dynamic" extra, which Android returns as null
     * when the caller did not set it.
     */
    public String dynamicCode = "";
    public LoginPresenter2 presenter;
    public String password;

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new LoginPresenter2();
        return presenter;
    }

    @Override
    public void init() {
        // The mobile number is used both as the login account and as the user name the new
        // password must not contain.
        mobile = getIntent().getStringExtra("mobile");
        dynamicCode = getIntent().getStringExtra("dynamic");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityNewPasswordBinding) bindContentView(R.layout.activity_new_password);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        binding.titleBar.titleText.setText("设置新密码");
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Each field is toggled by its own current type. A type of 128 becomes
               // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, and any other value becomes 128.
               // The eye icon follows only the new-password field.
               if(binding.etNewPassword.getInputType()== 128){
                   binding.etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                   binding.btnShow.setImageResource(R.mipmap.icon_eyeclose);
               }else{
                   binding.etNewPassword.setInputType(128);
                   binding.btnShow.setImageResource(R.mipmap.login_eye);
               }
                // The confirm field is switched by the same rule, so both fields normally change
                // together.
                if(binding.etPassword.getInputType()== 128){
                    binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    binding.etPassword.setInputType(128);
                }
                // The cursor is moved to the end of each field's text after the type change, so
                // typing continues after the last character.
                binding.etNewPassword.setSelection(binding.etNewPassword.getText().length());
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
        });
        binding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither entry is trimmed, so leading or trailing spaces stay part of what is
                // compared and hashed.
                password = binding.etNewPassword.getText().toString();
                String config2 = binding.etPassword.getText().toString();
                // An empty entry in either field stops the chain first, before the two are
                // compared.
                if (StrUtil.isEmpty(password) || StrUtil.isEmpty(config2)) {
                    // Each rejection builds a type 0 dialog that closes on an outside touch or the
                    // cancel button. After it is shown, the click handler returns without calling
                    // the presenter.
                    SweetAlertDialog sweetAlertDialog =
                            new SweetAlertDialog(context, 0);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setTitleText(
                            context.getResources().getString(R.string.dialog_title))
                            .setConfirmText(context.getResources().getString(R.string.dialog_sure))
                            .setContentText("请先输入密码")
                            .setCancelText(getResources().getString(R.string.dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                    return;
                }
                // The comparison is exact and case-sensitive, so "Abc" and "abc" are rejected as
                // different.
                if (!password.equals(config2)) {
                    SweetAlertDialog sweetAlertDialog =
                            new SweetAlertDialog(context, 0);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setTitleText(
                            context.getResources().getString(R.string.dialog_title))
                            .setConfirmText(context.getResources().getString(R.string.dialog_sure))
                            .setContentText("两次输入的密码不一致")
                            .setCancelText(getResources().getString(R.string.dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                    return;
                }
                // The length rule is decided by PwdCheckUtil; the dialog text gives the minimum as
                // 8.
                if (!PwdCheckUtil.checkPasswordLength(password)) {
                    SweetAlertDialog sweetAlertDialog =
                            new SweetAlertDialog(context, 0);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setTitleText(
                            context.getResources().getString(R.string.dialog_title))
                            .setConfirmText(context.getResources().getString(R.string.dialog_sure))
                            .setContentText("密码长度应至少8位")
                            .setCancelText(getResources().getString(R.string.dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                    return;
                }
                // A false result from checkPwdIncludeAlphabet rejects the password, and the dialog
                // asks for at least three of the four character classes.
                if (!PwdCheckUtil.checkPwdIncludeAlphabet(password)) {
                    SweetAlertDialog sweetAlertDialog =
                            new SweetAlertDialog(context, 0);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setTitleText(
                            context.getResources().getString(R.string.dialog_title))
                            .setConfirmText(context.getResources().getString(R.string.dialog_sure))
                            .setContentText("密码应包括数字、小写字母、大写字母、特殊符号4类中至少3类")
                            .setCancelText(getResources().getString(R.string.dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                    return;
                }
                // The mobile number from the intent is the user name checked here, so a password
                // containing it is refused.
                if (!PwdCheckUtil.checkPasswordIndexOfUserName(password, mobile)) {
                    SweetAlertDialog sweetAlertDialog =
                            new SweetAlertDialog(context, 0);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setTitleText(
                            context.getResources().getString(R.string.dialog_title))
                            .setConfirmText(context.getResources().getString(R.string.dialog_sure))
                            .setContentText("密码不得包含用户名")
                            .setCancelText(getResources().getString(R.string.dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                    return;
                }
                // A false result from checkPassword4A rejects the password with the 4A
                // default-password message.
                if (!PwdCheckUtil.checkPassword4A(password)) {
                    SweetAlertDialog sweetAlertDialog =
                            new SweetAlertDialog(context, 0);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setTitleText(
                            context.getResources().getString(R.string.dialog_title))
                            .setConfirmText(context.getResources().getString(R.string.dialog_sure))
                            .setContentText("不能使用4A 默认密码")
                            .setCancelText(getResources().getString(R.string.dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                    return;
                }
                // This test is the other way round from the ones above: a true result from
                // checkContainDigit rejects the password, shown with the keyboard-sequence
                // message.
                if (PwdCheckUtil.checkContainDigit(password)) {
                    SweetAlertDialog sweetAlertDialog =
                            new SweetAlertDialog(context, 0);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setTitleText(
                            context.getResources().getString(R.string.dialog_title))
                            .setConfirmText(context.getResources().getString(R.string.dialog_sure))
                            .setContentText("密码设置应避免键盘排序密码")
                            .setCancelText(getResources().getString(R.string.dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                    return;
                }
                // Reached only after all seven checks pass. The same MD5 of the password with
                // "1314" appended goes in as both hash arguments, followed by the dynamic code
                // from the intent.
                presenter.login(context, mobile, MD5Util.getStr2Md5(password + "1314"),
                        MD5Util.getStr2Md5(password + "1314"), dynamicCode);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Any successful reply counts as success, whatever its type. The caller receives RESULT_OK and
     * this screen closes.
     */
    @Override
    public void onSuccess(Object response) {
        ToastUtil.show(context, "密码修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
