/*
 * Declares the view references for the home-space layout, and FragmentHomespaceBindingImpl fills
 * them once from the slots mapBindings finds; no child binding is included, so no local field is
 * tracked.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hc.isee.view.NoDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentHomespaceBinding extends ViewDataBinding {
  /**
   * Filled from the view with id tvSpaceName (slot 1).
   */
  @NonNull
  public final TextView textSpaceName;

  @NonNull
  public final RadioGroup radioReport;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerSpace;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ListView listSpace;

  @NonNull
  public final ListView listInfo;

  /**
   * Parameter order must match the casts in FragmentHomespaceBindingImpl, since both follow slots
   * 1 to 7 in turn.
   */
  public FragmentHomespaceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textSpaceName, RadioGroup radioReport, SmartRefreshLayout refreshLayout, RecyclerView recyclerSpace, NoDataView noDataView, ListView listSpace, ListView listInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textSpaceName = textSpaceName;
    this.radioReport = radioReport;
    this.refreshLayout = refreshLayout;
    this.recyclerSpace = recyclerSpace;
    this.noDataView = noDataView;
    this.listSpace = listSpace;
    this.listInfo = listInfo;
  }
}
