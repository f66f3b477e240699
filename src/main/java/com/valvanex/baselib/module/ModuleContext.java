/*
 * Carries what a manager hands to a module's init: the host activity, the container view found for
 * the module's id, and the saved-state bundle, all through plain getters and setters.
 */
package com.valvanex.baselib.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class ModuleContext {
  public Activity context;
  public ViewGroup parentView;
  public Bundle saveInstance;

  public Activity getContext() {
    return context;
  }

  public void setContext(Activity context) {
    this.context = context;
  }

  public ViewGroup getParentView() {
    return parentView;
  }

  public void setParentView(ViewGroup parentView) {
    this.parentView = parentView;
  }

  public Bundle getSaveInstance() {
    return saveInstance;
  }

  public void setSaveInstance(Bundle saveInstance) {
    this.saveInstance = saveInstance;
  }
}
