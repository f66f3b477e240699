package app.log;

import android.util.Log;

/**
 * Debug log of the app's presenters and screens.
 */
public class Logger {
    private static final String TAG = "isee";

    public static void log(String msg) {
        log(true, msg);
    }

    /** Writes msg only when show is true. */
    public static void log(boolean show, String msg) {
        if (show) {
            Log.d(TAG, msg);
        }
    }
}
