/*
 * Bridges a WebView page to native features: the page calls iSee with a JSON string, which is
 * parsed into a JsonBean and dispatched by its callback name to handlers that forward a string
 * plus an integer code to the registered InterfaceJavaScript, start activities, or reach classes
 * of the host app through reflection. Several flows span more than one call: a handler stores the
 * request in fields, may ask for a runtime permission with a request code, and the hosting
 * activity must route onRequestPermissionsResult and onActivityResult back here so the flow
 * resumes from those fields. Taken or picked photos are re-encoded into mFilePath and uploaded
 * with OkHttpManager, and the reply goes back to the page as a javascript: string. The context
 * must be the hosting activity, since many paths cast it to BaseActivity or BaseWebViewActivity.
 */
package com.valvanex.webviewlibrary;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.fyh.httplibrary.callback.FileCallBack;
import com.valvanex.webviewlibrary.base.LocationCallBack;
import com.valvanex.webviewlibrary.bean.ApkItem;
import com.valvanex.webviewlibrary.bean.DataBean;
import com.valvanex.webviewlibrary.bean.JsonBean;
import com.valvanex.webviewlibrary.bean.Params;
import com.valvanex.webviewlibrary.bean.RequestCallLog;

import photo.picker.lib.util.PhotoPicker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import network.RequestException;

/**
 * One instance keeps at most one pending request of each kind, because each new request overwrites
 * the fields below; a second photo or file request issued before the first result arrives replaces
 * the stored upload target, method and data.
 */
public class AndroidJavaScript {
    /**
     * Receives every callBack(text, code) this class sends; it must be set through
     * setInterfaceJavaScript before the page calls iSee, since almost every handler uses it
     * without a null check.
     */
    public InterfaceJavaScript interfaceJavaScript;
    public Context context;
    /**
     * Directory prefix joined directly to file names (mFilePath + picName), so it must end with a
     * path separator; camera output, re-encoded picks and downloads are all written under it.
     */
    public String mFilePath;
    public Dialog dialog;
    /**
     * Largest number of photos the picker may return; reset by every openPicture call, falling
     * back to 1 when the page gives no count.
     */
    public int maxCount = 1;
    /**
     * Uri handed to the camera as its output target; set by openCamra and read back when the
     * camera result with request code 101 arrives.
     */
    public Uri fileUri;
    /**
     * Name of the pending camera file, joined with mFilePath both when the capture starts and when
     * its result is processed.
     */
    public String picName;
    /**
     * Multipart form field name used for uploaded images; taken from the title of the openImage
     * request.
     */
    public String key;
    public String uploadUrl;
    /**
     * JavaScript function that receives the upload reply; when it is empty the reply goes to
     * imageRs instead.
     */
    public String openMethod = "";
    /**
     * Last request of openFile or mapLocation, kept so the flow can resume from
     * onRequestPermissionsResult after the user grants access; onLocation also reads it when the
     * location arrives.
     */
    public DataBean data;
    /**
     * Set by headMoreText and headMoreMsg whenever the page supplies a method name.
     */
    public String method = "";
    public String downloadUrl;
    /**
     * Number given by a getCall request; addCall dials it after the call log has been posted.
     */
    public String phoneNumber;
    /**
     * Taken from the path field of a getCall request and sent with the call log.
     */
    public String documentId;
    /**
     * Written only by getKeyStr.
     */
    public String md5Code = "";
    /**
     * Function name stored by a goBack request.
     */
    public String backMethod = "";
    /**
     * Extra form values (orderId, userId, type) added to an upload when present.
     */
    public Params params;

    /**
     * The path becomes mFilePath, the base for every file this class writes.
     */
    public AndroidJavaScript(Context context, String path) {
        this.context = context;
        mFilePath = path;
    }

    /**
     * js返回通知
     */
    @JavascriptInterface
    public void android(){
    }

    /**
     * 设置title(JS回传)
     * @param title
     */
    @JavascriptInterface
    public void setTitle(String title){

    }

    /**
     * JS同步接口
     * @param json
     */
    @JavascriptInterface
    public void iSee(String json){
        // A null parse result is skipped; text that is not valid JSON makes fastjson throw out of
        // this method.
        JsonBean jsonBean = JSON.parseObject(json,JsonBean.class);
        if(jsonBean != null){
            // The callback name must be non-null, because a switch on a null String throws
            // NullPointerException.
            jsMethod(jsonBean);
        }
    }

    /**
     * Must run before any page call reaches iSee, since handlers forward through this listener.
     */
    public void setInterfaceJavaScript(InterfaceJavaScript interfaceJavaScript) {
        this.interfaceJavaScript = interfaceJavaScript;
    }

