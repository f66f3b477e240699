/*
 * Presenter for settings, configuration, version checks, user login and APK download. Requests go
 * out through GuideConfigApi, LoginWithoutPasswordApi and FileDownloadApi. Results come back in
 * one of two ways. Some arrive through separate callback classes, which reach the view through the
 * static deliver methods. Others arrive through anonymous callbacks inside the methods. Every
 * deliver method forwards to the same deliverResult. A finished download launches the system
 * package installer.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.net.auth.FileDownloadApi;
import app.net.auth.GuideConfigApi;
import app.net.auth.LoginWithoutPasswordApi;
import com.alibaba.fastjson.JSON;
import com.hc.isee.login.bean.ConfigureBean;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.fyh.httplibrary.callback.FileCallBack;

import java.io.File;

import app.client.core.base.BasePresenter2;
import network.RequestException;

public class UpgradePresenter extends BasePresenter2 {

    /**
     * The same instance serves requestSettings, loadConfigure and checkVersion.
     */
    public GuideConfigApi settingsApi = new GuideConfigApi();

    // The static methods below let callback classes outside this presenter pass results on to the view.
    public static void deliverSettings(UpgradePresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverVersion(UpgradePresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverNoVersion(UpgradePresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverLogin(UpgradePresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverProgress(UpgradePresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public void requestSettings(Context context) {
        settingsApi.getGuidePage(context, new SettingsCallback(this));
    }

    public void loadConfigure(final Context context, final int flag) {
        // Nothing reaches the view here; the parsed values are only stored through SettingsUtil
        // for the given context.
        settingsApi.getConfigure(context, flag, new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                ConfigureBean configureBean = JSON.parseObject(response, ConfigureBean.class);
                // fastjson's parseObject returns null for empty text, and in that case the stored
                // values stay unchanged.
                if (configureBean != null) {
                    SettingsUtil.setFeedbackurl(configureBean.getFeedbackUrl(), context);
                    SettingsUtil.setVersiondate(configureBean.getVersionDate(), context);
                }
            }
        });
    }

    public void checkVersion(Context context, int type) {
        settingsApi.checkAppVersion(context, type, new VersionCallback(this));
    }

    public void loginUser(Context context, String userName, String password) {
        // The context goes to UserLoginCallback so that, after success, it can store the phone,
        // the name and the login flag.
        new LoginWithoutPasswordApi().loginWithoutPassword(context, userName, password, new UserLoginCallback(this, context));
    }

    public void downloadApk(final Context context, String url, String fileName, String fileDir) {
        FileDownloadApi fileDownloadApi = new FileDownloadApi();
        // The callback is an anonymous inner class, so UpgradePresenter.this reaches the presenter
        // when it delivers progress.
        fileDownloadApi.downloadFile(context, url, new FileCallBack(fileName, fileDir, 0) {
            @Override
            public void inProgress(float progress, long total, int id) {
                Log.d("downloadApk", progress + "");
                // Each progress tick is sent to the view as a boxed Float.
                deliverProgress(UpgradePresenter.this, UpgradePresenter.this.getMvpView(), progress);
            }

            @Override
            public void onSuccess(File response) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", response);
                } else {
                    uri = Uri.fromFile(response);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the context may not be an Activity. The grant flags
                // let the installer open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                context.startActivity(intent);
            }

            @Override
            public void onError(RequestException e, String message) {
                Log.i("downloadApk", message);
            }

            @Override
            public void onDataError(String message) {

            }

            @Override
            public void onSessionEfficacy(String message) {

            }
        });
    }
}
