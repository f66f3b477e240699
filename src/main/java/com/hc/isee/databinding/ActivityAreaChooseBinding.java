/*
 * Holds typed references to an area picking screen: a close icon, a fixed top list that does not
 * scroll on its own, a scrolling area list, three text views and an included title bar. The
 * subclass hands each view in already cast, and this class stores them in final fields.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvanex.baselib.view.NoScrollListView;

public abstract class ActivityAreaChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeIcon;

  @NonNull
  public final ListView areaListView;

  @NonNull
  public final NoScrollListView topListView;

  @NonNull
  public final LayTitleBarBinding titleBar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView sureText;

  public ActivityAreaChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeIcon, ListView areaListView, NoScrollListView topListView,
      LayTitleBarBinding titleBar, TextView infoText, TextView searchText, TextView sureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.areaListView = areaListView;
    this.topListView = topListView;
    this.titleBar = titleBar;
    // Registering the include as contained makes its rebind requests pass through this binding.
    setContainedBinding(this.titleBar);
    this.infoText = infoText;
    this.searchText = searchText;
    this.sureText = sureText;
  }
}
