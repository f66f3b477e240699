package com.hc.isee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentSearchReportBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llNodata;

  public FragmentSearchReportBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView listView, LinearLayout llNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.llNodata = llNodata;
  }
}
