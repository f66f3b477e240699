/*
 * Exposes thirteen views of its layout as public fields that callers use directly: one ImageView,
 * three TextViews and nine LinearLayouts. The constructor first passes the binding component, the
 * root view and the observed-field count to ViewDataBinding, and then stores each view.
 * FragmentSettingBindingImpl calls this constructor with views it takes from its mapped bindings
 * array.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final LinearLayout layoutAccList;

  @NonNull
  public final LinearLayout layoutLoginMsg;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutCodeOne;

  @NonNull
  public final LinearLayout layoutPqz;

  @NonNull
  public final LinearLayout layoutPersonal;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final LinearLayout layoutChange;

  /**
   * Parameter order must match the Impl's casts: bindings[1] becomes ivHead and bindings[13]
   * becomes layoutChange. The nine LinearLayout parameters share one type, so swapping two of them
   * still compiles but wires the wrong view to a field.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHead, TextView tvUserName, TextView tvUserMobile, TextView tvCompanyName, LinearLayout layoutAccList, LinearLayout layoutLoginMsg, LinearLayout layoutFeedback, LinearLayout layoutCodeOne, LinearLayout layoutPqz, LinearLayout layoutPersonal, LinearLayout layoutAbout, LinearLayout layoutScan, LinearLayout layoutChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvUserName = tvUserName;
    this.tvUserMobile = tvUserMobile;
    this.tvCompanyName = tvCompanyName;
    this.layoutAccList = layoutAccList;
    this.layoutLoginMsg = layoutLoginMsg;
    this.layoutFeedback = layoutFeedback;
    this.layoutCodeOne = layoutCodeOne;
    this.layoutPqz = layoutPqz;
    this.layoutPersonal = layoutPersonal;
    this.layoutAbout = layoutAbout;
    this.layoutScan = layoutScan;
    this.layoutChange = layoutChange;
  }
}
