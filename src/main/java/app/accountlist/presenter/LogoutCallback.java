/*
 * Clears local account state after a successful logout, then logs straight back in without a
 * password as the stored phone, which completes the account switch.
 */
package app.accountlist.presenter;

import android.content.Context;

import com.valvanex.fyh.httplibrary.cookie.CookieJarImpl;
import com.hc.isee.base.HcApplication;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.OkHttpManager;

import app.client.core.base.BasePresenter2;

public class LogoutCallback extends BasePresenter2.BaseCallback {
    AccListPresenter presenter;
    Context context;
    String phone;

    public LogoutCallback(AccListPresenter presenter, Context context, String phone) {
        presenter.super();
        this.presenter = presenter;
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String s) {
        //重置User实例
        User.getInstance().reset();
        //清除该帐号数据库信息
        ((HcApplication) context.getApplicationContext()).getDatabase().messageDao().deleteAll();
        ((HcApplication) context.getApplicationContext()).getDatabase().reportItemInfoDao().deleteAll();
        ((HcApplication) context.getApplicationContext()).getDatabase().targetDao().deleteAll();
        //重置登陆状态为登出
        SettingsUtil.setLogin(false, context);
        //清除cookie
        ((CookieJarImpl) OkHttpManager.getInstance().getOkHttpClient().cookieJar()).getCookieStore().removeAll();

        presenter.loginWithoutPassword(context,phone);
    }
}
