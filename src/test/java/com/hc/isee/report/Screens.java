package com.hc.isee.report;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.isee.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** Small steps the report, target and search screen tests share. */
public final class Screens {
    private Screens() {
    }

    /** Hosts fragment in a plain activity, the way MainBarActivity shows a tab. */
    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A pull past the refresh threshold on a SmartRefreshLayout. */
    public static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 3000, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 3000, 0));
    }

    /** The row at position, after a layout pass. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static View row(RecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    /** The dialog shown last: its text, then a tap on its confirm (true) or cancel button. */
    public static String answerDialog(boolean confirm) {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        String text = ((android.widget.TextView) dialog.findViewById(R.id.alert_content)).getText().toString();
        dialog.findViewById(confirm ? R.id.alert_confirm : R.id.alert_cancel).performClick();
        return text;
    }

    public static void edit(StandInServer server, Consumer<JSONObject> change) {
        synchronized (server.state()) {
            change.accept(server.state());
        }
    }

    /** The user's ids under key (a map userId -> ids) in the server's state. */
    public static String ids(StandInServer server, String key, int userId) {
        synchronized (server.state()) {
            return String.valueOf(server.state().getJSONObject(key).getJSONArray(String.valueOf(userId)));
        }
    }

    public static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
