package com.hc.isee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout container;

  public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager pager, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.container = container;
  }
}
