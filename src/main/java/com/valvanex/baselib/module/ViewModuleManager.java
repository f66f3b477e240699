/*
 * Creates modules inside a custom view. For each view id and class name from getModules(), a
 * getPool() task instantiates the class by reflection and finds the parent container under
 * rootView. It then posts init, and storage in allModules, to getHandler(). Each module is still
 * given the activity as its context.
 */
package com.valvanex.baselib.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.valvanex.baselib.util.ModuleUtil;

/**
 * View中使用Module 以方便调用
 */
public class ViewModuleManager extends ModuleManager {

  public void initModules(final Bundle saveIntanceState, final Activity activity, final View rootView, ArrayMap<Integer, String> moduleMap) {
    if (activity == null || moduleMap == null) {
      return;
    }
    moduleConfig(moduleMap);
    initModules(saveIntanceState, activity, rootView);
  }

  public void initModules(final Bundle saveIntanceState, final Activity activity, final View rootView) {
    for (int i = 0; i < getModules().size(); ++i) {
      final String moduleName =  getModules().valueAt(i);
      final Integer mViewId = getModules().keyAt(i);
      // Entries without a class name are skipped before any task is queued.
      if (ModuleUtil.empty(moduleName)) {
        continue;
      }
      getPool().execute(new Runnable() {
        @Override
        public void run() {
          final AbstractModule module = ModuleFactory.newModuleInstance(moduleName);
          if (module == null) {
            return;
          }
          final ModuleContext moduleContext = new ModuleContext();
          moduleContext.setContext(activity);
          moduleContext.setSaveInstance(saveIntanceState);
          moduleContext.setParentView((ViewGroup) rootView.findViewById(mViewId));
          getHandler().post(new Runnable() {
            @Override
            public void run() {
              // init runs before the module is stored, so allModules holds only initialized
              // modules.
              module.init(moduleContext, mViewId);
              allModules.put(mViewId, module);
            }
          });
        }
      });
    }
  }
}
