package com.valvanex.baselib.module;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared part of the module managers: the view-id-to-class-name map, the started modules, a pool
 * thread to build them on and a main-thread handler to start them on.
 */
public class ModuleManager {
    private static final Executor POOL = Executors.newSingleThreadExecutor();

    public final Map<Integer, AbstractModule> allModules = new HashMap<>();
    private ArrayMap<Integer, String> modules = new ArrayMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void moduleConfig(ArrayMap<Integer, String> modules) {
        this.modules = modules;
    }

    public ArrayMap<Integer, String> getModules() {
        return modules;
    }

    public Executor getPool() {
        return POOL;
    }

    public Handler getHandler() {
        return handler;
    }
}
