package com.example.myapplication.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's screens opened so far, closed together when the user goes back to isee or enters
 * the main screen.
 */
public class ActivityUtil {
    public static List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    public static void openIsee() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
