/*
 * Handles the message-list response. If the presenter still has a view, it hides loading, parses a
 * MessageInfo, switches between the empty and list states and hands the messages to the view.
 */
package app.message;

import com.alibaba.fastjson.JSON;
import com.hc.isee.message.bean.MessageInfo;
import com.hc.isee.message.bean.MessageItemInfo;

import app.client.core.base.BasePresenter2;
import app.log.Logger;

import java.util.ArrayList;

public class RefreshCallback extends BasePresenter2.BaseCallback {
    private final MessagePresenter presenter;

    public RefreshCallback(MessagePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log(true, "MessagePresenter#refreshTask:" + response);

        // The view is read through the presenter on each use, so a null view skips all handling.
        if (MessagePresenter.getMessageView(presenter) != null) {
            MessagePresenter.getMessageView(presenter).hideLoading();

            MessageInfo messageInfo = JSON.parseObject(response, MessageInfo.class);
            // A null parse returns after hideLoading, so neither the empty state nor the list
            // state is shown.
            if (messageInfo == null) {
                return;
            }

            // A null list counts as empty, the same as a list with no items.
            if (messageInfo.getList() == null || messageInfo.getList().isEmpty()) {
                MessagePresenter.getMessageView(presenter).showEmpty();
            }else{
                MessagePresenter.getMessageView(presenter).showList();
            }
            // No list means no messages: the tab and its cache are emptied
            MessagePresenter.getMessageView(presenter).showMessages(messageInfo.getList() == null ? new ArrayList<MessageItemInfo>() : messageInfo.getList());
        }
    }

}
