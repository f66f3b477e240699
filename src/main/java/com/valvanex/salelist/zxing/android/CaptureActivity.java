/*
 * Runs a camera scan loop. Once the activity is resumed and the preview surface exists, the camera
 * is opened, the preview started and one frame requested for the main-thread handler. The handler
 * decodes that frame; a miss requests the next frame, a hit ends the loop by returning the text
 * and finishing. hasSurface carries the surface's life across pause and resume, and onPause drops
 * queued frames and closes the camera, which stops the loop.
 */
package com.valvanex.salelist.zxing.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hc.isee.zxing.view.ViewfinderView;
import com.valvanex.salelist.R;

import app.client.core.barcode.camera.CameraManager;
import app.client.core.barcode.support.BeepManager;
import app.client.core.barcode.support.ErrorDialogListener;
import app.client.core.barcode.support.InactivityTimer;

/**
 * 扫一扫 of the market: reads a code (QR or bar code, e.g. a handset's IMEI) from the camera
 * preview and hands its text back to the caller as RESULT_OK with the extra "result".
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    public static final String TAG = CaptureActivity.class.getSimpleName();
    public static final int DECODE = 1;

    public CameraManager cameraManager;
    public ViewfinderView viewfinderView;
    public boolean hasSurface;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    /**
     * One reader serves every frame; resetting it after each attempt clears what the last frame
     * left.
     */
    public final MultiFormatReader reader = new MultiFormatReader();

    /** Decodes the preview frames CameraManager hands it, one after the other, until one holds a code. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Messages of another kind, or frames arriving after onPause closed the camera, are
            // dropped, so a late frame cannot restart the loop.
            if (message.what != DECODE || cameraManager == null || !cameraManager.isOpen()) {
                return;
            }
            Result result = null;
            try {
                // The preview bytes become a luminance source through CameraManager, and
                // HybridBinarizer turns it into black and white for the reader.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        cameraManager.buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2))));
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                reader.reset();
            }
            if (result != null) {
                handleDecode(result);
            } else {
                // The next frame is requested only after this one is done, so frames are decoded
                // one at a time.
                cameraManager.requestPreviewFrame(this, DECODE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the user aims at a code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        findViewById(R.id.capture_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager on each resume, since onPause closed the previous one's driver.
        cameraManager = new CameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // A surface that survived the pause won't call surfaceCreated again, so the camera starts
        // here; otherwise the callback starts it once the surface exists.
        if (hasSurface) {
            startCamera(holder);
        } else {
            holder.addCallback(this);
        }
        beepManager.reload();
        inactivityTimer.start();
    }

    @Override
    public void onPause() {
        // Removes a queued frame before the camera closes.
        handler.removeMessages(DECODE);
        inactivityTimer.cancel();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback is removed only while no surface exists.
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the camera once per surface.
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next resume then waits for surfaceCreated before starting the camera.
        hasSurface = false;
    }

    public void startCamera(SurfaceHolder holder) {
        // Returns at once when already open, so the resume path and the surface callback cannot
        // open the driver twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(handler, DECODE);
        } catch (Exception e) {
            Log.w(TAG, e);
            // Any failure while opening shows a dialog; ErrorDialogListener handles both its
            // button and its cancel.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.msg_camera_framework_bug))
                    .setPositiveButton(R.string.dialog_sure, new ErrorDialogListener(this))
                    .setOnCancelListener(new ErrorDialogListener(this))
                    .show();
        }
    }

    /** A code was read: beep, and its text goes back to the caller. */
    public void handleDecode(Result rawResult) {
        inactivityTimer.onActivity();
        beepManager.playBeep();
        Intent data = new Intent();
        data.putExtra("result", rawResult.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
