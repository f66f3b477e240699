/*
 * Holds the details of one installable app entry as a mutable record: position, entry URL, package
 * and launcher activity names, download URL, local save directory, version and a PackageManager
 * reference. Fields are public, so callers may read or write them directly as well as through the
 * paired getters and setters, which add no checks.
 */
package com.valvanex.webviewlibrary.bean;

import android.content.pm.PackageManager;

/**
 *
 * 多个apk的 实体
 */
public class ApkItem {
    public int position;

    public String enterUrl;
    public String packageName;
    /**
     * Keeps whatever PackageManager the caller supplies; the class never obtains one itself, so it
     * stays null until setPm or a direct write assigns it.
     */
    public PackageManager pm;
    public String launcherActivityName;
    public String downloadUrl;
    // 下载到本地的 路径
    public String saveDirPath;
    /**
     * version is a primitive int, so it reads as 0 until it is set.
     */
    public int version;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public String getLauncherActivityName() {
        return launcherActivityName;
    }

    public String getPackageName() {
        return packageName;
    }

    public PackageManager getPm() {
        return pm;
    }

    public int getPosition() {
        return position;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public int getVersion() {
        return version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public void setLauncherActivityName(String launcherActivityName) {
        this.launcherActivityName = launcherActivityName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPm(PackageManager pm) {
        this.pm = pm;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
