/*
 * Declares the binding id constant _all, value 0, for this package.
 */
package com.valvanex.isee.tabhorizontal;

/**
 * <b>功能描述：</b>绑定的BR类<br/>
 */
public class BR {

  public static final int _all = 0;

}