    /**
     * 获取key值(MD5码)
     * @param key
     */
    public void getKeyStr(String key){
        // Only stores the value; nothing in this class reads md5Code.
        md5Code = key;
    }
    /**
     * 设置title
     * @param title
     */
    public void setTitles(String title){
        // Code 0 carries the page title to the listener.
        interfaceJavaScript.callBack(title, 0);
    }

    /**
     * 显示返回按钮
     * @param json
     */
    private void showBack(String json){
        // Code 1 carries the type string of the showBackButton request.
        interfaceJavaScript.callBack(json, 1);
    }

    /**
     * 页面开始通知
     */
    private void pageStart(){
        // Code 19 with empty text marks a page start.
        interfaceJavaScript.callBack("",19);
    }

    /**
     *发送通知
     * @param str
     */
    private void sendMsg(String str){
        // Code 18 carries the whole request data re-serialized to JSON.
        interfaceJavaScript.callBack(str,18);
    }

    /**
     * 显示更多文字
     * @param dataBean
     */
    public void headMoreText(DataBean dataBean){
        // The two checks are independent: a bean with both a method and a title sends code 3 first
        // and then code 5 with the title.
        if(dataBean.getMethod() != null){
            method = dataBean.getMethod();
            interfaceJavaScript.callBack("", 3);
        }
        if(dataBean.getTitle() != null){
            interfaceJavaScript.callBack(dataBean.getTitle(),5);
        }
    }

    /**
     * 显示更多按钮
     * @param dataBean
     */
    public void headMoreMsg(DataBean dataBean){
        // Same as headMoreText, except the title goes out under code 10 instead of 5.
        if(dataBean.getMethod() != null){
            method = dataBean.getMethod();
            interfaceJavaScript.callBack("", 3);
        }
        if(dataBean.getTitle() != null){
            interfaceJavaScript.callBack(dataBean.getTitle(),10);
        }
    }

    /**
     * 打开新窗口
     * @param dataBean
     */
    public void newWindow(DataBean dataBean){
        // Code 15 carries the URL to open; nothing is sent when the URL is absent.
        if(dataBean.getUrl() != null){
            interfaceJavaScript.callBack(dataBean.getUrl(), 15);
        }
    }

