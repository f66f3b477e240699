/*
 * Installs, removes and launches plugin APKs through RePlugin, and sends the app's entries to
 * native screens, plugin activities, web views, the sale-market module or external apps. Each
 * install path registers an APK file with RePlugin and then preloads it, reporting the INSTALLED
 * or ERROR_INSTALLED string. Each launch path reads the User singleton and copies its id, session
 * and token into intent extras, or into the WebManager or SaleManager singletons, before starting.
 * The open methods compare the installed plugin version with the ApkItem version; on a mismatch
 * they uninstall and hand the download to a presenter. Dialogs, resources and activity starts all
 * go through mContext, which some paths cast to Activity or StartActivity.
 */
package com.hc.isee.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.hc.isee.base.HcApplication;
import com.hc.isee.login.activity.StartActivity;
import com.hc.isee.login.bean.IsaleParam;
import com.hc.isee.target.activity.MyTargetActivity;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.util.DES3Util;
import com.valvanex.baselib.util.DeviceUtil;
import com.valvanex.webviewlibrary.FileUtil;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.isee.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.webviewlibrary.WebManager;
import com.valvanex.webviewlibrary.bean.ApkItem;

import app.client.core.base.BasePresenter2;
import app.download.listener.TaskListener;
import app.download.listener.DownloadListener;
import app.home.presenter.HomePresenter;

import java.io.File;
import java.net.URLEncoder;

public class ApkOperatorManager {

    /**
     * The type argument of openActivityForMain is compared only with TYPE_START, which shows an
     * update dialog; any other value, including TYPE_UPDATE and TYPE_STORE, uninstalls and
     * downloads at once.
     */
    public static final int TYPE_START=1;//开机启动
    public static final int TYPE_UPDATE=2;//升级
    public static final int TYPE_STORE=0;//插件商店

    /**
     * The install and uninstall methods return these strings, and callers test them with equals,
     * so a change to the text must match on both sides.
     */
    public static final String INSTALLED = "安装完成";
    public static final String ERROR_INSTALLED = "安装失败";
    public static final String ERROR_CONNECTED = "链接失败";
    public static final String ERROR_UNINSTALLED = "卸载失败";
    public static final String ERROR_PERMISSION="没有权限";
    public static final String SUCCESS_UNINSTALLED="卸载成功";

    /**
     * Shared by every method for resources, dialogs, FileUtil paths and startActivity;
     * openActivityForMain and openActivityForTypeHtml take their own context parameter, which
     * shadows this field inside those methods.
     */
    public Context mContext;
    public HcApplication hcApplication;
    /**
     * Casts the application context, so this throws ClassCastException unless the app's
     * Application class is HcApplication.
     */
    public ApkOperatorManager(Context context) {
        this.mContext = context;
        hcApplication= (HcApplication) mContext.getApplicationContext();

    }

    /**
     * Takes the application object directly and skips the cast that the one-argument constructor
     * does.
     */
    public ApkOperatorManager(Context mContext, HcApplication hcApplication) {
        this.mContext = mContext;
        this.hcApplication = hcApplication;
    }

    /**
     * 安装一个apk
     *
     * @param apkItem 需要安装的apk
     */
    public String installApk(ApkItem apkItem) {
        // Installs from the path stored in saveDirPath, and a null PluginInfo means the install
        // failed; this runs synchronously on the calling thread, which in the dialog listeners
        // below is the UI thread.
        PluginInfo info = RePlugin.install(apkItem.getSaveDirPath());
        // Registration alone is not enough: preload of the plugin by name must also succeed, or
        // the result is still ERROR_INSTALLED.
        if (info != null) {
            //success
            if (RePlugin.preload(info.getName())) {
                return INSTALLED;

            } else {
                return ERROR_INSTALLED;
            }
        } else {
            return ERROR_INSTALLED;
        }
    }

    /**
     * 卸载apk
     *
     * @param apkItem 需要卸载的apk
     */
    public String deleteApk(ApkItem apkItem) {
        // Uninstalls by package name and maps RePlugin's boolean result onto the two uninstall
        // strings.
        boolean delete=RePlugin.uninstall(apkItem.getPackageName());
        if (delete){
            return SUCCESS_UNINSTALLED;
        }else {
            return ERROR_UNINSTALLED;
        }
    }

