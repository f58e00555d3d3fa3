/*
 * Runs a one-shot QR scan on the legacy Camera API. The camera is opened and started in onResume
 * and released in onPause and onDestroy, while the surface callbacks track whether the preview
 * display exists; whichever of the two comes second calls showPreview. Each preview frame goes to
 * onPreviewFrame, which decodes it and, on the first success, releases the camera and finishes.
 */
package com.belnoro.tyed.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belnoro.tyed.R;
import com.belnoro.tyed.activity.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码界面：用相机预览帧识别二维码，读到第一条文本后以 RESULT_OK 返回，
 * 文本放在结果 extras 的 "qr_scan_result" 中；按返回键离开则为 RESULT_CANCELED。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String SCAN_RESULT = "qr_scan_result";
    private static final String TAG = "CaptureActivity";

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    /**
     * Reused for every frame; the QR-only hints set in onCreate stay in effect because
     * decodeWithState keeps the state from setHints.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        getSupportActionBar().hide();
        SurfaceView surfaceView = findViewById(R.id.surface_capture);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() takes the first back-facing camera and returns null when there is
            // none; both that and an exception end the screen with RESULT_CANCELED.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
        }
        if (camera == null) {
            finish();
            return;
        }
        // Rotates only what is shown on screen; the byte arrays given to onPreviewFrame keep the
        // sensor orientation.
        camera.setDisplayOrientation(90);
        // 先注册预览回调并开始预览；预览画面在 surface 就绪后再挂上
        camera.setPreviewCallback(this);
        camera.startPreview();
        if (hasSurface) {
            showPreview();
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    private void showPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Preview is started again after setting the display; a failure is only logged and the
            // screen stays open without a picture.
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "setPreviewDisplay failed", e);
        }
    }

    private void releaseCamera() {
        // The null check makes the second call, from onDestroy after onPause, do nothing; the
        // callback is cleared before release so the camera stops calling into this activity.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            showPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    // 每一帧 NV21 数据：前 width*height 字节是亮度 (Y)，直接交给 zxing 识别
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // camera is null once released, so frames arriving after a result or a pause are dropped.
        if (camera == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A 640 x 480 preview needs at least 307200 bytes of luminance; shorter buffers are
        // skipped.
        if (data.length < size.width * size.height) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return; // 这一帧没识别出来，等下一帧
        } finally {
            // Runs on both outcomes so each frame starts the reader from a clean state.
            reader.reset();
        }
        // Released before finishing so no later frame can decode and set a second result.
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
