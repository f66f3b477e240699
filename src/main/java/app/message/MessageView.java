/*
 * Callbacks that RefreshCallback uses to show the loading, empty, list and message states.
 */
package app.message;

import com.hc.isee.message.bean.MessageItemInfo;

import java.util.List;

public interface MessageView {

    void hideLoading();

    void showEmpty();

    void showList();

    void showMessages(List<MessageItemInfo> data);
}
