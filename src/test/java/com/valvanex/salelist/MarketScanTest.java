/*
 * Feeds the scan screen a hand-built camera frame holding a Code 128 bar code and checks that the
 * screen finishes with RESULT_OK and the code's text as its result. The surface callbacks are
 * called by hand so the screen opens its camera, and that camera's preview size sets the frame's
 * dimensions.
 */
package com.valvanex.salelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.valvanex.salelist.zxing.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The market's scan screen reads a bar code from the camera (Robolectric's shadow) and returns its text. */
@RunWith(RobolectricTestRunner.class)
public class MarketScanTest {

    @Test
    public void aBarCodeInThePreviewGoesBackAsResult() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera is read from a private field, because frames reach the screen through that
        // camera's shadow.
        Camera camera = ReflectionHelpers.getField(capture.cameraManager, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix bars = new Code128Writer().encode("860123456789012", BarcodeFormat.CODE_128, size.width, size.height / 4);
        // Width times height times 3/2 is the byte size of a YUV 4:2:0 frame; a 640 by 480 preview
        // gives 460800 bytes, all set to 255 first so the frame reads as white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < size.width; x++) {
                if (bars.get(x, y)) {
                    // Dark bar pixels go into the luminance rows starting a third of the way down,
                    // across a band a quarter of the frame's height.
                    frame[(y + size.height / 3) * size.width + x] = 0;
                }
            }
        }
        // The blank frame is sent first, and only the frame with bars is expected to produce the
        // result.
        byte[] blank = frame.clone();
        Arrays.fill(blank, (byte) 255);
        shadowOf(camera).invokePreviewCallback(blank);
        shadowOf(camera).invokePreviewCallback(frame);
        // Runs the main looper's pending work so the decoded result reaches the screen before the
        // checks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("860123456789012", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }
}
