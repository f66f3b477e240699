package com.hc.isee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentSearchCommunityBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView communityListView;

  @NonNull
  public final LinearLayout llNodata;

  public FragmentSearchCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView communityListView, LinearLayout llNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityListView = communityListView;
    this.llNodata = llNodata;
  }
}
