/*
 * Main-thread Handler that drives one scan. The constructor builds the decoder hints, starts the
 * camera preview and asks for the first frame. Each DECODE message carries a preview frame in obj
 * with arg1 and arg2, which are passed to buildLuminanceSource. A miss asks for the next frame, so
 * frames are decoded one after another. A hit renders a thumbnail, hands it to the activity and
 * asks for no more frames. quit clears running and the queued DECODE messages.
 */
package com.hc.isee.zxing.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.client.core.barcode.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scanning of CaptureActivity: starts the preview, decodes preview frames one after the
 * other until one holds a code, then hands the result to the activity.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    /**
     * decodeFormats null means QR codes; baseHints and characterSet are added to the decoder hints
     * when given.
     */
    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet,
                                  CameraManager cameraManager) {
        // Bound to the main looper, so frames are decoded on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // A fresh EnumMap leaves baseHints untouched while the formats and character set are
        // added.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty formats collection both fall back to QR only, and any POSSIBLE_FORMATS
        // already in baseHints is overwritten here.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        running = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(this, DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        // running stops a frame delivered after quit from being decoded.
        if (message.what != DECODE || !running) {
            return;
        }
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Runs in finally, so the decoder state is cleared after every frame, hit or miss.
            reader.reset();
        }
        if (result != null) {
            int[] pixels = source.renderThumbnail();
            int width = source.getThumbnailWidth();
            int height = source.getThumbnailHeight();
            Bitmap barcode = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
            // The scale is thumbnail width over source width, e.g. a 240-pixel thumbnail of a
            // 480-pixel source gives 0.5.
            activity.handleDecodeResult(result, barcode, (float) width / source.getWidth());
        } else {
            // Asks for exactly one more frame, so frames are decoded one after another rather than
            // piling up.
            cameraManager.requestPreviewFrame(this, DECODE);
        }
    }

    /**
     * Stops scanning: no more frames are asked for or decoded.
     */
    public void quit() {
        running = false;
        cameraManager.stopPreview();
        // Drops any DECODE message still waiting in the queue.
        removeMessages(DECODE);
    }
}
