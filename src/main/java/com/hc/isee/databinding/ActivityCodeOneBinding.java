/*
 * Holds typed references to a verification code screen: a mobile number field, a code field, a
 * get-code button, an OK button and an included title bar. The subclass supplies each view through
 * the constructor, and this class stores them in final fields.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCodeOneBinding extends ViewDataBinding {
  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final LayTitleBarBinding titleBar;

  public ActivityCodeOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView getCodeButton, TextView okButton, EditText codeEditText, EditText mobileEditText,
      LayTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getCodeButton = getCodeButton;
    this.okButton = okButton;
    this.codeEditText = codeEditText;
    this.mobileEditText = mobileEditText;
    this.titleBar = titleBar;
    // Making the title bar contained sends its rebind requests through this binding.
    setContainedBinding(this.titleBar);
  }
}
