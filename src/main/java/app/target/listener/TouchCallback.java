/*
 * Receives touch events, then a call when the touch is released.
 */
package app.target.listener;

import android.view.MotionEvent;

public interface TouchCallback {
    void onTouch(MotionEvent e);

    void onRelease();
}
