/*
 * Builds and sends the account requests. Each method packs name-value pairs into a RequestBase,
 * takes its encoded string from getPStr, and calls RemoteService with a service prefix and an
 * endpoint path. If encoding throws, the error is printed and no request is sent, so the callback
 * is never called.
 */
package app.accountlist.remote;

import android.content.Context;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

public class AccRemoteApi {
    /**
     * Shared root; each call appends "ssoauth" or "iseeServer" to pick the service.
     */
    private static final String BASE_URL = "http://portal.example:9090/zuul/";

    public void logout(Context context, AbstractJsonCallback callback) {
        // Sends the current user's id and session from the User singleton, so it must run before
        // LogoutCallback resets that User.
        String[][] params = new String[][]{
                {"userRowId", User.getInstance().getUserId() + ""},
                {"session", User.getInstance().getSession()}
        };

        String paramStr = null;
        try {
            // If encoding throws, paramStr stays null and the null check below skips the call.
            paramStr = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramStr != null)
            RemoteService.getInstance().invoke(context, BASE_URL + "ssoauth", "/mobile/logOut", paramStr, callback);
    }

    /**
     * Uses invokeGet, as checkTokenStatus does, and sends the scanned token under the "code" key.
     */
    public void grantPermission(Context context, String loginToken, AbstractJsonCallback callback) {
        String[][] params = new String[][]{
                {"code", loginToken}
        };

        String paramStr = null;
        try {
            paramStr = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramStr != null)
            RemoteService.getInstance().invokeGet(context, BASE_URL + "iseeServer", "/grantPermission", paramStr, callback);
    }

    /**
     * The mobile is the only identity sent; no password is included.
     */
    public void loginWithoutPassword(Context context, String username, AbstractJsonCallback callback) {
        String[][] params = new String[][]{
                {"userMobile", username}
        };

        String paramStr = null;
        try {
            paramStr = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramStr != null)
            RemoteService.getInstance().invoke(context, BASE_URL + "ssoauth", "/mobile/login/loginWithOutPwd", paramStr, callback);
    }

    /**
     * Validates randomPassword for this mobile; on success the presenter's callback logs in again
     * as a manager mobile that is passed separately, not necessarily this one.
     */
    public void validateRandomCode(Context context,String mobile ,String randomPassword, AbstractJsonCallback callback) {
        String[][] params = new String[][]{
                {"userMobile", mobile},
                {"validateCode", randomPassword}
        };

        String paramStr = null;
        try {
            paramStr = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramStr != null)
            RemoteService.getInstance().invoke(context, BASE_URL + "ssoauth", "/validateRandomCode", paramStr, callback);
    }

    /**
     * Token check for a scanned login; in AccScanPresenter the success string becomes
     * SaoSureActivity's code extra.
     */
    public void checkTokenStatus(Context context, String loginToken, AbstractJsonCallback callback) {
        String[][] params = new String[][]{
                {"code", loginToken}
        };

        String paramStr = null;
        try {
            paramStr = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramStr != null)
            RemoteService.getInstance().invokeGet(context, BASE_URL + "iseeServer", "/checkTokenStatus", paramStr, callback);
    }

    /**
     * currentId is sent as text, for example 42 becomes "42"; searchStr and userMobile go through
     * as given.
     */
    public void getSwitchUserList(Context context, int currentId, String searchStr, String userMobile, AbstractJsonCallback callback) {
        String[][] params = new String[][]{
                {"currentId", "" + currentId},
                {"searchStr", searchStr},
                {"userMobile", userMobile}
        };

        String paramStr = null;
        try {
            paramStr = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramStr != null)
            RemoteService.getInstance().invoke(context, BASE_URL + "ssoauth", "/mobile/getSwitchUserList", paramStr, callback);
    }

    /**
     * viewType is sent as text, for example 1 becomes "1"; on success SwitchViewCallback logs out
     * and logs back in as userMobile.
     */
    public void updateViewSwitch(Context context, String userMobile, int viewType, AbstractJsonCallback callback) {
        String[][] params = new String[][]{
                {"userMobile",userMobile},
                {"viewType", ""+viewType}
        };

        String paramStr = null;
        try {
            paramStr = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramStr != null)
            RemoteService.getInstance().invoke(context, BASE_URL + "ssoauth", "/updateViewSwitch", paramStr, callback);

    }
}
