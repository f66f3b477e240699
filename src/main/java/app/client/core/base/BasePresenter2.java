package app.client.core.base;

import android.content.Context;
import android.content.Intent;

import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.webviewlibrary.FileUtil;
import com.valvanex.baseres.base.BaseApplication;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.fyh.httplibrary.callback.FileCallBack;
import com.valvanex.webviewlibrary.bean.ApkItem;

import java.io.File;

import app.download.listener.DownloadListener;
import app.report.remote.ReportRemoteApi;
import network.RequestException;
import okhttp3.Request;

/**
 * Base of the app's presenters: hands results and the loading state to the attached view, and
 * downloads plugin packages.
 */
public class BasePresenter2 extends AbstractMvpPersenter {

    /** Hands data to the view; nothing happens once the view is gone. */
    protected void deliverResult(InterfaceBaseView view, Object data) {
        if (view != null) {
            view.onSuccess(data);
        }
    }

    protected void showLoading(InterfaceBaseView view) {
        if (view != null) {
            view.startProgressDialog();
        }
    }

    protected void hideLoading(InterfaceBaseView view) {
        if (view != null) {
            view.stopProgressDialog();
        }
    }

    /**
     * Downloads apkItem's package into FileUtil.getFileDataPath under the last segment of its URL,
     * reporting to listener under apkItem's position. A failed download ends with onSuccess(null).
     */
    public void download(Context context, ApkItem apkItem, final DownloadListener listener) {
        String url = apkItem.getDownloadUrl();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        OkHttpManager.get().url(url).build().execute(
                new FileCallBack(FileUtil.getFileDataPath(context), fileName, apkItem.getPosition()) {
                    @Override
                    public void onStart(Request request, int id) {
                        listener.onProgressShow(id, true);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        listener.onProgress(id, (int) (progress * 100), total);
                    }

                    @Override
                    public void onSuccess(File response) {
                        listener.onProgressShow(id, false);
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onError(RequestException e, String message) {
                        listener.onProgressShow(id, false);
                        listener.onSuccess(null);
                    }

                    @Override
                    public void onDataError(String msg) {
                        onError(new RequestException(msg, null), msg);
                    }

                    @Override
                    public void onSessionEfficacy(String msg) {
                        onError(new RequestException(msg, null), msg);
                    }
                });
    }

    /**
     * The app's one access log: records a click on the tab, entry, block or KPI with this id.
     */
    public void recordAccess(Context context, String accessId) {
        new ReportRemoteApi().requestAccessRecord(context, accessId);
    }

    /**
     * Callback of this presenter's requests: failures end the loading state and reach the view's
     * onError; an expired session sends the user to the sign-in screen ("logged in elsewhere").
     */
    public abstract class BaseCallback extends AbstractJsonCallback {

        @Override
        public void onError(RequestException e, String message) {
            InterfaceBaseView view = getMvpView();
            hideLoading(view);
            if (view != null) {
                view.onError(message);
            }
        }

        @Override
        public void onSessionEfficacy(String msg) {
            hideLoading(getMvpView());
            Context context = BaseApplication.getAppContext();
            Intent intent = new Intent();
            intent.setClassName(context, "com.hc.isee.login.activity.LoginMsgActivity");
            intent.putExtra("type", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
