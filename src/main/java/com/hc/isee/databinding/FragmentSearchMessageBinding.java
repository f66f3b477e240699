package com.hc.isee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentSearchMessageBinding extends ViewDataBinding {
  @NonNull
  public final ListView messageListView;

  @NonNull
  public final LinearLayout llNodata;

  public FragmentSearchMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView messageListView, LinearLayout llNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageListView = messageListView;
    this.llNodata = llNodata;
  }
}
