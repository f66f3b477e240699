package app.accountlist.presenter;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.hc.isee.base.HcApplication;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.OkHttpManager;

import app.base.BasePresenter2;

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
        ((HcApplication) context.getApplicationContext()).getDatabase().getUserDao().deleteAll();
        ((HcApplication) context.getApplicationContext()).getDatabase().getRecordDao().deleteAll();
        ((HcApplication) context.getApplicationContext()).getDatabase().getCacheDao().deleteAll();
        //重置登陆状态为登出
        SettingsUtil.setLogin(false, context);
        //清除cookie
        ((ClearableCookieJar) OkHttpManager.getInstance().getOkHttpClient().cookieJar()).a();

        presenter.loginWithoutPassword(context,phone);
    }
}
