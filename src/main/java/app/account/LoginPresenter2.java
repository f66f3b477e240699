/*
 * Presenter that sends an account, a password and verification data through
 * ResetPasswordApi.resetPassword, then lets a LoginCallback pass the response to the view.
 */
package app.account;

import android.content.Context;

import app.net.auth.ResetPasswordApi;
import app.client.core.base.BasePresenter2;
import com.valvanex.baselib.mvp.InterfaceBaseView;

public class LoginPresenter2 extends BasePresenter2 {

    public ResetPasswordApi accountApi = new ResetPasswordApi();

    // Lets callback classes outside this presenter pass a result on to the view.
    public static void deliverAccount(LoginPresenter2 presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public void login(Context context, String account, String pwd, String loginVerificationId, String verificationCode) {
        // Each call gets a fresh LoginCallback bound to this presenter, so the string response
        // reaches getMvpView() through deliverAccount.
        accountApi.resetPassword(context, account, pwd, loginVerificationId, verificationCode, new LoginCallback(this));
    }
}
