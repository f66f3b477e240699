/*
 * Declares the one binding id, _all, with value 0.
 */
package com.valvanex.baseres;

public class BR {
  public static final int _all = 0;
}
