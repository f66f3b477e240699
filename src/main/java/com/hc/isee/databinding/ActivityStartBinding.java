/*
 * Typed holder for a start-up layout with a status text and a progress row made of a bar and two
 * texts. ActivityStartBindingImpl finds each view by id and passes them to the constructor.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView sizeText;

  /**
   * Field names differ from the view ids: statusText is filled from tvStatus, progressLayout from
   * llProgress, percentText from tvPercent and sizeText from tvSize.
   */
  public ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusText, LinearLayout progressLayout, ProgressBar progressBar, TextView percentText, TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.sizeText = sizeText;
  }
}
