/*
 * Holds typed references to an indicator configuration screen: an expandable list, a recycler
 * list, two text views and an included title bar. The subclass passes each view in already cast,
 * and this class stores them once.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityConfigMainKpiBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayTitleBarBinding titleBar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView actionText;

  public ActivityConfigMainKpiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView expandableListView, RecyclerView recyclerView,
      LayTitleBarBinding titleBar, TextView labelText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableListView = expandableListView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    // Registering the include as contained makes its rebind requests go through this binding.
    setContainedBinding(this.titleBar);
    this.labelText = labelText;
    this.actionText = actionText;
  }
}
