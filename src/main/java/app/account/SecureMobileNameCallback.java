/*
 * Takes the mobileName field from the reply to SecureLoginPresenter.fetchUserInfo and hands it to
 * the view. A missing or null field means no delivery.
 */
package app.account;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.core.base.BasePresenter2;

public class SecureMobileNameCallback extends BasePresenter2.BaseCallback {

    public final SecureLoginPresenter presenter;

    public SecureMobileNameCallback(SecureLoginPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsObj = new JSONObject(result);
            if (!jsObj.isNull("mobileName")) {
                String mobileName = jsObj.getString("mobileName");
                SecureLoginPresenter.notifyMobileName(presenter, presenter.getMvpView(), mobileName);
            }
        } catch (JSONException e) {
            // Malformed replies are logged only; the view receives nothing.
            e.printStackTrace();
        }
    }
}
