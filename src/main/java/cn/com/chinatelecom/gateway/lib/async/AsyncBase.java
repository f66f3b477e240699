package cn.com.chinatelecom.gateway.lib.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncBase {

    /**
     * Shared by every subclass: at most three background tasks run at once, and further ones wait
     * in the queue.
     */
    public static Executor executor = Executors.newFixedThreadPool(3);
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
