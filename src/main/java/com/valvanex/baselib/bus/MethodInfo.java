/*
 * Pairs a subscriber method's name with its reflected Method so ModuleBus can invoke it.
 */
package com.valvanex.baselib.bus;

import java.lang.reflect.Method;

public class MethodInfo {

  public MethodInfo(String methodName, Method method) {
    this.methodName = methodName;
    this.m = method;
  }

  public String methodName;
  public Method m;
}
