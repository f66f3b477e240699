package com.valvanex.baselib.util;

import android.content.Context;

/**
 * 文件目录，返回的路径以 "/" 结尾
 */
public class FileUtil {

    /** 插件 apk 目录（应用私有） */
    public static String getFileDataPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    /** 下载目录（升级安装包等） */
    public static String getFilePath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + "/";
    }
}
