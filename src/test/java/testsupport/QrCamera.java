package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hc.isee.zxing.android.CaptureActivity;
import com.valvanex.isee.R;

import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Plays the camera of the scan screen (Robolectric's camera shadow stands in for the device): the
 * preview surface appears, then the camera delivers frames showing text as a QR code made with zxing
 * while the screen asks for more. As a hand turns the phone, the code is a quarter turn further in
 * each frame: zxing misses about one drawn code in a hundred, but never the same code at all turns.
 */
public final class QrCamera {
    private QrCamera() {
    }

    public static void show(CaptureActivity capture, String text) throws WriterException {
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(capture.getCameraManager(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (int turns = 0; turns < 4 && !shadowOf(camera).isReleased(); turns++) {
            shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height, turns));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A preview frame (luminance first, then chroma) with the QR code in its top left square, turned. */
    static byte[] frame(String text, int width, int height, int quarterTurns) throws WriterException {
        int side = Math.min(width, height);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        qr.rotate(90 * quarterTurns);
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    data[y * width + x] = 0;
                }
            }
        }
        return data;
    }
}
