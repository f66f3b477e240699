/*
 * Runs a camera barcode-scanning screen. initView sets up the layout, the keep-screen-on flag, an
 * inactivity timer and a beep sound; each onResume creates a fresh CameraManager and starts the
 * camera once a preview surface exists. startCamera opens the camera driver and creates a
 * CaptureActivityHandler with the decode settings. handleDecodeResult stops scanning, beeps and
 * passes a non-empty decoded text to the presenter's loginByScanCode, and onError shows a dialog
 * whose confirm button restarts the preview. The hasSurface flag, shared with the surface
 * callbacks, decides whether the camera starts at once or waits for surfaceCreated.
 */
package com.hc.isee.zxing.android;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.hc.isee.base.BaseActivity;
import com.hc.isee.util.LogDebug;
import com.hc.isee.zxing.view.ViewfinderView;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import com.google.zxing.Result;
import app.accountlist.presenter.AccScanPresenter;
import app.client.core.barcode.support.BeepManager;
import app.client.core.barcode.support.ErrorDialogListener;
import app.client.core.barcode.support.InactivityTimer;
import app.client.core.barcode.camera.CameraManager;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * This activity opens the camera and scans barcodes. It draws a viewfinder to
 * help the user place the barcode correctly and hands a successful scan to
 * the presenter.
 *
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

  public static final String TAG = CaptureActivity.class.getSimpleName();

  /**
   * Null while not scanning: stopScanning and onPause quit and clear it, and startCamera creates
   * one only when it is null.
   */
  public CaptureActivityHandler handler;
  public ViewfinderView viewfinderView;
  /**
   * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether to start
   * the camera now, and onPause uses it to decide whether to unregister the callback.
   */
  public boolean hasSurface;
  /**
   * Handed to CaptureActivityHandler when it is created; onResume resets the formats and character
   * set to null.
   */
  public Collection<BarcodeFormat> decodeFormats;
  public Map<DecodeHintType, ?> decodeHints;
  public String characterSet;
  public InactivityTimer inactivityTimer;
  public BeepManager beepManager;
  public CameraManager cameraManager;

  /**
   * Kept with its concrete type so handleDecodeResult can call loginByScanCode.
   */
  public AccScanPresenter presenter;

  public ImageButton backButton;

  @Override
  public AbstractMvpPersenter createPresenter() {
    presenter = new AccScanPresenter();
    return presenter;
  }

  @Override
  public void init() {

  }

  @Override
  public void loadData() {

  }

  @Override
  public void onSuccess(Object data) {

  }

  @Override
  public ArrayMap<Integer, String> moduleConfig() {
    return null;
  }

  /**
   * 初始化一些辅助类，如InactivityTimer（休眠）、Beep（声音）
   */
  @Override
  public void initView(Bundle savedInstanceState) {
    StatusBarColorUtil.setColor(this, Color.parseColor("#99000000"));
    Window window = getWindow();
    // 保持Activity处于唤醒状态
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.activity_capture);
    hasSurface = false;
    // Created once here; onResume starts or reloads them, onPause cancels or closes them, and
    // onDestroy shuts the timer down.
    inactivityTimer = new InactivityTimer(this);
    beepManager = new BeepManager(this);

    backButton = findViewById(R.id.capture_imageview_back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

  }

  public CameraManager getCameraManager() {
    return cameraManager;
  }

  @Override
  public void onResume() {
    super.onResume();

    // A new CameraManager on every resume, with the viewfinder pointed at it; onPause closes its
    // driver.
    cameraManager = new CameraManager(getApplication());

    viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
    viewfinderView.setCameraManager(cameraManager);


    handler = null;

    SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    if (hasSurface) {
      // The activity was paused but not stopped, so the surface still
      // exists. Therefore
      // surfaceCreated() won't be called, so init the camera here.
      startCamera(surfaceHolder);
    } else {
      // Install the callback and wait for surfaceCreated() to init the
      // camera.
      surfaceHolder.addCallback(this);
    }

    beepManager.reload();
    inactivityTimer.start();

    IntentSource source = IntentSource.NONE;
    decodeFormats = null;
    characterSet = null;
  }

  @Override
  public void onPause() {
    // Stops decoding, then releases timer, sound and camera; scanning does not restart until
    // onResume.
    if (handler != null) {
      handler.quit();
      handler = null;
    }
    inactivityTimer.cancel();
    beepManager.close();
    cameraManager.closeDriver();
    // The callback is removed only when no surface was created; with a live surface it stays
    // registered so surfaceDestroyed can clear hasSurface.
    if (!hasSurface) {
      SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
      SurfaceHolder surfaceHolder = surfaceView.getHolder();
      surfaceHolder.removeCallback(this);
    }
    super.onPause();
  }

  @Override
  public void onDestroy() {
    inactivityTimer.shutdown();
    super.onDestroy();
  }

  @Override
  public void onError(String message) {
    // Confirming restarts the preview and the timer, so scanning resumes after the message is
    // read.
    new SweetAlertDialog(this, 0)
        .setTitleText(getResources().getString(R.string.dialog_title))
        .setContentText(message)
        .setConfirmText(getResources().getString(R.string.dialog_sure))
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sDialog) {
            showPreview();
            sDialog.dismiss();
          }
        })
        .show();
  }

  /**
   * 显示预览界面
   */
  public final void showPreview() {
    viewfinderView.setVisibility(View.VISIBLE);
    SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    // startCamera returns at once while the camera is open, so this only restarts scanning after
    // stopScanning or onPause closed it.
    startCamera(surfaceHolder);
    inactivityTimer.start();
  }



  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // Keeps a second surfaceCreated from starting the camera again.
    if (!hasSurface) {
      hasSurface = true;
      startCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Only the flag changes; the camera itself is closed in onPause.
    hasSurface = false;
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  public Handler getHandler() {
    return handler;
  }

  public void clearCachedState() {
    viewfinderView.refresh();
  }

  /**
   * 获取扫描结果
   * @param rawResult
   * @param barcode
   * @param scaleFactor
   */

  public void handleDecodeResult(Result rawResult, Bitmap barcode,
                               float scaleFactor) {
    // Every result counts as activity for the inactivity timer.
    inactivityTimer.onActivity();
    boolean fromLiveScan = (barcode != null);
    // Only results that come with a bitmap are acted on; any other result just resets the timer.
    if (fromLiveScan) {
      // Scanning stops before the presenter call so that no further frames are decoded while the
      // code is handled.
      stopScanning();
      beepManager.playBeep();
      String scanResult = rawResult.getText();
      LogDebug.d(scanResult);
      // An empty text shows a failure toast and leaves scanning stopped.
      if(scanResult.equals("")){
        Toast.makeText(this, "扫码失败!", Toast.LENGTH_SHORT).show();
      }
      else{
        presenter.loginByScanCode(this, scanResult);
      }
    }
  }

  public final void stopScanning() {
    if (handler != null) {
      handler.quit();
      handler = null;
    }
    inactivityTimer.cancel();
    cameraManager.closeDriver();
  }

  public final void showCameraError() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(getString(R.string.msg_camera_framework_bug));
    // Both the confirm button and cancelling the dialog go to ErrorDialogListener.
    builder.setPositiveButton(R.string.dialog_sure,new ErrorDialogListener(this));
    builder.setOnCancelListener(new ErrorDialogListener(this));
    builder.show();
  }

  /**
   * Opens the camera on the given surface and starts decoding.
   *
   * @param holder
   *            The surface view to initialize the camera on.
   */

  public final void startCamera(SurfaceHolder holder) {
    // A null holder throws here instead of reaching the error dialog below.
    if (holder == null) {
      throw new IllegalStateException("No SurfaceHolder provided");
    }
    // An open camera returns early, so calls from onResume, surfaceCreated and showPreview open it
    // only once.
    if (cameraManager.isOpen()) {
      return;
    }
    try {
      cameraManager.openDriver(holder);
      // An existing handler is reused; a new one is created only after the driver has opened.
      if (handler == null) {
        handler = new CaptureActivityHandler(this, decodeFormats,
                                             decodeHints, characterSet, cameraManager);
      }
    } catch (IOException ioe) {
      // Failed opens, checked or runtime, are logged and shown in the camera error dialog, and the
      // handler stays null.
      Log.w(TAG, ioe);
      showCameraError();
    } catch (RuntimeException e) {
      Log.w(TAG, "Unexpected error initializing camera", e);
      showCameraError();
    }
  }

}
