/*
 * Collects static helpers that callers use independently: blank-string and pattern checks, number,
 * URL and time formatting, device and network state queries, file and image helpers, and a
 * preference write. getPdata, getHeader and openH5 reach classes by name through reflection and
 * swallow any failure, the first two then returning an empty string. No state is shared between
 * methods; the time helpers read the current clock each call.
 */
package com.valvanex.isee.firstviewlibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtil {

    /**
     * getRunningTasks(1) returns at most the front task; the result is true only when that task's
     * top activity belongs to the fixed package name, and false for an empty list.
     */
    public static boolean isTopActivity(Context context) {
        boolean isTop = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(1);
        if (runningTaskInfos.size() > 0) {
            if (runningTaskInfos.get(0).topActivity.getPackageName().toString()
                    .equals("com.hc.isee")) {
                // 应用程序位于堆栈的顶层
                isTop = true;
            }
        }
        return isTop;
    }

    /**
     * 通过包名杀死进程
     *
     * @param context
     */
    public static void killAll(Context context) {
        // Asks the system to kill background processes of this app's own package name.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        am.getRunningAppProcesses();
        am.killBackgroundProcesses(context.getApplicationInfo().packageName);//需要 KILL_BACKGROUND_PROCESSES 权限
    }

    /**
     * Whitespace-only counts as empty, so "  " gives false here and true in isEmpty.
     */
    public static boolean isNotEmpty(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        return true;
    }

    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str.trim())) {
            return true;
        }
        return false;
    }

    public static boolean checkNetwork(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network, as with no connection, yields false.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null
                && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static String keep2Point(double value) {
        // Always prints two decimals: 2 becomes "2.00" and 3.14159 becomes "3.14".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static String urlEncode(String val) {
        String re = val;
        try {
            // If the charset is rejected, the input is returned unchanged.
            re = URLEncoder.encode(val, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return re;
    }

    /**
     * 设置手机绑定标志
     *
     * @param context
     */
    public static void setBind(Context context, boolean is) {
        // Stores "ok" or "not" under bind_flag in the default preferences, written synchronously
        // by commit.
        String bind_flag = "not";
        if (is)
            bind_flag = "ok";
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        ed.putString("bind_flag", bind_flag);
        ed.commit();
    }

    /**
     * 根据文件路径 获取文件名
     *
     * @param path path
     * @return
     */
    public static String getName(String path) {
        String re = path;
        // Keeps the text after the last underscore: "a/b_c_d.jpg" gives "d.jpg", a path with no
        // underscore comes back whole, and "abc_" gives "abc" because split drops trailing empty
        // parts.
        String[] temp = path.split("_");
        if (temp.length > 0) {
            re = temp[temp.length - 1];
        }
        return re;
    }

    /**
     *  用于格式化字符串中的参数,格式为：'{x}' x参数序号
     * @param str
     * @param args
     * @return
     */
    public static  String format(String str,Object...args)
    {
        int index = 0;
        // Placeholders are numbered by argument position and every occurrence is replaced:
        // format("{0}-{1}-{0}", "a", 2) gives "a-2-a"; placeholders without a matching argument
        // stay as written.
        for(Object arg : args)
        {
            str = str.replace("{" + index +"}",arg.toString() );
            index ++;
        }
        return str;
    }

    /**
     * 根据文件路径 获取文件名
     *
     * @param path path
     * @return
     */
    public static String getVoiceName(String path) {
        String re = "";
        // Keeps the text after the last slash; "a/b/" gives "b" because split drops the trailing
        // empty part.
        String[] temp = path.split("/");
        if (temp.length > 0) {
            re = temp[temp.length - 1];
        }
        return re;
    }

    /**
     * 提取字符串中的电话号码，以逗号分隔
     */
    public static String isMobile(String str) {
        Pattern p = Pattern.compile("\\d{3}-\\d{7}|\\d{3}-\\d{7}|\\d{4}-\\d{8}|\\d{4}-\\d{8}|1+[358]+\\d{9}|\\d{8}|\\d{7}");
        Matcher m = p.matcher(str);
        StringBuffer sb = new StringBuffer();
        // Collects every non-overlapping match; at each position the alternatives are tried left
        // to right, so the first fitting one wins.
        while (m.find()) {
            sb.append(m.group());
            sb.append(",");
        }
        if (sb.length() == 0) {
            return "";
        }
        // Drops the trailing comma added after the last match.
        return sb.substring(0, sb.length() - 1);
    }

    public static boolean checkPwdIncludeDigital(String str) {
        boolean re = false;
        Pattern p = null;
        Matcher m = null;
        p = Pattern.compile("[0-9]+");
        m = p.matcher(str);
        // True when at least one digit appears anywhere; checkPwdIncludeAlphabet does the same for
        // ASCII letters.
        if (m.find()) {
            re = true;
        }
        return re;
    }

    public static boolean checkPwdIncludeAlphabet(String str) {
        boolean re = false;
        Pattern p = null;
        Matcher m = null;
        p = Pattern.compile("[a-zA-Z]+");
        m = p.matcher(str);
        if (m.find()) {
            re = true;
        }
        return re;
    }

    public static String getPdata(Context context, String[][] keyValue) {
        String re = "";
        try {
            // Any failure, such as the class or method being absent, is printed and leaves the
            // empty string as the result.
            Class<?> requesBaseClass = Class.forName("com.valvanex.baseres.data.RequestBase");

            Constructor<?> con = requesBaseClass.getConstructor(Context.class, String[][].class);

            Object o = con.newInstance(context, keyValue);

            Method m = requesBaseClass.getMethod("getStr");

            re = (String) m.invoke(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * 返回请求报文的partHeader部分
     */
    public static String getHeader(Context context) {
        String re = "";
        try {
            // Same reflective pattern as getPdata, but built from the context alone and read
            // through getHeaderStr.
            Class<?> requestDataClass = Class.forName("com.valvanex.baseres.data.RequestData");

            Constructor<?> constructor = requestDataClass.getConstructor(Context.class);

            Object o = constructor.newInstance(context);
            Method method = requestDataClass.getMethod("getHeaderStr");

            re = (String) method.invoke(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * 将byte数组转换为字符串
     *
     * @param bs
     * @return
     */
    public static String getStringByByte(byte[] bs) {
        String re = "";
        try {
            // If UTF-8 decoding throws, each byte is cast directly to a char instead.
            re = new String(bs, "UTF-8");
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bs.length; ++i) {
                sb.append((char) bs[i]);
            }
            re = sb.toString();

        }
        return re;
    }

    /**
     * 获得当前年月
     *
     * @return
     */
    public static String getYearMouth() {
        String re = "";

        // Formats today as year-month-day and keeps the first two dash-separated parts.
        String data = getTimeStrByTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");

        String[] temp = data.split("-");

        re = temp[0] + "-" + temp[1];

        return re;
    }

    public static boolean isAdmin(String admin, int uid) {
        boolean re = false;
        // Wrapping the list in semicolons lets the first and last ids match whole: admin "3;15"
        // with uid 5 tests ";3;15;" for ";5;" and is false, while uid 15 is true.
        String yy = ";" + admin + ";";
        if (yy.indexOf(";" + uid + ";") >= 0) {
            re = true;
        }
        return re;
    }

    public static String getTimeStr(long time) {
        String re = "";
        String now = getTimeStrByTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        String d = getTimeStrByTimestamp(time, "yyyy-MM-dd");

        // Same calendar day shows hour and minute, otherwise month and day; a non-positive time
        // gives "" for both strings compared, so the result is "".
        if (now.equals(d)) {
            re = getTimeStrByTimestamp(time, "HH:mm");
        } else {
            re = getTimeStrByTimestamp(time, "MM-dd");
        }
        return re;
    }

    public static String getTimeStrByTimestamp(long time, String format) {
        String re = "";
        // Non-positive timestamps give an empty string; the formatter uses the default locale and
        // time zone.
        if (time > 0) {
            Date d = new Date(time);
            SimpleDateFormat dd = new SimpleDateFormat(format);
            re = dd.format(d);
        }
        return re;
    }

    public static String getSysTime() {
        String re = "";
        long time = System.currentTimeMillis();
        Date d = new Date(time);
        // Milliseconds are appended after a colon, not a dot.
        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        re = dd.format(d);
        return re;
    }

    /**
     * 根据原图url获取缩略图URL
     *
     * @param mediaPath
     * @return
     */
    public static String getMinPicUrl(String mediaPath) {
        // Replaces every "image/" occurrence: ".../image/a.jpg" becomes ".../image/mina.jpg".
        return mediaPath.replace("image/", "image/min");
    }

    public static String getUriByOriginalUri(Context context, Uri oringinalUri) {
        String res = "";
        // Returns the DATA column of the first row, or "" when the cursor is null, empty or lacks
        // that column; finally closes the cursor on every path.
        Cursor cursor = context.getContentResolver().query(oringinalUri, null,
                null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        res = cursor.getString(index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return res;
    }

    public static String getPostViewStr(String id) {
        // Produces unquoted JSON-like text: id "7" gives "{id:7}".
        return "{" + "id:" + id + "" + "}";
    }

    public static String getPostViewStr2(String userid, String serviceTypes) {
        return "{index:" + userid + ",type:" + serviceTypes + "}";
    }

    /**
     * 检验手机号码
     */
    public static boolean checkMobile(String s) {
        boolean re = false;
        // matches needs the whole string: eleven digits starting 13, 14, 15, 17 or 18, so
        // "13812345678" passes and "12812345678" fails.
        re = s
                .matches("^((1[34578][0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");
        return re;
    }

    /**
     * 获取文字颜色值
     */
    public static int getTextColor(String val) {
        int re = Color.WHITE;
        // Black only for these three names; anything else, including null, stays white.
        if ("gray".equals(val) || "whitewhite".equals(val)
                || "blackwhite".equals(val)) {
            re = Color.BLACK;
        }
        return re;
    }

    public static void saveBitmapForJPEG(Bitmap bitmap, String saveUri) {
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(saveUri));
            // JPEG quality 80; exceptions are printed and the stream is closed in finally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // A read-only mount reports a different state, so it returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static int dip2px(Context c, float val) {
        int re = 0;
        float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results: density 1.5 and val 3 give 4.5 +
        // 0.5 = 5.
        re = (int) (scale * val + 0.5f);
        return re;

    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String path) {
        boolean re = false;
        File f = new File(path);
        // exists is also true for directories.
        if (f.exists()) {
            re = true;
        }
        return re;
    }

    /**
     * 触发打开H5应用
     */
    public static void openH5(Context c, String url) {
        try {
            Class<?> apiService = Class
                    .forName("com.hc.isee.util.ApkOperatorManager");
            Constructor<?> con = apiService.getConstructor(Context.class);
            Object obj = con.newInstance(c);
            Method method = apiService.getMethod("openH5", Context.class,
                    String.class, String.class, boolean.class, boolean.class);
            // Opens the page through the reflected openH5 with a fixed color string and two false
            // flags; any failure is only printed.
            method.invoke(obj, c, url, "#1B82D1", false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
