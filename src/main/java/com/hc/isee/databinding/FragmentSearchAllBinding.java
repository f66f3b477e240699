/*
 * Declares the view references for the combined search-results layout, and
 * FragmentSearchAllBindingImpl fills them from mapBindings slots. The fields come in pairs, each
 * LinearLayout followed in the next slot by a list or grid: llApp with gridHome, llReport with
 * lvReport, llKpi with lvIndex, llMessage with messageListView, and llCommunity with
 * communityListView.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.baselib.view.NoScrollListView;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentSearchAllBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final NoScrollGridView gridHome;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final NoScrollListView lvReport;

  @NonNull
  public final LinearLayout llKpi;

  @NonNull
  public final NoScrollListView lvIndex;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final NoScrollListView messageListView;

  @NonNull
  public final LinearLayout llCommunity;

  @NonNull
  public final XRecyclerView communityListView;

  /**
   * Parameter order matches slots 1 to 10 in the Impl constructor; swapping two LinearLayout
   * arguments would still compile but bind the wrong sections.
   */
  public FragmentSearchAllBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llApp, NoScrollGridView gridHome, LinearLayout llReport, NoScrollListView lvReport, LinearLayout llKpi, NoScrollListView lvIndex, LinearLayout llMessage, NoScrollListView messageListView, LinearLayout llCommunity, XRecyclerView communityListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llApp = llApp;
    this.gridHome = gridHome;
    this.llReport = llReport;
    this.lvReport = lvReport;
    this.llKpi = llKpi;
    this.lvIndex = lvIndex;
    this.llMessage = llMessage;
    this.messageListView = messageListView;
    this.llCommunity = llCommunity;
    this.communityListView = communityListView;
  }
}
