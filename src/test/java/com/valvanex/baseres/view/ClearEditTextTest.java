/*
 * ClearEditText shows a right-hand drawable once it is focused and holds text. Lifting a touch
 * inside that drawable clears the text.
 */
package com.valvanex.baseres.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    @Test
    public void tappingTheClearIconEmptiesTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit);
        // Idling the main looper lets layout run, so width and height are set before the touch
        // position is computed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        edit.requestFocus();
        edit.setText("13800000000");
        assertNotNull(edit.getCompoundDrawables()[2]);

        // One pixel left of the right padding lands inside the drawable area; only ACTION_UP is
        // sent, at half the height.
        float x = edit.getWidth() - edit.getPaddingRight() - 1;
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, edit.getHeight() / 2f, 0));

        assertEquals("", edit.getText().toString());
    }
}
