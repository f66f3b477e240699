package com.hc.isee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class LayTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView rightText;

  public LayTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView titleText, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.rightText = rightText;
  }
}
