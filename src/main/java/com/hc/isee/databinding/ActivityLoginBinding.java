/*
 * Typed holder for the nine views of a login layout. ActivityLoginBindingImpl looks each view up
 * once and passes them all to the constructor. The constructor forwards the binding component,
 * root and observable-field count to ViewDataBinding before storing the views.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Set from bindings[0], the layout root itself, while every other field comes from an id lookup
   * in slots 1 to 8.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView btnShow;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView btnMessage;

  @NonNull
  public final TextView btnNoPassword;

  @NonNull
  public final TextView xieyi;

  /**
   * Argument order must match the casts in ActivityLoginBindingImpl; swapping two TextView slots
   * would still compile but attach the wrong view.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, EditText etUserName, EditText etPassword, ImageView btnShow, TextView btnOK, TextView tvPassword, TextView btnMessage, TextView btnNoPassword, TextView xieyi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.etUserName = etUserName;
    this.etPassword = etPassword;
    this.btnShow = btnShow;
    this.btnOK = btnOK;
    this.tvPassword = tvPassword;
    this.btnMessage = btnMessage;
    this.btnNoPassword = btnNoPassword;
    this.xieyi = xieyi;
  }
}
