/*
 * Drives the QR scanner screen under Robolectric. scan checks that the intent targets
 * CaptureActivity and starts that screen. It draws a zxing QR code of the text into a gray preview
 * frame at the size of the screen's camera preview, and feeds the frame to the shadow camera's
 * preview callback. It returns the result intent, failing unless the screen finished with
 * RESULT_OK.
 */
package com.belnoro.tyed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.belnoro.tyed.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Runs CaptureActivity as started by the caller, shows its camera a QR code that zxing encodes and
 * returns the screen's result intent.
 */
public final class QrCamera {

    private QrCamera() {
    }

    public static Intent scan(Intent started, String text) throws Exception {
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // YUV 4:2:0 layout: one luma byte per pixel, then half as many chroma bytes, so a 640x480
        // preview needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become black luma (0) and light ones white (255).
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // Neutral chroma (128) keeps the frame gray, so only the luma carries the code.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        return shadowOf(capture).getResultIntent();
    }
}
