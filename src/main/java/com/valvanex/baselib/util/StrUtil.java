package com.valvanex.baselib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StrUtil {

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str.trim());
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /** 文本中的关键字（每处）以给定颜色显示 */
    public static CharSequence findSearch(int color, String text, String keyword) {
        if (isEmpty(text) || isEmpty(keyword)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private static final Pattern DAY = Pattern.compile("^(\\d{4})[-/]?(\\d{2})[-/]?(\\d{2})");
    private static final Pattern MONTH = Pattern.compile("^(\\d{4})[-/]?(\\d{2})(?!\\d)");

    /** 20190301 / 2019-03-01 → 3月1日，201903 / 2019-03 → 2019年3月；其余原样；日期后的文字保留 */
    public static String getChineseDate(String date) {
        Matcher m = DAY.matcher(date);
        if (m.find()) {
            return Integer.parseInt(m.group(2)) + "月" + Integer.parseInt(m.group(3)) + "日" + date.substring(m.end());
        }
        m = MONTH.matcher(date);
        if (m.find()) {
            return m.group(1) + "年" + Integer.parseInt(m.group(2)) + "月" + date.substring(m.end());
        }
        return date;
    }

    /** 超过 length 个字时截断并加 "..." */
    public static String getEllipseText(String text, int length) {
        if (text == null || text.length() <= length) {
            return text;
        }
        return text.substring(0, length) + "...";
    }

    /** 本机 IPv4 地址（非回环），没有时返回 "" */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 当前网络是否为移动数据（4G） */
    public static boolean is4g(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** 时间戳 → yyyyMMddHHmmss */
    public static String stampToDate(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time));
    }

    /** 指定包名应用的版本名，未安装时返回 "" */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
