/*
 * Checks that the scanner activity decodes a QR code from a camera preview frame and returns its
 * text. The test registers a back camera with Robolectric, waits for the ZXing scanner view to
 * receive its camera, then builds an NV21 frame with a QR code and feeds it straight to
 * onPreviewFrame. tearDown clears the registered camera info so later tests start without it.
 */
package com.elrilin.seen2018.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;

import com.elrilin.seen2018.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class SimpleScannerActivityTest {

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void returnsTheTextOfAQrCodeInTheCameraFrame() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Without camera info registered as id 0, the scanner would find no camera to open.
        ShadowCamera.addCameraInfo(0, info);
        SimpleScannerActivity activity = Robolectric.setupActivity(SimpleScannerActivity.class);
        ZXingScannerView scanner = (ZXingScannerView) ((ViewGroup) activity.findViewById(R.id.base)).getChildAt(0);
        // The library opens the camera on its own thread and hands it to the view on the main one.
        for (int i = 0; i < 100 && scanner.getChildCount() == 0; i++) {
            // Waits up to 100 rounds of 20 ms, about two seconds, until the view has a child,
            // which shows the camera arrived.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // An NV21 preview frame: the QR code in the luminance plane, on white, near the top left
        // corner, inside the finder that covers the scanner's size.
        Camera camera = Camera.open(0);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // For a 640×480 preview, side is 240 and left and top are 60, so the code fills rows and
        // columns 60 to 299, well inside the frame.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix qr = new QRCodeWriter().encode("SEEN-4711", BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane, so 640×480
        // needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // Chroma at 128 is neutral, and luminance at 255 is white, so only the dark QR modules set
        // to 0 carry contrast.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        int left = side / 4, top = side / 4;
        for (int y = 0; y < side; y++)
            for (int x = 0; x < side; x++)
                if (qr.get(x, y)) frame[(top + y) * size.width + left + x] = 0;

        scanner.onPreviewFrame(frame, camera);
        // The decode result is posted to the main thread, so the looper is idled before the
        // activity's result is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SEEN-4711", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }
}
