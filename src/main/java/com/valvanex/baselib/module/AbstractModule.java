package com.valvanex.baselib.module;

import android.os.Bundle;

/**
 * 抽象模块类
 */
public abstract class AbstractModule {

  /**
   * 模块初始化方法类似生命周期的初始化方法
   */
  public abstract void init(ModuleContext moduleContext,  int viewId);

  /**
   * 模块销毁方法类似生命周期的销毁方法
   */
  public abstract void onDestroy();

  /**
   * 类似生命周期的暂停方法
   */
  public abstract void onPause();

  /**
   * 类似生命周期的停止方法
   */
  public abstract void onStop();

  /**
   * 类似生命周期的恢复方法
   */
  public abstract void onResume();

  /**
   * 类似生命周期的方向改变方法， 不同的模块可以针对改变方法做不同的操作
   */
  public abstract void onOrientationChanges(boolean landscape);

  /**
   * 保存转态的一个方法 类似生命周期的方式
   */
  public abstract void onSaveInstanceState(Bundle bundle);
}
