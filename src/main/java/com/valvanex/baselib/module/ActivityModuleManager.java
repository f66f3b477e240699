/*
 * Creates the modules listed in a view-id-to-class-name map for an activity. Each entry is
 * instantiated by reflection in a task run on getPool(). Then init is posted through getHandler(),
 * and the module is stored in allModules under its view id.
 */
package com.valvanex.baselib.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.valvanex.baselib.util.ModuleUtil;

public class ActivityModuleManager extends ModuleManager {

  public void initModules(final Bundle saveInstance, final Activity activity, ArrayMap<Integer, String> map) {
    if (activity == null || map == null) {
      return;
    }
    moduleConfig(map);
    initModules(saveInstance, activity);
  }

  public void initModules(final Bundle saveInstance, final Activity activity) {
    if (getModules() == null) {
      return;
    }
    for (int i = 0; i < getModules().size(); ++i) {
      final String moduleName = getModules().valueAt(i);
      final Integer mViewId = getModules().keyAt(i);
      if (ModuleUtil.empty(moduleName)) {
        continue;
      }
      getPool().execute(new Runnable() {
        @Override
        public void run() {
          final AbstractModule module =  ModuleFactory.newModuleInstance(moduleName);
          if (module == null) {
            return;
          }

          final ModuleContext moduleContext = new ModuleContext();
          moduleContext.setContext(activity);
          moduleContext.setSaveInstance(saveInstance);
          // findViewById returns null when the activity has no view with that id, so the module
          // may get a null parent view.
          moduleContext.setParentView((ViewGroup)activity.findViewById(mViewId));

          getHandler().post(new Runnable() {
            @Override
            public void run() {
              module.init(moduleContext, mViewId);
              // The module enters allModules only after init has run on the handler's thread.
              allModules.put(mViewId, module);
            }
          });
        }
      });
    }
  }
}
