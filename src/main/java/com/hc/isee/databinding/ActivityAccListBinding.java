/*
 * Holds typed, non-null references to the views of a list screen that has a search row, a person
 * list and an included title bar, so callers use fields instead of looking views up by id. The
 * subclass passes in each view already cast, and this class stores them once in the constructor.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;

public abstract class ActivityAccListBinding extends ViewDataBinding {
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final LayTitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final XRecyclerView personList;

  public ActivityAccListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etSearch, ImageView searchIcon, ImageView voiceIcon, LayTitleBarBinding titleBar,
      RelativeLayout searchLayout, XRecyclerView personList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.searchIcon = searchIcon;
    this.voiceIcon = voiceIcon;
    this.titleBar = titleBar;
    // Registering the title bar as contained makes its rebind requests run through this binding
    // instead of on their own.
    setContainedBinding(this.titleBar);
    this.searchLayout = searchLayout;
    this.personList = personList;
  }
}
