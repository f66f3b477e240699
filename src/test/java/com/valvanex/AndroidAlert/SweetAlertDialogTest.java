/*
 * Drives a SweetAlertDialog inside a Robolectric activity. With a listener set, confirm hands the
 * dialog to that listener and leaves it showing. A cancel button with no listener of its own
 * closes the dialog. The cancel button starts hidden when no cancel text has been set.
 */
package com.valvanex.AndroidAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valvanex.baseres.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SweetAlertDialogTest {

    @Test
    public void confirmReachesListenerAndCancelWithoutListenerDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SweetAlertDialog> clicked = new ArrayList<>();
        // The method reference stores each dialog the confirm listener receives, so the test can
        // check how many calls arrived and which dialog came with them.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, 0)
                .setTitleText("提示")
                .setConfirmText("确定")
                .setConfirmClickListener(clicked::add);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.alert_cancel).getVisibility());

        dialog.findViewById(R.id.alert_confirm).performClick();
        assertEquals(1, clicked.size());
        assertSame(dialog, clicked.get(0));
        // A confirm listener takes over the click, so the dialog is not dismissed for it.
        assertTrue(dialog.isShowing());

        // The cancel text is set after show and no cancel listener is given, so the click falls
        // back to dismissing.
        dialog.setCancelText("取消");
        dialog.findViewById(R.id.alert_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
