package com.hc.isee.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class PopSearchBinding extends ViewDataBinding {
  @NonNull
  public final ListView messageListview;

  @NonNull
  public final TextView tvShadow;

  public PopSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView messageListview, TextView tvShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageListview = messageListview;
    this.tvShadow = tvShadow;
  }
}
