/*
 * Presenter for the message screen. refreshMessages sends a GET with the user's session, token and
 * id, and RefreshCallback then reads the held MessageView to show the result. invokeService and
 * readMessage pass user or message data to remote services and ignore the response. The User
 * singleton supplies every request's credentials, so its current values are what gets sent.
 */
package app.message;

import android.content.Context;

import androidx.annotation.NonNull;

import app.accountlist.remote.AccRemoteApi;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import java.util.HashMap;
import java.util.Map;

import app.client.core.base.BasePresenter2;
import app.log.Logger;

public class MessagePresenter extends BasePresenter2 {

    public MessageView view;

    public MessagePresenter(@NonNull MessageView view) {
        this.view = view;
    }

    // Gives callback classes outside this presenter access to its view.
    public static MessageView getMessageView(MessagePresenter presenter) {
        return presenter.view;
    }

    public void refreshMessages() {
        try {
            doGet("http://server.example:9090/msgserver/app/getAppMessageTypeList", buildParams(), new RefreshCallback(this));
        }catch (Exception e) {
            Logger.log(true, "MessagePresenter refreshTask error = " + e);
        }
    }

    public void invokeService(Context context, String deviceId) {
        RemoteService rs = RemoteService.getInstance();
        BaseCallback rc = new BaseCallback() {
            @Override
            public void onSuccess(String response) {
            }
        };
        // The user id becomes a string by concatenation with "", and the empty callback discards
        // the result.
        rs.invoke(context, "http://server.example:9090/zuul/iseeServer", "" + User.getInstance().getUserId(), User.getInstance().getSession(), User.getInstance().getLoginToken(), deviceId, rc);
    }

    public final Map<String, String> buildParams() {
        Map<String, String> param = new HashMap<>();
        User user = User.getInstance();
        Logger.log(true, "userId = " + user.getUserId());
        param.put("session", user.getSession());
        param.put("token", user.getLoginToken());
        param.put("userId", user.getUserId() + "");
        // The type parameter is always sent as "1".
        param.put("type", "1");
        return param;
    }

    public final void doGet(String url, Map<String, String> params, AbstractJsonCallback callback) {
        OkHttpManager.get().url(url).params(params).build().execute(callback);
    }

    public void readMessage(Context context, String messageId, int type) {
        AccRemoteApi accRemoteApi = new AccRemoteApi();
        // The response of updateViewSwitch is ignored.
        accRemoteApi.updateViewSwitch(context, messageId, type, new BaseCallback() {
            @Override
            public void onSuccess(String response) {

            }
        });
    }
}
