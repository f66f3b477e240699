package com.hc.isee.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentSearchAppBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridHome;

  @NonNull
  public final LinearLayout llNodata;

  public FragmentSearchAppBinding(Object _bindingComponent, View _root, int _localFieldCount, GridView gridHome, LinearLayout llNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridHome = gridHome;
    this.llNodata = llNodata;
  }
}
