/*
 * Typed holder for a home page layout of 35 views. The root is a SmartRefreshLayout, and the
 * children are LinearLayout and TextView views, two SmartTabLayout and ViewPager pairs, and one
 * RecyclerView. The field names carry no view id, so the link from each field to a view exists
 * only through the slot order in FragmentHomepageBindingImpl.
 */
package com.hc.isee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class FragmentHomepageBinding extends ViewDataBinding {
  /**
   * Filled from bindings[0], the root; the other fields take slots 1 to 34 in declaration order.
   */
  @NonNull
  public final SmartRefreshLayout m0;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final TextView W;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView I;

  @NonNull
  public final LinearLayout y;

  @NonNull
  public final LinearLayout P;

  @NonNull
  public final TextView M;

  @NonNull
  public final TextView Q;

  @NonNull
  public final LinearLayout O;

  @NonNull
  public final TextView N;

  @NonNull
  public final TextView R;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final TextView Z;

  @NonNull
  public final TextView X;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final TextView c0;

  @NonNull
  public final TextView e0;

  @NonNull
  public final LinearLayout w;

  @NonNull
  public final TextView d0;

  @NonNull
  public final TextView f0;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final TextView o0;

  /**
   * B and n0 come from slots 23 and 24, and A and l0 come from slots 28 and 29; each pair is one
   * SmartTabLayout followed by one ViewPager.
   */
  @NonNull
  public final SmartTabLayout B;

  @NonNull
  public final ViewPager n0;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final TextView F;

  @NonNull
  public final TextView c;

  @NonNull
  public final SmartTabLayout A;

  @NonNull
  public final ViewPager l0;

  @NonNull
  public final LinearLayout k;

  /**
   * The only RecyclerView in the layout, taken from slot 31.
   */
  @NonNull
  public final RecyclerView z;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView J;

  /**
   * Parameter order equals field order and slot order, so inserting a view means shifting every
   * later argument in the Impl's cast list.
   */
  public FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout m0, LinearLayout e, TextView W, TextView r, TextView I, LinearLayout y, LinearLayout P, TextView M, TextView Q, LinearLayout O, TextView N, TextView R, LinearLayout i, TextView Z, TextView X, LinearLayout j, TextView c0, TextView e0, LinearLayout w, TextView d0, TextView f0, LinearLayout l, TextView o0, SmartTabLayout B, ViewPager n0, LinearLayout f, TextView F, TextView c, SmartTabLayout A, ViewPager l0, LinearLayout k, RecyclerView z, LinearLayout g, TextView E, TextView J) {
    super(_bindingComponent, _root, _localFieldCount);
    this.m0 = m0;
    this.e = e;
    this.W = W;
    this.r = r;
    this.I = I;
    this.y = y;
    this.P = P;
    this.M = M;
    this.Q = Q;
    this.O = O;
    this.N = N;
    this.R = R;
    this.i = i;
    this.Z = Z;
    this.X = X;
    this.j = j;
    this.c0 = c0;
    this.e0 = e0;
    this.w = w;
    this.d0 = d0;
    this.f0 = f0;
    this.l = l;
    this.o0 = o0;
    this.B = B;
    this.n0 = n0;
    this.f = f;
    this.F = F;
    this.c = c;
    this.A = A;
    this.l0 = l0;
    this.k = k;
    this.z = z;
    this.g = g;
    this.E = E;
    this.J = J;
  }
}
