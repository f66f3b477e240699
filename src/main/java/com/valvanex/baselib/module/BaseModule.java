/*
 * Gives AbstractModule an implementation in which every lifecycle callback does nothing, so a
 * subclass overrides only the callbacks it needs. Its three public fields are not assigned here.
 */
package com.valvanex.baselib.module;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import android.os.Handler;

public class BaseModule extends AbstractModule {

  public FragmentActivity mContext;
  public Handler handler;
  public ModuleContext moduleContext;

  @Override
  public void init(ModuleContext moduleContext, int viewId) {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onResume() {

  }

  @Override
  public void onOrientationChanges(boolean landscape) {

  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {

  }
}
