/*
 * Holds typed references to a configuration screen: a nested scroll view, a recycler list of
 * existing entries, an expandable list that does not scroll on its own, two text views and an
 * included title bar. The subclass passes each view in already cast, and this class keeps them in
 * final fields.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.baselib.view.NoScrollEListView;

public abstract class ActivityConfigMainBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollEListView allExpandableList;

  @NonNull
  public final RecyclerView existRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayTitleBarBinding titleBar;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView infoText;

  public ActivityConfigMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollEListView allExpandableList, RecyclerView existRecyclerView,
      NestedScrollView scrollView, LayTitleBarBinding titleBar, TextView editText,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allExpandableList = allExpandableList;
    this.existRecyclerView = existRecyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    // The title bar is registered as contained, so its rebind requests run through this binding.
    setContainedBinding(this.titleBar);
    this.editText = editText;
    this.infoText = infoText;
  }
}
