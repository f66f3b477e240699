/*
 * Holds data-binding property ids for this package; the only one is _all, numbered 0.
 */
package com.valvanex.hot_area;

public class BR {
  public static final int _all = 0;
}
