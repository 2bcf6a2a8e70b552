/*
 * Drives a live camera preview whose frames are decoded one at a time until one holds a barcode.
 * When state is restored, a SurfaceView is added to the layout's preview container. Creating that
 * surface asks for camera permission; once it is granted, the camera opens onto the surface with a
 * one-shot preview callback. Each callback either ends the activity with the decoded text or
 * re-arms itself for the next frame. Surface destruction and onDestroy both release the shared
 * camera field, so whichever release comes second does nothing.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ActivityCameraScanDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.utils.PermissionUtils;

import java.io.IOException;
import java.util.Arrays;

/**
 * Scans a barcode with the camera and returns it as result_type 1 / result_string (request 53 of
 * the callers). A scan from the hardware scanner is returned the same way.
 */
public class CameraScanActivity extends BaseVMActivity<CameraScanViewModel, ActivityCameraScanDbBinding>
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Reused for every frame, so decodeWithState keeps the readers it set up on its first call
     * instead of building them again for each frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private SurfaceHolder surfaceHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_scan_db;
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(this);
        binding.cameraPreview.addView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Kept so the camera can still be attached when permission arrives after this callback.
        surfaceHolder = holder;
        // When this returns false, onRequestPermissionsResult opens the camera instead.
        if (PermissionUtils.requestPermissions(this, Arrays.asList(PermissionUtils.CAMERA_PERMISSIONS))) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Cleared first so a permission result that arrives after the surface is gone finishes the
        // activity instead of opening a camera with no display.
        surfaceHolder = null;
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial, or a result with no surface left, ends the activity; the request code is not
        // looked at.
        if (PermissionUtils.isAllGranted(grantResults) && surfaceHolder != null) {
            openCamera();
        } else {
            finish();
        }
    }

    private void openCamera() {
        try {
            // Camera.open() returns the first back-facing camera, or null when there is none. A
            // null throws on the next line, and the RuntimeException catch turns that into the
            // message and finish.
            camera = Camera.open();
            // Rotates only the on-screen preview by 90 degrees; the frames given to onPreviewFrame
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // One-shot, so only the next frame is delivered and decodes never overlap;
            // onPreviewFrame re-arms it after a miss.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // The activity ends with no result set, so the caller sees a cancel.
            showAndSpeak("相机打开失败");
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulled so the second release, from onDestroy or surfaceDestroyed, does nothing.
            camera = null;
        }
    }

    // Each preview frame is decoded as luminance; a frame without a code asks for the next one.
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Takes the first width×height bytes as the luminance plane, which is how the default NV21
        // preview format starts; for 640×480 that is 307200 bytes. The crop covers the whole
        // frame, and false leaves it unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // On success the text goes straight to onBarcodeScanned and no callback is re-armed,
            // so no more frames arrive.
            onBarcodeScanned(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // Clears reader state left by the failed attempt before the next frame is tried.
            reader.reset();
            cam.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onBarcodeScanned(String barcode) {
        Intent intent = new Intent();
        intent.putExtra("result_type", 1);
        intent.putExtra("result_string", barcode);
        // setResult comes before finish so the caller receives the intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Needed when the surface was never destroyed, for example when finish follows an open
        // that failed after Camera.open() succeeded.
        releaseCamera();
        super.onDestroy();
    }
}
