package com.valvanex.salelist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valvanex.AndroidAlert.SweetAlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** Small helpers of the market tests: screens started as the app starts them, dialogs, the server's orders. */
final class Market {
    private Market() {
    }

    /**
     * The stand-in server with the admin signed in and handed to the market as the entry calls do.
     */
    static StandInServer start() throws Exception {
        StandInServer server = AppTestSupport.start();
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        com.valvanex.baseres.data.User user = com.valvanex.baseres.data.User.getInstance();
        Activity host = Robolectric.buildActivity(Activity.class).get();
        SaleManager.getSaleManager().openMarket(host, user.getUserId() + "", user.getUserMobile(), user.getLoginToken(), user.getSession(), 0);
        shadowOf(host).getNextStartedActivity();
        return server;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last (asserted to be of that class), running. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + screen.getSimpleName());
        }
        return open(screen, intent);
    }

    /** Hands the result the started screen set back to the activity that started it. */
    static void result(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** The showing SweetAlertDialog whose content is text. */
    static SweetAlertDialog sweet(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SweetAlertDialog && d.isShowing()
                    && text.equals(((TextView) d.findViewById(com.valvanex.baseres.R.id.alert_content)).getText().toString())) {
                return (SweetAlertDialog) d;
            }
        }
        throw new AssertionError("no dialog " + text);
    }

    static void confirm(String text) {
        sweet(text).findViewById(com.valvanex.baseres.R.id.alert_confirm).performClick();
    }

    static JSONObject order(StandInServer server, long orderId) {
        synchronized (server.state()) {
            for (Object o : server.state().getJSONObject("market").getJSONArray("orders")) {
                if (((JSONObject) o).getLongValue("orderId") == orderId) {
                    return (JSONObject) ((JSONObject) o).clone();
                }
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /** Runs the main looper (network answers arrive there) until done, at most about 5 s. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
