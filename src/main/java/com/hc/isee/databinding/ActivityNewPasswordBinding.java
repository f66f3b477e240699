/*
 * Typed holder for a change-password layout: an included title bar binding, two EditText fields,
 * an ImageView and a TextView button. The included binding is registered with the base class as a
 * child.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class ActivityNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final LayTitleBarBinding titleBar;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView btnShow;

  @NonNull
  public final TextView btnOK;

  public ActivityNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, LayTitleBarBinding titleBar, EditText etPassword, EditText etNewPassword, ImageView btnShow, TextView btnOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    // Registers the included binding as a child so the base class can coordinate it with this
    // binding.
    setContainedBinding(this.titleBar);
    this.etPassword = etPassword;
    this.etNewPassword = etNewPassword;
    this.btnShow = btnShow;
    this.btnOK = btnOK;
  }
}
