/*
 * Saves the Application in a static field during onCreate so getAppContext can return it without a
 * Context; the field is null before onCreate runs.
 */
package com.valvanex.baseres.base;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
    public static BaseApplication mAppCotext;

    @Nullable
    public static Application getAppContext() {
        return mAppCotext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppCotext = this;
    }
}
