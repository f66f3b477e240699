package com.hc.isee.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class ActivityErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPic;

  public ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPic = imgPic;
  }
}
