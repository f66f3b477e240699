// Stand-in for Tencent XG push's XGPushManager, a push service: binding records the account this
// device receives pushes for and answers success on the main thread with the device token;
// delAccount("*") removes every account, unregisterPush stops the device's pushes. No push arrives.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
    private static final Set<String> ACCOUNTS = Collections.synchronizedSet(new LinkedHashSet<String>());
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");
    private static boolean registered;

    public static void bindAccount(Context context, String account, final XGIOperateCallback callback) {
        ACCOUNTS.add(account);
        registered = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(TOKEN, 0);
                }
            });
        }
    }

    public static void delAccount(Context context, String account) {
        if ("*".equals(account)) {
            ACCOUNTS.clear();
        } else {
            ACCOUNTS.remove(account);
        }
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }

    /** The accounts bound on this device, while it is registered for pushes. */
    public static Set<String> getBoundAccounts() {
        return registered ? Collections.unmodifiableSet(ACCOUNTS) : Collections.<String>emptySet();
    }
}
