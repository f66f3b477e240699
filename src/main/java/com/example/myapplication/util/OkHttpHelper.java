package com.example.myapplication.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.bean.UserInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every backend call of the module. A call is a form POST to BASE_URL + the method's name, carrying
 * the user held by UserInfo plus the call's own arguments; the answer is {code, msg, data}.
 * Calls given a Handler return at once and post Message{what, obj = answer body} to it; the others
 * block (run them off the main thread) and return the parsed answer.
 */
public class OkHttpHelper {
    public static final String BASE_URL = "https://zqzs.example/";
    public static OkHttpClient client = new OkHttpClient();
    public static Handler handler;

    public static void setHandler(Handler handler) {
        OkHttpHelper.handler = handler;
    }

    /** The signed-in user's fields, sent with every call and every H5 page. */
    private static String[] user() {
        UserInfo user = UserInfo.getInstance();
        return new String[]{"loginName", user.getLoginName(), "companyId", user.getCompanyId(),
                "managerId", user.getManagerId() + "", "staffCode", user.getStaffCode(),
                "session", user.getSession(), "userId", user.getUserId(), "saleNum", user.getSaleNum()};
    }

    private static void add(FormBody.Builder form, String[] pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) form.add(pairs[i], pairs[i + 1]);
        }
    }

    private static Call newCall(String method, String... args) {
        FormBody.Builder form = new FormBody.Builder();
        add(form, user());
        add(form, args);
        return client.newCall(new Request.Builder().url(BASE_URL + method).post(form.build()).build());
    }

    /** Blocking call; an unreachable server gives an empty object. */
    private static JSONObject call(String method, String... args) {
        try (Response response = newCall(method, args).execute()) {
            JSONObject body = JSON.parseObject(response.body().string());
            return body != null ? body : new JSONObject();
        } catch (IOException | JSONException e) {
            Log.e("OkHttpHelper", method, e);
            return new JSONObject();
        }
    }

    /** Posts the answer body to h as message what. */
    private static void post(Handler h, int what, String method, String... args) {
        newCall(method, args).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("OkHttpHelper", method, e);
                h.obtainMessage(what, "{}").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                h.obtainMessage(what, response.body().string()).sendToTarget();
            }
        });
    }

    /** The address of one of the module's H5 pages, with the user's fields as query. */
    public static String pageUrl(String page) {
        HttpUrl.Builder url = HttpUrl.get(BASE_URL + "h5/" + page).newBuilder();
        String[] pairs = user();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) url.addQueryParameter(pairs[i], pairs[i + 1]);
        }
        return url.build().toString();
    }

    /** Backend login with the deep link's day key: what 1 when the answer's code is 200, else 0. */
    public static void Login(Handler h) {
        newCall("Login", "md5key", UserInfo.getInstance().getMd5()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                h.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject body;
                try {
                    body = JSON.parseObject(response.body().string());
                } catch (JSONException e) {
                    body = null;
                }
                h.sendEmptyMessage(body != null && "200".equals(body.getString("code")) ? 1 : 0);
            }
        });
    }

    public static void getMenu(Handler h) {
        post(h, 1, "getMenu");
    }

    public static void newQueryWorkOrder(Handler h) {
        post(h, 2, "newQueryWorkOrder");
    }

    public static void queryTask(Handler h) {
        post(h, 5, "queryTask");
    }

    public static void getMostFocus(Handler h) {
        post(h, 6, "getMostFocus");
    }

    public static void getBodon(Handler h) {
        post(h, 7, "getBodon");
    }

    public static void getBulueOcean(Handler h) {
        post(h, 8, "getBulueOcean");
    }

    /** Page "0" is a new search (what 1); any later page is appended (what 3). */
    public static void searchQiye(String name, Handler h, String page) {
        post(h, "0".equals(page) ? 1 : 3, "searchQiye", "name", name, "page", page);
    }

    public static void searchZonHe(String number, Handler h) {
        post(h, 2, "searchZonHe", "number", number);
    }

    public static JSONObject searchVip(String serId) {
        return call("searchVip", "serId", serId);
    }

    public static JSONObject searchCrm(String serId, String latnId) {
        return call("searchCrm", "serId", serId, "latnId", latnId);
    }

    public static JSONObject getCusId(String accNbr, String productTypeId, String servId) {
        return call("getCusId", "accNbr", accNbr, "productTypeId", productTypeId, "servId", servId);
    }

    public static JSONObject getAreaNum(Context context) {
        return call("getAreaNum");
    }

    public static JSONObject getIfAdmin() {
        return call("getIfAdmin");
    }

    public static void adminLogin() {
        call("adminLogin");
    }

    public static JSONObject getAreaList(String companyId) {
        return call("getAreaList", "areaId", companyId);
    }

    public static void getStaffList(Handler h, int size, int page, String areaId, String name) {
        post(h, 1, "getStaffList", "size", size + "", "page", page + "", "areaId", areaId, "name", name);
    }

    public static void getClickAreaList(Handler h, String areaId) {
        post(h, 2, "getClickAreaList", "areaId", areaId);
    }

    public static void addRecord() {
        call("addRecord");
    }
}
