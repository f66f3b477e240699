/*
 * Reads the mobileName field from the reply to LoginPresenter.fetchUserInfo and passes that string
 * to the login view. Nothing is delivered when the field is missing or null.
 */
package app.account;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.core.base.BasePresenter2;

public class MobileNameCallback extends BasePresenter2.BaseCallback {

    public final LoginPresenter presenter;

    public MobileNameCallback(LoginPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.isNull("mobileName")) {
                String mobileName = jsonObject.getString("mobileName");
                LoginPresenter.notifyMobileName(presenter, presenter.getMvpView(), mobileName);
            }
        } catch (JSONException e) {
            // An unparseable reply is only logged and the view gets no result.
            e.printStackTrace();
        }
    }
}
