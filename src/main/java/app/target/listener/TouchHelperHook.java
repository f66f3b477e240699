/*
 * Hooks an ItemTouchHelper's internal gesture detector through reflection so that a press reported
 * through onShowPress starts the helper's long-press handling. The constructor puts a forwarding
 * listener in place of the detector's listener and keeps the original. The swipeEnabled flag, set
 * through setSwipeEnabled, decides whether the forwarding happens.
 */
package app.target.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.lang.reflect.Field;

public class TouchHelperHook {
    /**
     * When false, presses are not forwarded, so this hook starts no long press.
     */
    public boolean swipeEnabled = true;

    public GestureDetector.OnGestureListener originalListener;
    public ForwardingGestureListener forwardingListener;

    public TouchHelperHook(ItemTouchHelper helper) {
        this.forwardingListener = new ForwardingGestureListener();
        // Swap the ItemTouchHelper's gesture listener via reflection so a press can be forwarded as a long press.
        try {
            // Walks from ItemTouchHelper to its GestureDetectorCompat and then to that object's
            // implementation, whose listener is the one replaced.
            Field fDetector = ItemTouchHelper.class.getDeclaredField("mGestureDetector");
            fDetector.setAccessible(true);
            Object detectorCompat = fDetector.get(helper);

            Field fImpl = GestureDetectorCompat.class.getDeclaredField("mImpl");
            fImpl.setAccessible(true);
            Object impl = fImpl.get(detectorCompat);

            Field fListener = null;
            Object target = impl;
            try {
                // Some implementations hold the listener themselves; if this one does not, the
                // listener is taken from the GestureDetector stored in its mDetector field
                // instead.
                fListener = impl.getClass().getDeclaredField("mListener");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (fListener == null) {
                Field fDetector2 = impl.getClass().getDeclaredField("mDetector");
                fDetector2.setAccessible(true);
                Object detector = fDetector2.get(impl);
                target = detector;
                fListener = target.getClass().getDeclaredField("mListener");
            }
            fListener.setAccessible(true);
            // The original is read before the swap. Any reflection failure is caught, which leaves
            // originalListener null and the helper's own listener in place.
            originalListener = (GestureDetector.OnGestureListener) fListener.get(target);
            fListener.set(target, forwardingListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Only onShowPress is overridden; every other gesture callback falls back to
     * SimpleOnGestureListener's empty defaults, so after the swap the original listener gets
     * events only through this forwarding.
     */
    public class ForwardingGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onShowPress(MotionEvent e) {
            if (swipeEnabled) {
                originalListener.onLongPress(e);
            }
        }
    }
}
