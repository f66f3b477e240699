/*
 * Presenter for the password screen. It sends the verify-code and password-change requests through
 * one PasswordApi. The matching callbacks return the markers "sendVerifyCmd" and "modifyPassword"
 * through the static helpers. Neither request shows a loading indicator.
 */
package app.account;

import android.content.Context;

import com.valvanex.baselib.mvp.InterfaceBaseView;

import app.client.core.base.BasePresenter2;
import app.net.auth.PasswordApi;

public class PasswordPresenter extends BasePresenter2 {

    public PasswordApi passwordApi = new PasswordApi();

    // 供回调类把结果交给视图
    public static void notifyVerifyModifyPassword(PasswordPresenter presenter, InterfaceBaseView view, Object o) {
        // Both helpers deliver alike; the view tells the results apart by the marker string.
        presenter.deliverResult(view, o);
    }

    public static void notifySendVerifyCode(PasswordPresenter presenter, InterfaceBaseView view, Object o) {
        presenter.deliverResult(view, o);
    }

    public void requestDynamicPassword(Context context, String phone) {
        passwordApi.getDynamicPassword(context, phone, new PasswordSendCodeCallback(this));
    }

    public void modifyPassword(Context context, String phone, String dynamicPassword) {
        passwordApi.modifyPassword(context, phone, dynamicPassword, new PasswordModifyCallback(this));
    }

}
