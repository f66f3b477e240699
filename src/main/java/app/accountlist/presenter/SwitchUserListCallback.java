/*
 * Parses the switchable user list from the response as an AccSearchBean array and delivers it to
 * the view.
 */
package app.accountlist.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.setting.bean.AccSearchBean;

import app.client.core.base.BasePresenter2;

import java.util.List;

public class SwitchUserListCallback extends BasePresenter2.BaseCallback {

    AccListPresenter presenter;

    public SwitchUserListCallback(AccListPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        List<AccSearchBean> accSearchBeans = JSON.parseArray(s, AccSearchBean.class);
        // An empty list is still delivered; only a null parse result is skipped.
        if (accSearchBeans != null)
            AccListPresenter.deliverResult(presenter, presenter.getMvpView(), accSearchBeans);
    }
}