    /**
     * 打开apk
     * @param  apkItem 需要打开的apk
     */
    public void openApk(ApkItem apkItem) {
        // Starts the plugin's launcher activity by explicit component and passes the user's
        // credentials as extras.
        Intent i = new Intent();
        User user = User.getInstance();
        i.setComponent(new ComponentName(apkItem.getPackageName(), apkItem.getLauncherActivityName()));
        i.putExtra("userId", user.getUserId());
        // Here userAccount carries the mobile number, while openActivity and openZjView send
        // getUserAccount under the same key.
        i.putExtra("userAccount", user.getUserMobile());
        i.putExtra("userName", user.getUserName());
        i.putExtra("session", user.getSession());
        // token and loginToken both carry the login token, so a plugin that reads either key gets
        // the same value.
        i.putExtra("token", user.getLoginToken());
        i.putExtra("loginToken", user.getLoginToken());
        // getUserInfo() is dereferenced, so the user info must already be loaded.
        i.putExtra("companyName", user.getUserInfo().getCompanyName());
        i.putExtra("type", 2);
        RePlugin.startActivity(mContext, i);
    }

    /**
     * Runs the install on an AsyncTask, and the callback is told the outcome on the main thread
     * through onPostExecute.
     */
    public void installApkForFile(File file,TaskListener installCallback){
        new InstallApkTask(file,installCallback).execute();
    }


    public boolean isApkInstall(ApkItem apkItem){
        return RePlugin.isPluginInstalled(apkItem.getPackageName());
    }

    /**
     * 打开插件的启动页，并传入当前用户
     */
    public void openActivity(Activity activity, ApkItem apkItem) {
        User user = User.getInstance();
        Intent i = new Intent();
        i.setComponent(new ComponentName(apkItem.getPackageName(), apkItem.getLauncherActivityName()));
        i.putExtra("userId", user.getUserId());
        i.putExtra("userAccount", user.getUserAccount());
        i.putExtra("userName", user.getUserName());
        i.putExtra("session", user.getSession());
        i.putExtra("token", user.getLoginToken());
        i.putExtra("loginToken", user.getLoginToken());
        i.putExtra("user", user);
        RePlugin.startActivity(activity, i);
    }

