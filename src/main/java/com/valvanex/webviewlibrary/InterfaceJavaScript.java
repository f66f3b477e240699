/*
 * Callback contract that reports a result string together with an integer type code.
 */
package com.valvanex.webviewlibrary;

public interface InterfaceJavaScript
{
    void callBack(String result, int type);
}
