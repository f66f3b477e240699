/*
 * Holds typed references to a search screen's views: a clearable text field, a search icon, a
 * result list and an included title bar. The subclass supplies each view, already cast, through
 * the constructor, and this class keeps them in final fields.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvanex.baseres.view.ClearEditText;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;

public abstract class ActivityAccSearchBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LayTitleBarBinding titleBar;

  @NonNull
  public final XRecyclerView personList;

  public ActivityAccSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText searchEditText, ImageView searchIcon, LayTitleBarBinding titleBar,
      XRecyclerView personList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.titleBar = titleBar;
    // Marking the title bar as contained sends its rebind requests through this binding.
    setContainedBinding(this.titleBar);
    this.personList = personList;
  }
}
