/*
 * Parses the message search reply into a MessageInfo and forwards it to SearchPresenter's view
 * through deliverMessages.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.message.bean.MessageInfo;

import app.client.core.base.BasePresenter2;

public class MessageCallback extends BasePresenter2.BaseCallback {
    private final SearchPresenter presenter;

    public MessageCallback(SearchPresenter presenter) {
        // The qualified super call makes the presenter the enclosing instance of this inner
        // BaseCallback.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        MessageInfo data = JSON.parseObject(json, MessageInfo.class);
        // A null parse result is dropped without delivery.
        if (data != null) {
            SearchPresenter.deliverMessages(presenter, presenter.getMvpView(), data);
        }
    }
}
