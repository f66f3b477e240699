// Stand-in for RePlugin, a plugin host program: it installs nothing real. install(path) records a
// plugin from the APK file it is given, named by the file name "<package>-<version>.apk" (the
// callers keep a plugin's download under the last part of its download URL, and look it up by
// package name and version); the plugin's name is its package. startActivity starts the named
// activity class of an installed plugin in this process. What is installed is this host's own list.
package com.qihoo360.replugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RePlugin {
    private static final Map<String, PluginInfo> INSTALLED = new LinkedHashMap<>();

    /** The recorded plugin, or null when the file is missing or its name is not "<package>-<version>.apk". */
    public static PluginInfo install(String path) {
        File file = new File(path);
        String name = file.getName();
        if (!file.isFile() || !name.endsWith(".apk")) {
            return null;
        }
        String stem = name.substring(0, name.length() - 4);
        int dash = stem.lastIndexOf('-');
        if (dash <= 0) {
            return null;
        }
        int version;
        try {
            version = Integer.parseInt(stem.substring(dash + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        String pkg = stem.substring(0, dash);
        PluginInfo info = new PluginInfo(pkg, pkg, version);
        synchronized (INSTALLED) {
            INSTALLED.put(pkg, info);
        }
        return info;
    }

    /** Loading an installed plugin needs nothing here; false when it is not installed. */
    public static boolean preload(String pluginName) {
        return isPluginInstalled(pluginName);
    }

    public static boolean uninstall(String pluginName) {
        synchronized (INSTALLED) {
            return INSTALLED.remove(pluginName) != null;
        }
    }

    public static boolean isPluginInstalled(String pluginName) {
        return getPluginInfo(pluginName) != null;
    }

    public static PluginInfo getPluginInfo(String pluginName) {
        synchronized (INSTALLED) {
            return INSTALLED.get(pluginName);
        }
    }

    /**
     * Starts the activity class the intent's component names, in this process, when the component's
     * package is an installed plugin; false otherwise.
     */
    public static boolean startActivity(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !isPluginInstalled(component.getPackageName())) {
            return false;
        }
        intent.setComponent(new ComponentName(context.getPackageName(), component.getClassName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