    /**
     * 打开新的老系统APP
     * @param dataBean
     */
    public void newOldWindow(DataBean dataBean){
        // The type must be a numeric string, because Integer.valueOf throws NumberFormatException
        // for null or non-digits, for example "12" gives reportId 12 while "" fails before the
        // activity starts.
        if(dataBean != null){
            Intent intent = new Intent();
            if(dataBean.getUrl() != null){
                // setClassName with a Context resolves against this app's own package, so the
                // named activity must be part of the same app.
                intent.setClassName(context, "com.valvanex.isee.firstviewlibrary.activity.WebviewActivity");
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("url", dataBean.getUrl());
                intent.putExtra("isReport", true);
                intent.putExtra("isKPI", false);
                intent.putExtra("isEx",true);
                intent.putExtra("isbiap", true);
                intent.putExtra("kpi", "");
                intent.putExtra("reportId", Integer.valueOf(dataBean.getType()));
                intent.putExtra("postId", 70205);
                intent.putExtra("logId", 702);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 打开关闭窗口
     * @param dataBean
     */
    public void newCloseWindow(DataBean dataBean){
        // Code 17 carries the URL; nothing is sent when it is absent.
        if(dataBean.getUrl() != null){
            interfaceJavaScript.callBack(dataBean.getUrl(), 17);
        }
    }

    /**
     *回调 回传数据
     * @param dataBean
     */
    public void openCallBack(DataBean dataBean) {
        // The title is inserted unquoted, so it must already be a valid JavaScript expression:
        // method "done" with title "42" gives javascript:done(42), and a plain word would be read
        // as a variable name.
        if(dataBean.getMethod() != null && dataBean.getTitle() != null){
            interfaceJavaScript.callBack("javascript:"+dataBean.getMethod()+"("+dataBean.getTitle()+")", 7);
        }
    }

    /**
     * 关闭自己返回iSee
     */
    public void closeBackToiSee(){
        ((BaseActivity)context).finish();
    }

    /**
     * 登出
     * @param dataBean
     */
    public void logout(DataBean dataBean){
        // NEW_TASK together with CLEAR_TASK removes the existing task before the login activity
        // starts, and the current screen also finishes itself.
        Intent intent = new Intent();
        intent.setClassName(context, "com.hc.isee.login.activity.LoginMsgActivity");
        intent.putExtra("type",2);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((BaseWebViewActivity)context).finish();
    }

    /**
     * 打开其他应用
     * @param dataBean
     */
    public void openAPP(DataBean dataBean){
        // The title field carries the code that openModel matches.
        openModel(dataBean.getTitle());
    }

    /**
     * 扫描二维码
     */
    public void scanCode(){
        // Starts the scanner activity by class name in this app's package; no result is routed
        // back through this class.
        Intent intent = new Intent();
        intent.setClassName(context, "com.hc.isee.zxing.android.CaptureActivity");
        context.startActivity(intent);
    }

    /**
     * Sends code 8, the same code uploadFiles and downloadFile send before their requests.
     */
    public void showLoad(String text){
        interfaceJavaScript.callBack(text,8);
    }

    /**
     * Sends code 12, the same code the upload and download callbacks send when they finish.
     */
    public void hideLoad(String text){
        interfaceJavaScript.callBack(text,12);
    }

    /**
     * Code 21 with empty text.
     */
    private void goOrderList(){
        interfaceJavaScript.callBack("",21);
    }

    /**
     * Code 20 with empty text.
     */
    private void goHome(){
        interfaceJavaScript.callBack("",20);
    }

    /**
     * Opens a workbench entry through the host's ApkOperatorManager, chosen by androidEnterType:
     * "1" calls openActivityForTypeOne, "2" or "8" openActivityForTypeTwo, "5"
     * openActivityForTypeFive, and "7" builds an ApkItem for openActivityForTypeHtml; any other
     * value does nothing. Every exception, including a missing class or method, null params or a
     * null enter type, is printed and swallowed, so the page gets no reply either way.
     */
    private void openWorkBranch(DataBean dataBean) {
        try {
            // Looked up by name at run time; when the host lacks the class, ClassNotFoundException
            // lands in the catch and nothing opens.
            Class cls = Class.forName("com.hc.isee.util.ApkOperatorManager");
            Constructor c = cls.getConstructor(Context.class);
            Object o = c.newInstance(context);
            if(dataBean.getParams().getAndroidEnterType().equals("1")){
                Method m = cls.getMethod("openActivityForTypeOne",String.class,String.class,String.class);
                m.invoke(o,dataBean.getParams().getEnterUrl(),dataBean.getParams().getAndroidClass(),dataBean.getParams().getName());
            }else if(dataBean.getParams().getAndroidEnterType().equals("2")||dataBean.getParams().getAndroidEnterType().equals("8")){
                Method m = cls.getMethod("openActivityForTypeTwo",String.class,String.class,String.class);
                m.invoke(o,dataBean.getParams().getEnterUrl(),dataBean.getParams().getAndroidClass(),dataBean.getParams().getName());
            }else if(dataBean.getParams().getAndroidEnterType().equals("5")){
                // TypeFive takes the package, class, id and app URL, unlike TypeOne and TypeTwo,
                // which take enter URL, class and name.
                Method m = cls.getMethod("openActivityForTypeFive",String.class,String.class,int.class,String.class);
                // The id fills an int parameter, so reflection unboxes it; a value that cannot be
                // unboxed raises an exception that the catch swallows.
                m.invoke(o,dataBean.getParams().getAndroidPkg(),dataBean.getParams().getAndroidClass(),dataBean.getParams().getId(),dataBean.getParams().getAppUrl());
            }else if(dataBean.getParams().getAndroidEnterType().equals("7")){
                // The ApkItem bundles the package, launcher activity, version, download URL and
                // enter URL with this app's PackageManager for the host method.
                ApkItem item = new ApkItem();
                PackageManager pm = context.getPackageManager();
                item.setLauncherActivityName(dataBean.getParams().getAndroidClass());
                item.setPm(pm);
                item.setPackageName(dataBean.getParams().getAndroidPkg());
                item.setVersion(dataBean.getParams().getAppVersion());
                item.setDownloadUrl(dataBean.getParams().getAppUrl());
                item.setEnterUrl(dataBean.getParams().getEnterUrl());
                Method m = cls.getMethod("openActivityForTypeHtml",Context.class,ApkItem.class,int.class);
                m.invoke(o,context,item,dataBean.getParams().getId());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Calls openZjView reflectively with package, class and title read straight from the data
     * bean, not from its params; failures are printed and swallowed.
     */
    private void openBranch(DataBean dataBean) {
        try {
            Class cls = Class.forName("com.hc.isee.util.ApkOperatorManager");
            Constructor c = cls.getConstructor(Context.class);
            Object o = c.newInstance(context);
            Method m = cls.getMethod("openZjView",String.class,String.class,String.class);
            m.invoke(o,dataBean.getAndroidPkg(),dataBean.getAndroidClass(),dataBean.getTitle());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the page's callback name to a handler; an unknown name matches no case and nothing
     * happens, while openVideo and goBackLeaderView are listed but do nothing.
     */
    private void jsMethod(JsonBean jsonBean){
        switch (jsonBean.getCallback()){
            case "goBack":
                // Only stores the function name; this method sends nothing for goBack.
                backMethod = jsonBean.getData().getMethod();
                break;
            case "showBackButton":
                showBack(jsonBean.getData().getType());
                break;
            case "setTitle":
                setTitles(jsonBean.getData().getTitle());
                break;
            case "sendMsg":
                sendMsg(JSON.toJSONString(jsonBean.getData()));
                break;
            case "headMoreText":
                headMoreText(jsonBean.getData());
                break;
            case "headMoreMsg":
                headMoreMsg(jsonBean.getData());
                break;
            case "openNewWindow":
                newWindow(jsonBean.getData());
                break;
            case "openOldSystemView":
                newOldWindow(jsonBean.getData());
                break;
            case "openCloseWindow":
                newCloseWindow(jsonBean.getData());
                break;
            case "openCallBack":
                openCallBack(jsonBean.getData());
                break;
            case "goBackIsee":
                closeBackToiSee();
                break;
            case "loginOut":
                logout(jsonBean.getData());
                break;
            case "getCall":
                // The number travels in the title field and the document id in the path field;
                // both are stored so addCall can read them after a permission grant.
                phoneNumber = jsonBean.getData().getTitle();
                documentId = jsonBean.getData().getPath();
                // Below API 23 permissions are granted at install time, so the call path runs
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1002 resumes in onRequestPermissionsResult, which calls
                        // addCall once the permission is granted.
                        ActivityCompat.requestPermissions((BaseActivity) context, new String[] {Manifest.permission.CALL_PHONE}, 1002);
                    } else {
                        addCall();
                    }
                } else {
                    addCall();
                }
                break;
            case "openAPP":
                openAPP(jsonBean.getData());
                break;
            case "openVideo":
                break;
            case "openImage":
                openPicture(jsonBean.getData());
                break;
            case "openVoice":
                // Once RECORD_AUDIO is held, the request data goes to the listener as JSON under
                // code 16.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // Asks for the microphone with request code 1004.
                        ActivityCompat.requestPermissions((BaseActivity) context, new String[] {Manifest.permission.RECORD_AUDIO}, 1004);
                    } else {
                        requestVoice(JSON.toJSONString(jsonBean.getData()));
                    }
                } else {
                    requestVoice(JSON.toJSONString(jsonBean.getData()));
                }
                break;
            case "openFile":
                // Stored before the permission check so openFile can read the same request after a
                // 1005 grant.
                data = jsonBean.getData();
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((BaseActivity) context, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1005);
                    } else {
                        openFile();
                    }
                } else {
                    openFile();
                }
                break;
            case "scanCode":
                scanCode();
                break;
            case "showLoad":
                showLoad("");
                break;
            case "hideLoad":
                hideLoad("");
                break;
            case "gobackOrderlist":
                goOrderList();
                break;
            case "gobackHome":
                goHome();
                break;
            case "pageStart":
                pageStart();
                break;
            case "openBranch":
                openBranch(jsonBean.getData());
                break;
            case "openWorkbenchLink":
                openWorkBranch(jsonBean.getData());
                break;
            case "mapLocation":
                // Saved first because both onLocation and the 1003 grant path read data, including
                // when the location callback fires later.
                data = jsonBean.getData();
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionCheck = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION);
                    int permissionCheck2 = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    // If either location permission is missing, both are requested together; the
                    // result handler checks only the first grant, which is coarse location.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED
                            || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((BaseActivity) context, new String[] {
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        }, 1003);
                        return;
                    } else {
                        onLocation();
                    }
                } else {
                    onLocation();
                }
                break;
            case "goBackLeaderView":
                break;
        }
    }

    /**
     * Builds the host's LocationManager through reflection with this context and a
     * LocationCallBack; its constructor takes (Context, LocationCallBack). The instance is reached
     * only through the callback it receives, and any reflection failure is printed and nothing is
     * reported to the page.
     */
    private void onLocation() {
        try {
            Class cls1 = Class.forName("com.hc.isee.util.LocationManager");
            Constructor c1 = cls1.getConstructor(Context.class,Class.forName("com.valvanex.webviewlibrary.base.LocationCallBack"));
            Object obj1 = c1.newInstance(context, new LocationCallBack() {
                @Override
                public void setLocation(String lon) {
                    // data is read when the location arrives, not when it was requested, so a
                    // later openFile or mapLocation request changes which function receives it.
                    if(data.getMethod() != null){
                        // The value is wrapped in single quotes: method "loc" with "120.1,30.2"
                        // gives javascript:loc('120.1,30.2'), sent under code 4 like other script
                        // strings.
                        String mwthob = "javascript:" + data.getMethod() + "('"+lon+"')";
                        interfaceJavaScript.callBack(mwthob,4);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * js 请求语音转文字
     * @param str
     */
    public void requestVoice(String str) {
        // Code 16 carries the voice request JSON to the listener.
        interfaceJavaScript.callBack(str, 16);
    }

    /**
     * 关于H5 打开相册
     */
    public void openPicture(DataBean dataBean){
        // Upload settings are stored now because the image comes back later through
        // onActivityResult, and they are read there.
        key = dataBean.getTitle();
        uploadUrl = dataBean.getUrl();
        openMethod = dataBean.getMethod();
        // A missing count means one photo; a count that is not a number makes Integer.valueOf
        // throw before anything opens.
        maxCount = dataBean.getCount() == null ? 1 : Integer.valueOf(dataBean.getCount());
        params = dataBean.getParams();
        // A null type throws NullPointerException in the switch; values other than "1", "2" and
        // "3" do nothing.
        switch (dataBean.getType()){
            case "1"://相机
                showCamera();
                break;
            case "2"://相册
                // Request code 1 is the value onActivityResult routes to showContent.
                PhotoPicker.openPhotoSelector((BaseActivity) context, 1, maxCount);
                break;
            case "3"://弹选
                ((BaseWebViewActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCameraDialog();
                    }
                });
                break;
        }
    }

    /**
     * Shows a choice dialog with library, camera and cancel buttons; every button dismisses it,
     * and the first two start the same flows as types "2" and "3". It must run on the UI thread.
     */
    public void showCameraDialog() {
        LayoutInflater inflater = ((BaseWebViewActivity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.wv_photo_choose_dialog, null);
        dialog = new Dialog(context, R.style.wv_transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        Button photo = (Button) view.findViewById(R.id.btn_photo_library);
        Button takePhoto = (Button) view.findViewById(R.id.btn_takephoto);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相册
                PhotoPicker.openPhotoSelector((BaseActivity) context, 1, maxCount);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照
                showCamera();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        window.setWindowAnimations(R.style.wv_main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is set to the full display height; the final position also depends
        // on the gravity given by the dialog style.
        wl.y = ((BaseWebViewActivity)context).getWindowManager().getDefaultDisplay().getHeight();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited width, height and offset to the dialog window before it is shown.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Opens a target chosen by a code string: "1" opens the home screen and finishes this one,
     * "2", "3" and "5" launch other installed apps and show an install prompt when missing, "520"
     * and "521" are passed to openActivityMarket, "4" calls it without arguments and "13060" calls
     * openActivityMarketList. A null or unmatched code does nothing.
     */
    private void openModel(String model) {
        if ("1".equals(model)) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.hc.isee.home.activity.MainBarActivity");
            context.startActivity(intent);
            ((BaseWebViewActivity)context).finish();
        } else if ("2".equals(model)) {
            try {
                Intent intent = new Intent();
                // An explicit component in another package; when that app is not installed,
                // startActivity throws ActivityNotFoundException, which selects the prompt below.
                intent.setComponent(new ComponentName("com.sitech.yiwen",
                        "com.sitech.yiwen.ui.main.LoadingActivity"));
                intent.setAction("android.intent.action.VIEW");
                Bundle bundle = new Bundle();
                bundle.putString("systemid", "iSee");
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Cancel only dismisses; confirm dismisses and opens a download page in a browser
                // through ACTION_VIEW.
                final SweetAlertDialog s = new SweetAlertDialog(context, 0);
                s.setCanceledOnTouchOutside(true);
                s.setTitleText(context.getResources().getString(R.string.wv_dialog_yw))
                        .setContentText(" ")
                        .setConfirmText(context.getResources().getString(R.string.wv_dialog_sure))
                        .setCancelText(context.getResources().getString(R.string.wv_dialog_unstall))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                s.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                s.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse("http://appstore.example:9090/install/AppStoreFrontier/index20.html");
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }
                        }).show();
            }
        } else if ("3".equals(model)) {
            try {
                // An implicit action instead of a component, started in a new task; if no activity
                // handles it, the same kind of install prompt appears.
                Intent intent = new Intent("com.chinatelecom.useapp");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                final SweetAlertDialog s = new SweetAlertDialog(context, 0);
                s.setCanceledOnTouchOutside(true);
                s.setTitleText(context.getResources().getString(R.string.wv_dialog_azw))
                        .setContentText(" ")
                        .setConfirmText(context.getResources().getString(R.string.wv_dialog_install))
                        .setCancelText(context.getResources().getString(R.string.wv_dialog_unstall))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                s.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                s.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse("http://203.0.113.10:18008/meap/app/hallDownload/");
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }
                        }).show();
            }
        } else if("5".equals(model)){
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.isale",
                        "com.android.isale.StartActivity"));
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                final SweetAlertDialog s = new SweetAlertDialog(context, 0);
                s.setCanceledOnTouchOutside(true);
                s.setTitleText(context.getResources().getString(R.string.wv_dialog_isale))
                        .setContentText(" ")
                        .setConfirmText(context.getResources().getString(R.string.wv_dialog_install))
                        .setCancelText(context.getResources().getString(R.string.wv_dialog_unstall))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                s.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                s.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse("https://mobile.example:8002/terminalServer/file/scanQRCodeToDownload.do?id=app_icon&client_id=84");
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }
                        }).show();
            }
        }else if("520".equals(model) || "521".equals(model)){
            // The code itself, "520" or "521", is passed to the host method; any failure is
            // printed and swallowed.
            try{
                Class cls = Class.forName("com.hc.isee.util.ApkOperatorManager");
                Constructor c = cls.getConstructor(Context.class);
                Object o = c.newInstance(context);
                Method m = cls.getMethod("openActivityMarket",String.class);
                m.invoke(o,model);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if("4".equals(model)){
            try{
                Class cls = Class.forName("com.hc.isee.util.ApkOperatorManager");
                Constructor c = cls.getConstructor(Context.class);
                Object o = c.newInstance(context);
                // Looks up the no-argument overload of openActivityMarket.
                Method m = cls.getMethod("openActivityMarket");
                m.invoke(o);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if("13060".equals(model)){
            try{
                Class cls = Class.forName("com.hc.isee.util.ApkOperatorManager");
                Constructor c = cls.getConstructor(Context.class);
                Object o = c.newInstance(context);
                Method m = cls.getMethod("openActivityMarketList");
                m.invoke(o);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开相机权限 android 6.0+
     */
    public void showCamera() {
        // Uses request code 1001, which resumes at openCamra once granted; below API 23 the camera
        // opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((BaseActivity) context, new String[]{Manifest.permission.CAMERA}, 1001);
            } else {
                openCamra();
            }
        }else {
            openCamra();
        }
    }

    /**
     * 选择相册图片
     * @param requestCode
     */
    public void openPic(int requestCode) {
        // Asks any image picker through ACTION_GET_CONTENT; the caller picks the request code, and
        // the result comes back to the activity.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相机
     */
    private void openCamra() {
        // The name comes from the current time in milliseconds, so captures get distinct names
        // unless two start within the same millisecond.
        picName = System.currentTimeMillis() + ".jpg";
        File file = null;
        try {
            file = new File(mFilePath + picName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!file.exists()) {
            // Creates the parent directories so the camera can write into mFilePath.
            file.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);//通过FileProvider创建一个content类型的Uri
        } else {
            fileUri = Uri.fromFile(file);
        }
        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机
        intent2.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        // The camera writes the full image to fileUri, and onActivityResult reads that file back
        // under request code 101.
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // 设置图片输出地址
        ((BaseWebViewActivity) context).startActivityForResult(intent2, 101); // 启动照相
    }

    /**
     * 调用系统安装可以打开的文件
     */
    public void openFile(){
        // Reads the request stored in data by jsMethod. Type "1" opens the URL as a network file
        // at once; otherwise a local copy under external storage in isee is opened when present,
        // and when it is absent the file is downloaded into mFilePath. Example: a path ending
        // "docs/report.pdf" with no type checks for isee/report.pdf and downloads as report.pdf. A
        // null URL does nothing.
        if(data.getUrl() != null){
            String path = data.getUrl();
            String type = "";
            if(data.getType() != null){
                type = data.getType();
            }
            String filename = path.substring(path.lastIndexOf("/") + 1);
            boolean isExist = isFileIexist(path);
            // Type "1" bypasses the existence check, so network files never download here.
            if(isExist || type.equals("1")){
                if(type.equals("1")){
                    FileUtil.openNetFileByUrl(context,path);
                }else{
                    FileUtil.openFileByUrl(context,path);
                }
            }else{
                downloadFile(path, filename,0);
            }
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param url
     * @return
     */
    public boolean isFileIexist(String url) {
        // Keeps the text after the last slash: "a/b/report.pdf" gives "report.pdf", and a value
        // without a slash is kept whole because lastIndexOf returns -1 and adding 1 gives 0.
        String path = url.substring(url.lastIndexOf("/") + 1);
        String path_new = Environment.getExternalStorageDirectory().getAbsolutePath() + "/isee" + File.separator + path;
        File file = new File(path_new);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 打开危险权限的回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Must be called by the hosting activity with its own results; each case resumes the flow
        // whose request code matches, reading the fields stored before the request. A cancelled
        // request returns empty arrays, so the length check skips it.
        switch (requestCode) {
            case 1001:// 相机权限
                // Only the first grant is checked, which is the sole permission requested with
                // this code.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamra();
                }
                break;
            case 1002:// 电话权限
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addCall();
                }
                break;
            case 1003:
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocation();
                }
                break;
            case 1005:// sd卡权限
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFile();
                }
                break;
            default:
                break;
        }
    }


    // 选择相册或拍照回调
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored, so no upload starts and the loading codes are
        // not sent.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bit = null;
            if (requestCode == 101) {// 当拍照返回时
                try {
                    // Decoding and rotating must come before saveBitMap: the rotation angle is
                    // read from the original file's EXIF data, and saving at quality 100
                    // overwrites that same file with the upright bitmap.
                    bit = FileUtil.getBitmapFormUri(fileUri,
                            context);
                    bit = FileUtil.rotaingImageView(
                            FileUtil.readPictureDegree(mFilePath + picName), bit);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileUtil.saveBitMap(mFilePath, picName, bit, 100);
                File file = null;
                try {
                    file = new File(mFilePath+picName);
                    Map<String, File> map = new HashMap<String, File>();
                    // The map is keyed by file name; uploadFiles sends it under the form field in
                    // key.
                    map.put(file.getName(), file);
                    ((BaseActivity)context).startProgressDialog();
                    // Uses the uploadUrl and key stored by the openPicture call that started this
                    // capture.
                    uploadFiles(uploadUrl, key,map);// 上传文件操作
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1) {
                showContent(intent);
            }
        }
    }

    /**
     * For each picked path the image is decoded through a Uri, saved into mFilePath under its own
     * name, and the originally picked file is added to the upload map under that name. Picks
     * sharing a file name collapse into one entry, since the later put replaces the earlier one.
     * An empty pick returns without uploading.
     */
    private void showContent(Intent intent) {
        List<String> photoes = PhotoPicker.getPhotoPaths(intent);
        if (photoes.isEmpty()) {
            return;
        }
        Map<String, File> map = new HashMap<>();//可以传入多张图片
        for (int i = 0; i < photoes.size(); i++) {
            File file =null;
            Uri uri = null;
            try {
                file = new File(photoes.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);//通过FileProvider创建一个content类型的Uri
                    } else {
                        uri = Uri.fromFile(file);
                    }
                }catch (Exception e){
                    // A file that cannot be turned into a Uri cancels the whole batch: the map
                    // becomes null, later puts throw inside the try below and are swallowed, and
                    // the final check skips the upload.
                    Toast.makeText(context,"文件不能使用，请选择拍照上传",Toast.LENGTH_LONG).show();
                    map = null;
                    uri = null;
                }

            }
            Bitmap bit = null;
            if(uri != null){
                String name = file.getName();
                try {
                    bit = FileUtil.getBitmapFormUri(uri,
                            context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileUtil.saveBitMap(mFilePath,name, bit, 100);
                try{
                    // The key is only the file name, while the value is the picked file rather
                    // than the copy just saved in mFilePath.
                    map.put(new File(mFilePath + name).getName(), file);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Null only when a Uri could not be built, as set in the catch above.
        if(map != null){
            ((BaseActivity)context).startProgressDialog();
            uploadFiles(uploadUrl, key, map);//正常上传
        }
    }

    /**
     * 上传文件
     * @param url
     * @param key
     * @param map
     */
    private void uploadFiles(String url, String key, Map<String, File> map) {
        // Code 8 goes out before the request and code 12 after either success or error, framing
        // the upload for the listener.
        interfaceJavaScript.callBack("", 8);
        Map<String,String> param = new HashMap<>();
        // Without params the form carries only the files; with params all three values are added,
        // even when some of them are null.
        if(params != null){
            param.put("orderId",params.getOrderId());
            param.put("userId",params.getUserId());
            param.put("type",params.getType());
        }
        OkHttpManager.post().params(param).files(key, map).url(url).build()
                .execute(new AbstractJsonCallback() {
                    @Override
                    public void onError(RequestException exception, String kukaError) {
                        interfaceJavaScript.callBack("", 12);
                        Toast.makeText(context, kukaError, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String responseResult) {
                        interfaceJavaScript.callBack("", 12);
                        String mwthob;
                        if(!"".equals(openMethod)){
                            // With a custom method the reply is passed through
                            // FileUtil.trimFirstAndLastChar with a double quote before being
                            // embedded: openMethod "onUp" and reply "ok" give
                            // javascript:onUp('ok'). Without one, the untrimmed reply goes to
                            // imageRs.
                            responseResult = FileUtil.trimFirstAndLastChar(responseResult,"\"");
                            mwthob = "javascript:" + openMethod + "('"+responseResult+"')";
                        }else{
                            mwthob = "javascript:" + "imageRs" + "('"+responseResult+"')";
                        }
                        // Code 4 carries a script string built for the page, the same code
                        // onLocation uses.
                        interfaceJavaScript.callBack(mwthob,
                                4);
                    }

                    // Data errors and session notices are ignored here.
                    @Override
                    public void onDataError(String errorMsg) {

                    }

                    @Override
                    public void onSessionEfficacy(String message) {

                    }
                });
    }

    /**
     * 下载文件，如图片，word,exel等
     * @param url
     * @param filename
     * @param type
     */
    public void downloadFile(String url, String filename, final int type){
        // Code 8 is sent before the request and again when onStart fires; code 12 follows on
        // success or error.
        interfaceJavaScript.callBack("", 8);
        // FileCallBack writes the response into mFilePath under the given filename and passes the
        // type value through.
        OkHttpManager.get().url(url).build().execute(new FileCallBack(mFilePath, filename,type) {
            @Override
            public void onStart(Request request, int downloadId) {
                interfaceJavaScript.callBack("", 8);
            }

            @Override
            public void onEnd(int downloadId) {

            }

            @Override
            public void onError(RequestException exception, String kukaError) {
                interfaceJavaScript.callBack("", 12);
                Toast.makeText(context, kukaError, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(File response) {
                interfaceJavaScript.callBack("", 12);
                // Pictures are announced to the media scanner and reported with code 11 and empty
                // text; any other file is reported with its absolute path under code 9.
                if(FileUtil.isPicture(response.getName())){
                    Uri contentUri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", response);//通过FileProvider创建一个content类型的Uri
                    } else {
                        contentUri = Uri.fromFile(response);
                    }
                    // The scanner broadcast asks the system to index the new image so it appears
                    // in the gallery.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                    context.sendBroadcast(scanIntent);
                    interfaceJavaScript.callBack("", 11);
                }else{
                    interfaceJavaScript.callBack(response.getAbsolutePath(), 9);
                }
            }

            // Data errors and session notices are ignored here.
            @Override
            public void onDataError(String errorMsg) {

            }

            @Override
            public void onSessionEfficacy(String message) {

            }
        });
    }

    /***************************************日志开始*************************************************/

    public void addLog(){
        // Every callback is empty, so the log request is sent without waiting for or reporting any
        // outcome.
        AbstractJsonCallback callback = new AbstractJsonCallback() {
            @Override
            public void onError(RequestException e, String kukaError) {
            }

            @Override
            public void onSuccess(String responseResult) {
            }

            @Override
            public void onDataError(String errorMsg) {

            }

            @Override
            public void onSessionEfficacy(String message) {

            }
        };
        // The log request is keyed by the user id from WebManager.
        RemoteService.getInstance().invoke(WebManager.getInstance().getUserId(), callback);
    }


    /***************************************日志结束*************************************************/

    private void addCall(){
        // Posts a call log first and places the call only in onSuccess, so a failed log post shows
        // a failure toast and no call is made. ACTION_CALL needs the CALL_PHONE permission that
        // jsMethod checks before calling here.
        AbstractJsonCallback callback = new AbstractJsonCallback() {
            @Override
            public void onError(RequestException e, String kukaError) {
                Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String responseResult) {
                // The dialled string is a fixed digit prefix followed by phoneNumber.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"555010000"+phoneNumber));
                context.startActivity(intent);
            }

            @Override
            public void onDataError(String errorMsg) {

            }

            @Override
            public void onSessionEfficacy(String message) {

            }
        };

        // If building the request body throws, pstr stays null, no log is posted and no call is
        // placed.
        String pstr = null;
        try {
            pstr = new RequestCallLog(context,getPhoneNumber(),phoneNumber,documentId).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body built from this device's number, the target number and the document id is
        // posted to the call-log service.
        if (pstr != null)
        RemoteService.getInstance().invoke(context, "http://calllog.example:9090/mcs/newmarket/mobile/mybill/addCallLog.action", pstr, callback);
    }

    /**
     * Returns an empty string when the telephony lookup throws, for example a SecurityException
     * without phone permissions; otherwise it returns whatever getLine1Number reports, which can
     * be null.
     */
    private String getPhoneNumber(){
        String phone = "";
        try {
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            phone = tm.getLine1Number();
        }catch (Exception e){
            e.printStackTrace();
        }
        return phone;
    }

}
