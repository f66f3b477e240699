/*
 * Reads a plugin command from a url, picks an action by its "method" value and carries it out:
 * opening another installed app, going back to the login or area-choosing screen, or calling a
 * class found by reflection. interceptResource parses the command and dispatches it, and the other
 * public methods each run one action and can also be called directly. Several actions cast the
 * context to Activity so they can finish it, so callers pass the current Activity.
 */
package com.example.myapplication.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.AreaChooseActivity;
import com.example.myapplication.bean.UserInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 这个类是拦截资源了的.比如你要实现什么操作,就传会一个名字.由这个名字就可知道该拦截什么东西
 */
public class ResourceInterceptor {
    /**
     * 传过来一个时候,可以知道他要干什么东西
     *
     * @param context 如果你要启动,一个intent;需要用到
     * @param url     这里面会传会一个名字过来,让你知道要干什么
     */
    public static void interceptResource(Context context, String url) {
        //这个时候是你要检测url的名字.看你要拦截什么东西.
        if (url.startsWith("http://plugin")) {
            String[] split = URLDecoder.decode(url).split("\\?");
            Log.e("123",split[1]);
            JSONObject plugin = JSON.parseObject(split[1]);
            String method = plugin.getString("method");
            // A method name not listed below falls to default and nothing happens.
            switch (method){
                case "openZqhelper":
                    gotoSaleHelper(context);
                    break;
                case "exit":
                    Log.e("退出","123");
                    logOut(context);
                    break;
                case "openIsee":
                    // addRecord runs on its own thread, so it stays off the calling thread, and
                    // the activity start below does not wait for it.
                    new Thread(() -> OkHttpHelper.addRecord()).start();
                    Intent isee = new Intent();
                    // The activity is named by a class string within this app's context, so no
                    // import is needed; the calling screen is finished once it has been started.
                    isee.setClassName(context, "com.hc.isee.home.activity.MainBarActivity");
                    context.startActivity(isee);
                    ((Activity) context).finish();
                    ActivityUtil.openIsee();
                    break;
                case "goBackChoice":
                    Intent intent1 = new Intent(context, AreaChooseActivity.class);
                    // The "first" extra tells AreaChooseActivity which action led there;
                    // goBackChoice and convertIdentity differ only in this value.
                    intent1.putExtra("first", "goBackChoice");
                    context.startActivity(intent1);
                    ((Activity) context).finish();
                    break;
                case "openIseeAdminView":
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.hc.isee.home.activity.MainBarActivity");
                    context.startActivity(intent);
                    ((Activity) context).finish();
                    ActivityUtil.openIsee();
                    break;
                case "convertIdentity":
                    Intent intent2 = new Intent(context, AreaChooseActivity.class);
                    intent2.putExtra("first", "convertIdentity");
                    context.startActivity(intent2);
                    ((Activity) context).finish();
                    break;
                case "openLoveMarket":
                    openLoveMarket(context);
                    break;
                    default:break;

            }
        }
    }

    /**
     * Collects the package name of every installed app. If the helper package is among them, it
     * opens that app's login activity with the current login name; otherwise it shows a toast.
     */
    public static void gotoSaleHelper(Context context) {
        PackageManager manager = context.getPackageManager();
        //获取手机内所有应用
        List<PackageInfo> packlist = manager.getInstalledPackages(0);
        //判断是否安装销售助手
        List<String> pnames = new ArrayList<String>();// 用于存储所有已安装程序的包名
        //从packlist中将包名字逐一取出，压入pnames list中
        if (packlist != null) {
            for (int i = 0; i < packlist.size(); i++) {
                String pn = packlist.get(i).packageName;
                pnames.add(pn);
            }
        }
        // A null package list leaves pnames empty, which counts as not installed.
        boolean hasInstalled = pnames.contains("com.valvanex.android.sale_help");
        if (hasInstalled) {
            Intent intent = new Intent();
            // NEW_TASK lets startActivity work even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.valvanex.android.sale_help", "com.valvanex.android.sale_help.AzwLoginActivity");
            intent.putExtra("t_account", UserInfo.getInstance().getLoginName());
            intent.putExtra("t_token", "YOUR_SALE_HELPER_TOKEN");
            intent.putExtra("j_client_type", "APP_PS_FREE");
            context.startActivity(intent);
        } else {
            //没安装
            ToastUtil.showToast(context,"您尚未安装销售助手");
        }
    }

    public static void logOut(Context context){
        Intent intent = new Intent();
        intent.setClassName(context, "com.hc.isee.login.activity.LoginMsgActivity");
        intent.putExtra("type", 2);
        // CLEAR_TASK together with NEW_TASK removes every activity in the existing task, so the
        // login screen, opened with type 2, starts a fresh stack; the caller is also finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
    public static void openLoveMarket(Context context){
        try {
            // The class, its Context constructor and the no-argument method are looked up by name
            // at run time. If any of them is missing or the call throws, the exception is printed
            // and nothing else happens.
            Class<?> clz = Class.forName("com.hc.isee.util.ApkOperatorManager");
            Constructor<?> cttor = clz.getConstructor(Context.class);
            Object o = cttor.newInstance(context);
            Method isSms = clz.getMethod("openActivityMarket");
            isSms.invoke(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
