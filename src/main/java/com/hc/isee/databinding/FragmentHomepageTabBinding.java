/*
 * Declares the view references for the homepage-tab layout binding, and
 * FragmentHomepageTabBindingImpl fills them by casting slots of the array that mapBindings
 * returns. The included search layout arrives as its own SearchLayoutBinding rather than as a
 * View. The constructor registers it as a contained binding, so the subclass can observe it and
 * rebind it together with this one.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hc.isee.view.CircleFlowIndicator;
import com.hc.isee.view.ViewFlow;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.baseres.view.ScrollViewPager;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentHomepageTabBinding extends ViewDataBinding {
  /**
   * Binding of the included search_layout, taken from slot 1; the Impl subclass observes it as
   * local field 0.
   */
  @NonNull
  public final SearchLayoutBinding searchLayout;

  /**
   * Filled from the view with id flBanner (slot 2), so the field name differs from the layout id.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ViewFlow viewFlow;

  @NonNull
  public final CircleFlowIndicator viewFlowIndicator;

  @NonNull
  public final RelativeLayout rlMessage;

  /**
   * Filled from the view with id tvMessage (slot 6).
   */
  @NonNull
  public final TextView textMessage;

  @NonNull
  public final NoScrollGridView gridHome;

  @NonNull
  public final SmartTabLayout tabWork;

  @NonNull
  public final ScrollViewPager viewPagerWork;

  public FragmentHomepageTabBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchLayoutBinding searchLayout, FrameLayout frameLayout, ViewFlow viewFlow, CircleFlowIndicator viewFlowIndicator, RelativeLayout rlMessage, TextView textMessage, NoScrollGridView gridHome, SmartTabLayout tabWork, ScrollViewPager viewPagerWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
    // Must follow the assignment above, since it reads this.searchLayout. It marks searchLayout as
    // contained in this binding, so the child's rebind requests are driven through this one.
    setContainedBinding(this.searchLayout);
    this.frameLayout = frameLayout;
    this.viewFlow = viewFlow;
    this.viewFlowIndicator = viewFlowIndicator;
    this.rlMessage = rlMessage;
    this.textMessage = textMessage;
    this.gridHome = gridHome;
    this.tabWork = tabWork;
    this.viewPagerWork = viewPagerWork;
  }
}
