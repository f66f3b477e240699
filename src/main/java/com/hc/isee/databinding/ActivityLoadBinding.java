package com.hc.isee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class ActivityLoadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomepage;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvHomepageName;

  public ActivityLoadBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHomepage, TextView tvUserName, TextView tvHomepageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomepage = ivHomepage;
    this.tvUserName = tvUserName;
    this.tvHomepageName = tvHomepageName;
  }
}
