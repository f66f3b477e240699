/*
 * Typed holder for the eight views of a phone-login layout that ActivityLoginMessageBindingImpl
 * finds by id. The layout root is not among these fields; only the Impl keeps a reference to it.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class ActivityLoginMessageBinding extends ViewDataBinding {
  /**
   * Filled from bindings[1], a child LinearLayout, not from the root in slot 0.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnPasswordLogin;

  @NonNull
  public final TextView btnCtLogin;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Parameters follow slots 1 to 8 of the Impl's bindings array, in the same order as the casts
   * there.
   */
  public ActivityLoginMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, EditText etPhone, EditText etPassword, TextView btnGetCode, TextView btnLogin, TextView btnPasswordLogin, TextView btnCtLogin, TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnPasswordLogin = btnPasswordLogin;
    this.btnCtLogin = btnCtLogin;
    this.tvAgreement = tvAgreement;
  }
}
