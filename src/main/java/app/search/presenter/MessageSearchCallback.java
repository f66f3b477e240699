/*
 * Handles a message search reply: ends loading and logs the response, then, if the SearchPresenter
 * has a fragment, parses it into a MessageInfo and shows the list or the no-data view before
 * passing the results on.
 */
package app.search.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.message.bean.MessageInfo;

import app.client.core.base.BasePresenter2;
import app.log.Logger;

class MessageSearchCallback extends BasePresenter2.BaseCallback {

    private final SearchPresenter presenter;

    MessageSearchCallback(SearchPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // Loading ends first, so it also ends when no fragment is attached.
        presenter.endLoading(presenter.getMvpView());
        Logger.log(true, "SearchPresenter#onMessageSearch:" + response);
        if (null != presenter.getSearchFragment()) {
            MessageInfo searchMessageInfo = JSON.parseObject(response, MessageInfo.class);
            if (null != searchMessageInfo) {
                // An empty list selects the no-data view, and the empty list is still passed on
                // below.
                if (searchMessageInfo.getList().size() == 0) {
                    presenter.getSearchFragment().showNoDataView();
                } else {
                    presenter.getSearchFragment().showListView();
                }
                presenter.getSearchFragment().showMessageResults(searchMessageInfo.getList());
            } else {
                presenter.getSearchFragment().showNoDataView();
            }

        }
    }
}
