/*
 * After the view type is updated, logs out and then logs back in as loginId through
 * LogoutCallback; the response body is unused.
 */
package app.accountlist.presenter;

import android.content.Context;

import app.client.core.base.BasePresenter2;

public class SwitchViewCallback extends BasePresenter2.BaseCallback {
    AccListPresenter presenter;
    Context context;
    String loginId;

    public SwitchViewCallback(AccListPresenter presenter, Context context, String loginId) {
        presenter.super();
        this.presenter = presenter;
        this.context = context;
        this.loginId = loginId;
    }

    @Override
    public void onSuccess(String s) {
        // loginId becomes the phone that LogoutCallback logs back in with.
        presenter.logout(context,loginId);
    }
}