    /**
     * 启动页检查主插件版本：版本一致则继续启动，否则按类型提示升级或直接下载
     */
    public void openActivityForMain(final Context mContext, final ApkItem apkItem, int type, DialogInterface.OnKeyListener keyListener, final BasePresenter2 basePresenter, final DownloadListener downloadListener){
        // Integer.valueOf parses the item's version string and throws NumberFormatException if it
        // is not numeric; it is then compared by value with the installed version, so installed 3
        // with item "3" goes on to navigateNext, while item "4" or no plugin takes one of the
        // update branches.
        PluginInfo pluginInfo=RePlugin.getPluginInfo(apkItem.getPackageName());
        if (pluginInfo != null && pluginInfo.getVersion()==Integer.valueOf(apkItem.getVersion())){
            ((StartActivity) mContext).navigateNext();
        } else if (type==TYPE_START) {
            // The dialog text joins two string resources and puts the item's enter URL after the
            // update-name label.
            String message = mContext.getResources().getString(R.string.title_need_update) + "\n";
            message = message + mContext.getResources().getString(R.string.title_update_name) + apkItem.getEnterUrl() + "\n";
            // The caller's keyListener goes to the dialog, so the caller decides what the back key
            // does while the prompt is shown.
            DialogUtil.dialog(mContext, mContext.getResources().getString(R.string.title_has_newvision), message,
                    mContext.getResources().getString(R.string.install), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The old plugin is removed before the new one is downloaded, so the
                            // download replaces it.
                            if (isApkInstall(apkItem)) {
                                deleteApk(apkItem);
                            }
                            // With a null or empty download URL the install button only closes the
                            // dialog and nothing is fetched.
                            if (apkItem.getDownloadUrl() != null && !"".equals(apkItem.getDownloadUrl())) {
                                basePresenter.download(mContext, apkItem, downloadListener);
                            }
                        }
                    }, keyListener);
        } else {
            // On this branch the download is not checked for a URL, and navigateNext runs at once
            // without waiting for the download to finish.
            if (isApkInstall(apkItem)) {
                deleteApk(apkItem);
            }
            basePresenter.download(mContext, apkItem, downloadListener);
            ((StartActivity) mContext).navigateNext();
        }
    }


    //安装任务
    public class InstallApkTask extends AsyncTask<Void, Void, String> {

        public File file;
        public TaskListener installCallback;

        public InstallApkTask(File file, TaskListener installCallback) {
            this.file = file;
            this.installCallback = installCallback;
        }

        /**
         * Only the file's name is used: the install path is the FileUtil data directory plus that
         * name, so a file at some/dir/demo.apk is installed from the data path plus "demo.apk",
         * and the file must already sit there.
         */
        @Override
        public String doInBackground(Void... voids) {
            String filename=file.getName();
            PluginInfo info = RePlugin.install(FileUtil.getFileDataPath(mContext)+filename);
            if (info != null) {
                //success
                if (RePlugin.preload(info.getName())) {
                    return INSTALLED;
                } else {
                    return ERROR_INSTALLED;
                }
            } else {
                return ERROR_INSTALLED;
            }
        }

        /**
         * doInBackground always returns one of the constants, so s is never null; INSTALLED leads
         * to onStart, and any other result leads to onComplete.
         */
        @Override
        public void onPostExecute(String s) {
            if (s.equals(INSTALLED)){
                if (installCallback!=null){
                    installCallback.onStart();
                }
            }else {
                if (installCallback!=null){
                    installCallback.onComplete();
                }
            }
        }
    }


    /**************************启动的几种模式*************************/

    /**
     * 打开原生页面，TargetAllActivity 跳转到我的目标页
     */
    public void openActivityForTypeOne(String url,String className,String title){
        // A class name containing "TargetAllActivity" opens MyTargetActivity for result with
        // request code 103; this casts mContext to Activity, and url and title are not used on
        // this branch.
        if(className.contains("TargetAllActivity")){
            Intent intent = new Intent(mContext,MyTargetActivity.class);
            ((Activity)mContext).startActivityForResult(intent,103);
        }else{
            // Other class names are resolved inside this app's package; any failure, such as an
            // undeclared class, is caught and shown as a toast instead of crashing.
            try {
                Intent intent =new Intent();
                intent.setClassName(mContext, className);
                intent.putExtra("entryType", 0);
                intent.putExtra("type", 2);
                intent.putExtra("title", title);
                intent.putExtra("isSale", false);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }catch (Exception e){
                ToastUtil.show(mContext,"新版本迁移中，敬请期待!");
            }
        }
    }

    /**
     * 打开分支页面：androidPkg 为已安装插件时带上当前用户打开插件页面，否则按类名打开原生页面
     */
    public void openZjView(String androidPkg, String androidClass, String title){
        // The plugin branch needs a non-null package that RePlugin reports as installed; otherwise
        // the same class name is opened as a native screen with an empty url.
        if (androidPkg != null && RePlugin.isPluginInstalled(androidPkg)) {
            User user = User.getInstance();
            Intent i = new Intent();
            i.setComponent(new ComponentName(androidPkg, androidClass));
            i.putExtra("userId", user.getUserId());
            i.putExtra("userAccount", user.getUserAccount());
            i.putExtra("userName", user.getUserName());
            i.putExtra("session", user.getSession());
            i.putExtra("token", user.getLoginToken());
            i.putExtra("loginToken", user.getLoginToken());
            i.putExtra("title", title);
            RePlugin.startActivity(mContext, i);
        } else {
            openActivityForTypeOne("", androidClass, title);
        }
    }

    /**
     * The page opens with the current session passed straight to openWebview, after the
     * closed-show, title and app flags are set on the shared WebManager instance.
     */
    public void openActivityForTypeTwo(String url, String className, String title){
        User user=User.getInstance();
        WebManager.getInstance().setClosedShow(true);
        WebManager.getInstance().setTitle(title);
        WebManager.getInstance().setApp(false);
        WebManager.getInstance().openWebview(mContext, url,"#1B82D1",user.getSession());
    }


    /**
     * 5-H5插件：按系统编号跳转第三方应用，未安装时提示到下载地址下载
     */
    public void openActivityForTypeFive(String  target, String className, int systemId, String appUrl){
        // systemId chooses how target is read: 9841 uses it as an intent action, 9181 ignores it
        // and builds a custom-scheme URI, and every other id uses it as the package of an explicit
        // component.
        try {
            if (systemId == 9841) {
                Intent intent = new Intent(target);
                // FLAG_ACTIVITY_NEW_TASK lets this start succeed even when mContext is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (systemId == 9181) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The login parameter is the group user id appended to a fixed field string,
                // DES3-encoded by DES3Util and then URL-encoded in UTF-8 so it fits in the query.
                intent.setData(Uri.parse("JT.YGD://MAIN?login="
                        + URLEncoder.encode(DES3Util.encode("staffCode=&accNbr=&area=&hrCode="
                        + User.getInstance().getUserInfo().getGroupUserId(), "DES3_KEY_PLACEHOLDER"), "UTF-8")));
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(target, className));
                // Only 9721 and 733 add extras; every explicit-component launch gets ACTION_VIEW
                // set after the extras.
                if (systemId == 9721) {
                    Bundle bundle = new Bundle();
                    bundle.putString("systemid", "iSee");
                    intent.putExtras(bundle);
                } else if (systemId == 733) {
                    // The IsaleParam's toString is turned to bytes with the platform charset and
                    // Base64-encoded, and Base64.DEFAULT wraps long output with line breaks.
                    intent.putExtra("data", Base64.encodeToString(
                            new IsaleParam("APP_KEY_PLACEHOLDER",
                                    User.getInstance().getUserInfo().getGroupUserId(),
                                    DeviceUtil.getDeviceID(mContext),
                                    StrUtil.stampToDate(System.currentTimeMillis()),
                                    "APP_CODE_PLACEHOLDER"
                                            + StrUtil.stampToDate(System.currentTimeMillis()) +
                                            (int) (Math.random() * 10) + (int) (Math.random() * 10), "APP_CODE_PLACEHOLDER"
                                    , Build.MODEL,
                                    User.getInstance().getLoginName()).toString().getBytes(), Base64.DEFAULT));
                }
                intent.setAction(Intent.ACTION_VIEW);
                mContext.startActivity(intent);
            }
        } catch (ActivityNotFoundException anf) {
            // An app that is not installed lands here, and the dialog offers to open appUrl so it
            // can be installed.
            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, 0);
            pDialog.setCanceledOnTouchOutside(true);
            // Ids with no case here, for example a generic component id, still get the dialog,
            // only without content text.
            switch (systemId) {
                case 9181:
                    pDialog.setContentText(mContext.getResources().getString(R.string.dialog_isale3));
                    break;
                case 733:
                    pDialog.setContentText(mContext.getResources().getString(R.string.dialog_isale2));
                    break;
                case 9721:
                    pDialog.setContentText(mContext.getResources().getString(R.string.wv_dialog_yw));
                    break;
                case 9841:
                    pDialog.setContentText(mContext.getResources().getString(R.string.wv_dialog_azw));
                    break;
                case 9661:
                    pDialog.setContentText(mContext.getResources().getString(R.string.wv_dialog_isale));
                    break;
            }
            pDialog.setConfirmText(mContext.getResources().getString(R.string.dialog_install))
                    .setCancelText(mContext.getResources().getString(R.string.dialog_unstall))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Confirm dismisses the dialog and opens appUrl with a VIEW intent, leaving
                    // the browser or store that handles the URI to do the download.
                    sweetAlertDialog.dismiss();
                    Intent intent1 = new Intent();
                    intent1.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(appUrl);
                    intent1.setData(content_url);
                    mContext.startActivity(intent1);
                }
            }).show();
        } catch (Exception e) {
            // Any other failure, including an encoding error from the 9181 branch, is printed and
            // swallowed, so the user sees nothing.
            e.printStackTrace();
        }

    }

    /**
     * 7:H5加插件
     */
    public void openActivityForTypeSeven(final ApkItem apkItem, final int syetemId, final BasePresenter2 basePresenter, final DownloadListener downloadListener){
        // For 7292 the market module opens directly with the user's credentials, and apkItem is
        // ignored.
        User user=User.getInstance();
        if (syetemId==7292) {
            SaleManager.getSaleManager().setUserName(user.getUserName());
            SaleManager.getSaleManager().openMarket(mContext, user.getUserId() + "", user.getUserMobile(), user.getLoginToken(), user.getSession(), user.getUserInfo().getMarketVersion());
        }else {
            PluginInfo pluginInfo=RePlugin.getPluginInfo(apkItem.getPackageName());
            // No plugin record, or an installed version different from the item's numeric version,
            // means the user must download; as in openActivityForMain, a non-numeric version
            // throws.
            if (pluginInfo == null ||(pluginInfo.getVersion()!=Integer.valueOf(apkItem.getVersion()))){
                // 提示下载
                SweetAlertDialog pDialog = new SweetAlertDialog(mContext, 0);
                pDialog.setContentText(mContext.getResources().getString(R.string.dialog_version_defaul));
                pDialog.setTitleText(mContext.getResources().getString(R.string.dialog_title));
                pDialog.setConfirmText(mContext.getResources().getString(R.string.dialog_sure));
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // On confirm the stale plugin is uninstalled first, and the download runs
                        // only when a non-empty URL exists, using the caller's presenter and
                        // listener.
                        if (isApkInstall(apkItem)) {
                            deleteApk(apkItem);
                        }
                        if (apkItem.getDownloadUrl() != null && !"".equals(apkItem.getDownloadUrl())) {
                            basePresenter.download(mContext, apkItem, downloadListener);
                        }
                    }
                });
                pDialog.setCancelText(mContext.getResources().getString(R.string.dialog_btn_cancel));
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                pDialog.show();
            }else {
                if (isApkInstall(apkItem)){
                    // The item's package name is replaced with the one RePlugin holds, so openApk
                    // targets the installed plugin's real package.
                    apkItem.setPackageName(pluginInfo.getPackageName());
                    // 725 opens the item's enter URL in a web view instead of starting the plugin
                    // activity.
                    if (syetemId==725) {
                        openH5(user, mContext, apkItem.getEnterUrl(), "#1B82D1", false, false);
                    } else {
                        openApk(apkItem);
                    }
                }else {
                    //存在直接安装
                    String downloadFileName=apkItem.getDownloadUrl().substring(apkItem.getDownloadUrl().lastIndexOf("/")+1);
                    // saveDirPath must point at the downloaded file before installApk(ApkItem)
                    // runs, because that method installs from this path.
                    apkItem.setSaveDirPath(FileUtil.getFileDataPath(mContext)+downloadFileName);
                    SweetAlertDialog pDialog = new SweetAlertDialog(mContext, 3);
                    pDialog.setContentText(mContext.getResources().getString(R.string.dialog_install_defaul));
                    pDialog.setTitleText(mContext.getResources().getString(R.string.dialog_title));
                    pDialog.setConfirmText(mContext.getResources().getString(R.string.dialog_sure));
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // The install runs synchronously on confirm, and only a failure gives
                            // feedback, as a toast.
                            if (!INSTALLED.equals(installApk(apkItem))) {
                                ToastUtil.show(mContext, ERROR_INSTALLED);
                            }
                        }
                    });
                    pDialog.setCancelText(mContext.getResources().getString(R.string.dialog_btn_cancel));
                    pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    pDialog.show();

                }
            }
        }

    }

    /**
     * This follows the same flow as openActivityForTypeSeven, with two differences: 802 users
     * whose pqzFlag is "1" go to their configured URL, and downloads use a new HomePresenter with
     * a progress dialog built here.
     */
    public void openActivityForTypeHtml(final Context mContext, final ApkItem apkItem, final int syetemId){
        // filter 802
        final SweetAlertDialog progressBar = new SweetAlertDialog(mContext, 6);
        progressBar.setCancelable(true);
        progressBar.setCanceledOnTouchOutside(false);
        User user=User.getInstance();
        if ("1".equals(user.getUserInfo().getPqzFlag()) && syetemId==802){
            WebManager.getInstance().setClosedShow(true);
            WebManager.getInstance().setTitle("");
            WebManager.getInstance().setApp(false);
            // The web view gets an empty title and an empty session for this URL.
            WebManager.getInstance().openWebview(mContext, user.getUserInfo().getGoPqzurl(),"#1B82D1","");
        } else if (syetemId==7292) {
            SaleManager.getSaleManager().setUserName(user.getUserName());
            SaleManager.getSaleManager().openMarket(mContext, user.getUserId() + "", user.getUserMobile(), user.getLoginToken(), user.getSession(), user.getUserInfo().getMarketVersion());
        }else {
            // The version rule matches openActivityForTypeSeven: a missing plugin or a different
            // numeric version leads to the download prompt.
            PluginInfo pluginInfo = RePlugin.getPluginInfo(apkItem.getPackageName());
            if (pluginInfo == null || (pluginInfo.getVersion() != Integer.valueOf(apkItem.getVersion()))) {
                // 提示下载
                SweetAlertDialog pDialog = new SweetAlertDialog(mContext, 0);
                pDialog.setContentText(mContext.getResources().getString(R.string.dialog_version_defaul));
                pDialog.setTitleText(mContext.getResources().getString(R.string.dialog_title));
                pDialog.setConfirmText(mContext.getResources().getString(R.string.dialog_sure));
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        if (isApkInstall(apkItem)) {
                            deleteApk(apkItem);
                        }
                        if (apkItem.getDownloadUrl() != null && !"".equals(apkItem.getDownloadUrl())) {
                            HomePresenter homePresenter=new HomePresenter();
                            // The listener is built here instead of being passed in, so this
                            // method owns the whole download, progress and install cycle.
                            homePresenter.download(mContext, apkItem, new DownloadListener() {
                                @Override
                                public void onProgressShow(int tag, boolean isShow) {
                                    // The progress dialog is shown only when isShow is true, and
                                    // it is closed only in onSuccess.
                                    if (isShow)
                                        progressBar.show();
                                }

                                @Override
                                public void onProgress(int tag, int progress, long max) {
                                progressBar.setPrograss(progress);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file != null) {
                                        // installApk(File) uses only the file name, resolved under
                                        // the data path from the mContext field, while the dialogs
                                        // use the context parameter.
                                        String result = installApk(file);
                                        progressBar.dismiss();
                                        SweetAlertDialog pDialog=new SweetAlertDialog(mContext,0);
                                        // The result dialog title shows success only when the
                                        // install returned exactly INSTALLED.
                                        if (result.equals(ApkOperatorManager.INSTALLED)) {
                                            pDialog.setTitleText(mContext.getResources().getString(R.string.dialog_install_success));
                                        } else {
                                            pDialog.setTitleText(mContext.getResources().getString(R.string.error_install));
                                        }
                                        pDialog.setConfirmText(mContext.getResources().getString(R.string.dialog_sure));
                                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                                        pDialog.show();
                                    } else {
                                        // A null file closes the progress dialog without any
                                        // message.
                                        progressBar.dismiss();
                                    }
                                }
                            });
                        }
                    }
                });
                pDialog.setCancelText(mContext.getResources().getString(R.string.dialog_btn_cancel));
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                pDialog.show();
            } else {
                if (isApkInstall(apkItem)) {
                    // As in openActivityForTypeSeven, the real package name is copied over before
                    // opening; openApk starts from the mContext field, and openH5 uses the context
                    // parameter.
                    apkItem.setPackageName(pluginInfo.getPackageName());
                    if (syetemId==725) {
                        openH5(user,mContext,apkItem.getEnterUrl(),"#1B82D1",false,false);
                    } else {
                        openApk(apkItem);
                    }
                } else {//存在直接安装
                    // The file name is taken after the last slash of the download URL, and the
                    // install on confirm reads it from the data directory.
                    String downloadFileName = apkItem.getDownloadUrl().substring(apkItem.getDownloadUrl().lastIndexOf("/") + 1);
                    apkItem.setSaveDirPath(FileUtil.getFileDataPath(mContext) + downloadFileName);
                    SweetAlertDialog pDialog = new SweetAlertDialog(mContext, 3);
                    pDialog.setContentText(mContext.getResources().getString(R.string.dialog_install_defaul));
                    pDialog.setTitleText(mContext.getResources().getString(R.string.dialog_title));
                    pDialog.setConfirmText(mContext.getResources().getString(R.string.dialog_sure));
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            if (!INSTALLED.equals(installApk(apkItem))) {
                                ToastUtil.show(mContext, ERROR_INSTALLED);
                            }
                        }
                    });
                    pDialog.setCancelText(mContext.getResources().getString(R.string.dialog_btn_cancel));
                    pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    pDialog.show();

                }
            }
        }

    }

    /**
     * The credentials are loaded into the shared SaleManager first, then SaleListActivity in this
     * package is started by name with a fixed topic, log id and empty filters.
     */
    public void openActivityMarketList(){
        User user=User.getInstance();
        SaleManager.getSaleManager().setToken(user.getLoginToken());
        SaleManager.getSaleManager().setSession(user.getSession());
        SaleManager.getSaleManager().setUserId(user.getUserId()+"");
        SaleManager.getSaleManager().setMarketVersion(user.getUserInfo().getMarketVersion());
        SaleManager.getSaleManager().setUserName(user.getUserName());
        Intent lIntent = new Intent();
        lIntent.setClassName(mContext, "com.valvanex.salelist.activity.SaleListActivity");
        lIntent.putExtra("topicId","13060");
        lIntent.putExtra("topicName","欠费催交");
        lIntent.putExtra("logId","521");
        lIntent.putExtra("keywords","");
        lIntent.putExtra("timeType","");
        lIntent.putExtra("timeValue","");
        mContext.startActivity(lIntent);
    }
    /**
     * This delegates to SaleManager.openMarket with the user's id, mobile, token, session and
     * market version.
     */
    public void openActivityMarket(){
        User user=User.getInstance();
        SaleManager.getSaleManager().setUserName(user.getUserName());
        SaleManager.getSaleManager().openMarket(mContext, user.getUserId() + "", user.getUserMobile(), user.getLoginToken(), user.getSession(), user.getUserInfo().getMarketVersion());
    }
    /**
     * The credentials are loaded into SaleManager the same way as in openActivityMarketList; logId
     * must not be null, because equals is called on it.
     */
    public void openActivityMarket(String logId){
        User user=User.getInstance();
        SaleManager.getSaleManager().setToken(user.getLoginToken());
        SaleManager.getSaleManager().setSession(user.getSession());
        SaleManager.getSaleManager().setUserId(user.getUserId()+"");
        SaleManager.getSaleManager().setMarketVersion(user.getUserInfo().getMarketVersion());
        SaleManager.getSaleManager().setUserName(user.getUserName());
        Intent lIntent = new Intent();
        lIntent.setClassName(mContext, "com.valvanex.salelist.activity.SaleHomeActivity");
        // A log id of "521" selects the first title, and any other id selects the second.
        if (logId.equals("521")){
            lIntent.putExtra("title", "处理中");
        }else
            lIntent.putExtra("title", "待接单");
        lIntent.putExtra("orderOpenSource", 1);
        lIntent.putExtra("logId",logId);
        mContext.startActivity(lIntent);
    }
    /**
     * This starts the main plugin's home activity with the User attached and returns RePlugin's
     * result, which is false when the start did not happen.
     */
    public boolean openMain(Activity activity){
        User user=User.getInstance();
        Intent intent=new Intent();
        intent.setComponent(new ComponentName("com.valvanex.isee.main", "com.valvanex.isee.main.home.activity.MainBarActivity"));
        intent.putExtra("user",user);
        boolean b= RePlugin.startActivity(activity, intent);
        return b;
    }

    /**
     * This does the same as InstallApkTask.doInBackground but synchronously: only the name is
     * kept, so the APK must already be in the FileUtil data directory.
     */
    public String installApk(File file){
        String filename=file.getName();
        PluginInfo info = RePlugin.install(FileUtil.getFileDataPath(mContext)+filename);
        if (info != null) {
            //success
            if (RePlugin.preload(info.getName())) {
                return INSTALLED;
            } else {
                return ERROR_INSTALLED;
            }
        } else {
            return ERROR_INSTALLED;
        }
    }

    /**
     * This reads the User itself, then puts the user id, token and session on WebManager and
     * passes an empty last argument to openWebview; the title is always cleared.
     */
    public void openH5(Context context,String url,String color, boolean isApp, boolean showShare){
        User user=User.getInstance();
        WebManager.getInstance().setClosedShow(true);
        WebManager.getInstance().setApp(isApp);
        WebManager.getInstance().setTitle("");
        WebManager.getInstance().setUserId(user.getUserId()+"");
        WebManager.getInstance().setToken(user.getLoginToken());
        WebManager.getInstance().setSession(user.getSession());
        WebManager.getInstance().openWebview(context, url,color,"");
    }
    /**
     * This matches the other openH5 except that the caller supplies the User, as
     * openActivityForTypeSeven and openActivityForTypeHtml do with the instance they already hold.
     */
    public void openH5(User user,Context context,String url,String color, boolean isApp, boolean showShare){

        WebManager.getInstance().setClosedShow(true);
        WebManager.getInstance().setApp(isApp);
        WebManager.getInstance().setTitle("");
        WebManager.getInstance().setUserId(user.getUserId()+"");
        WebManager.getInstance().setToken(user.getLoginToken());
        WebManager.getInstance().setSession(user.getSession());
        WebManager.getInstance().openWebview(context, url,color,"");
    }

}
