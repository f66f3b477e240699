/*
 * Exposes five views of its layout as public fields: two typed only as View, the others as
 * LinearLayout or TextView. The constructor assigns them after ViewDataBinding is initialized.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View statusBar;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final LinearLayout areaChoose;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final LinearLayout searchBox;

  /**
   * Order matters: the first two parameters are plain View and accept any view, so swapping those
   * arguments is not caught at compile time.
   */
  public SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View statusBar, View hiddenView, LinearLayout areaChoose, TextView areaText, LinearLayout searchBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.hiddenView = hiddenView;
    this.areaChoose = areaChoose;
    this.areaText = areaText;
    this.searchBox = searchBox;
  }
}
