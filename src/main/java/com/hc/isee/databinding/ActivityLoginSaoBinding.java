package com.hc.isee.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class ActivityLoginSaoBinding extends ViewDataBinding {
  @NonNull
  public final LayTitleBarBinding titleBar;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView btnCancel;

  public ActivityLoginSaoBinding(Object _bindingComponent, View _root, int _localFieldCount, LayTitleBarBinding titleBar, TextView btnOK, TextView btnCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
    this.btnOK = btnOK;
    this.btnCancel = btnCancel;
  }
}
