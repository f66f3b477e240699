// Stand-in for RePlugin's PluginInfo: what the host knows of an installed plugin.
package com.qihoo360.replugin.model;

public class PluginInfo {
    private final String name;
    private final String packageName;
    private final int version;

    public PluginInfo(String name, String packageName, int version) {
        this.name = name;
        this.packageName = packageName;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }
}
