/*
 * Once the random code validates, logs out and logs back in without a password as the manager
 * mobile; the response body is unused.
 */
package app.accountlist.presenter;

import android.content.Context;

import app.client.core.base.BasePresenter2;

public class ValidateCodeCallback extends BasePresenter2.BaseCallback {
    AccListPresenter presenter;
    Context context;
    String manager;//手机号

    public ValidateCodeCallback(AccListPresenter accListPresenter, Context context, String manager) {
        accListPresenter.super();
        this.presenter = accListPresenter;
        this.context = context;
        this.manager = manager;
    }

    @Override
    public void onSuccess(String s) {
        // The relogin happens inside LogoutCallback, after the local data is cleared.
        presenter.logout(context,manager);
    }
}
