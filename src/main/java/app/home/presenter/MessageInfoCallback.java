/*
 * Parses the message type list response, fetched through executeGet rather than the repository,
 * into a MessageInfo and forwards it to the view.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.message.bean.MessageInfo;
import app.client.core.base.BasePresenter2.BaseCallback;

public class MessageInfoCallback extends BaseCallback {

    private final HomePresenter presenter;

    public MessageInfoCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        try {
            MessageInfo bean = JSON.parseObject(result, MessageInfo.class);
            if (bean != null) {
                presenter.dispatchResult(presenter.getMvpView(), bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
