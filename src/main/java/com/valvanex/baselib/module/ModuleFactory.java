/*
 * Turns a fully qualified class name into a new module by reflection, which needs a public
 * no-argument constructor. A null or empty name returns null. An unknown, abstract or inaccessible
 * class is logged and also yields null.
 */
package com.valvanex.baselib.module;

import android.util.Log;

public class ModuleFactory {
  public static AbstractModule newModuleInstance(String moduleName) {
    if (moduleName == null || moduleName.equals("")) {
      return null;
    }
    AbstractModule module;
    try {
      Class moduleClass = Class.forName(moduleName);
      if (moduleClass != null) {
        module = (AbstractModule) moduleClass.newInstance();;
      } else {
        module = null;
      }
    } catch (ClassNotFoundException e) {
      Log.e("ModuleFactory", e.toString());
      module = null;
    } catch (InstantiationException e) {
      Log.e("ModuleFactory", e.toString());
      module = null;
    } catch (IllegalAccessException e) {
      Log.e("ModuleFactory", e.toString());
      module = null;
    }
    return module;
  }
}
