package com.hc.isee.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.room.Room;

import com.hc.isee.database.AppDatabase;
import com.valvanex.baseres.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: holds the Room database and the list of open screens.
 */
public class HcApplication extends BaseApplication {
    private AppDatabase database;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /** The cache database; the screens read and write it on the main thread. */
    public synchronized AppDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(this, AppDatabase.class, "isee.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    /** Finishes every screen that has been shown; the one still being created stays. */
    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * A screen joins the list once it is started and leaves it when destroyed, so a screen calling
     * finishAllActivities from its own onCreate does not finish itself.
     */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
