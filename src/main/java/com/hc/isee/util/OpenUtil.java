/*
 * Opens web pages in the in-app web view for a given user. openH5 hands the work to
 * ApkOperatorManager, and openH5NoBack sets up the WebManager instance itself. openKpi and
 * openReport open an item's url through openH5 with TITLE_BAR_COLOR; openReport takes the user
 * from User.getInstance().
 */
package com.hc.isee.util;

import android.content.Context;

import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.target.bean.TargetItemInfo;
import com.valvanex.baseres.data.User;
import com.valvanex.webviewlibrary.WebManager;

/**
 * 打开 H5 页面（指标、报表、消息等都以其 url 在 H5 容器中打开）
 */
public class OpenUtil {

    private static final String TITLE_BAR_COLOR = "#1B82D1";

    public static void openH5(User user, Context context, String url, String color, boolean isApp, boolean showShare) {
        new ApkOperatorManager(context).openH5(user, context, url, color, isApp, showShare);
    }

    /** 同 openH5，但不显示标题栏的关闭按钮 */
    public static void openH5NoBack(User user, Context context, String url, boolean isApp) {
        WebManager web = WebManager.getInstance();
        web.setClosedShow(false);
        web.setApp(isApp);
        web.setTitle("");
        // Concatenating with an empty string turns the user id into the String that setUserId
        // takes.
        web.setUserId(user.getUserId() + "");
        web.setToken(user.getLoginToken());
        web.setSession(user.getSession());
        web.openWebview(context, url, TITLE_BAR_COLOR, "");
    }

    public static void openKpi(User user, Context context, TargetItemInfo item) {
        openH5(user, context, item.getUrl(), TITLE_BAR_COLOR, false, false);
    }

    public static void openReport(Context context, ReportItemInfo report) {
        openH5(User.getInstance(), context, report.getUrl(), TITLE_BAR_COLOR, false, false);
    }
}
