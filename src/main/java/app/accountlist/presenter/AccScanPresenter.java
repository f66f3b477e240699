/*
 * Handles scanned login tokens: one path checks the token and opens the confirmation screen, the
 * other grants permission. Both finish the calling activity on success, so context must be an
 * Activity.
 */
package app.accountlist.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hc.isee.setting.activity.SaoSureActivity;

import app.client.core.base.BasePresenter2;
import app.accountlist.remote.AccRemoteApi;

public class AccScanPresenter extends BasePresenter2 {
    public AccRemoteApi remoteApi;

    public AccScanPresenter() {
        remoteApi = new AccRemoteApi();
    }

    //    登录验证
    public void loginByScanCode(Context context, String loginToken) {
        remoteApi.checkTokenStatus(context, loginToken, new BaseCallback() {
            @Override
            public void onSuccess(String code) {
                // The string returned by the status check is passed on as the "code" extra for
                // SaoSureActivity.
                Intent intent = new Intent(context, SaoSureActivity.class);
                intent.putExtra("code", code);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    //    授权切换
    public void grantByScanCode(Context context, String loginToken) {
        // Only success is handled here, and the response body is ignored.
        remoteApi.grantPermission(context, loginToken, new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                ((Activity) context).finish();
            }
        });

    }

}
