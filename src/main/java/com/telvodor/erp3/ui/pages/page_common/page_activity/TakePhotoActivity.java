/*
 * Runs a capture loop: once camera permission is granted it launches the system camera, saves each
 * returned bitmap as a JPEG in the cache, uploads it and appends its address to imageList, then
 * asks whether to take another. Declining, cancelling the camera or a return without data ends the
 * loop through returnImages, which reports OK only when at least one address was collected. Denied
 * permission finishes without setting a result, so callers see RESULT_CANCELED.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.utils.CosUploader;
import com.telvodor.erp3.utils.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes photos with the camera app and uploads each one to the cloud object storage. Returns the
 * addresses as the JSON array "image_list" (request 61 of the callers).
 */
public class TakePhotoActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;
    private final List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When requestPermissions returns false, the flow continues in onRequestPermissionsResult.
        if (PermissionUtils.requestPermissions(this, Arrays.asList(PermissionUtils.CAMERA_PERMISSIONS))) {
            takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked, so any permission result with every permission granted
        // starts the camera; any denial closes the screen.
        if (PermissionUtils.isAllGranted(grantResults)) {
            takePhoto();
        } else {
            finish();
        }
    }

    private void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) return;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // Without an output URI, the "data" extra of ACTION_IMAGE_CAPTURE is a small thumbnail
            // bitmap, not the full photo.
            upload((Bitmap) data.getExtras().get("data"));
            // The count is the addresses collected so far, so a failed upload is not counted: two
            // successes and one failure show 2.
            showConfirmDialog("已拍摄" + imageList.size() + "张，继续拍照吗?", false, more -> {
                if (more) takePhoto();
                else returnImages();
            });
        } else {
            returnImages();
        }
    }

    // The photo goes to <sid>/<time>.jpg in the bucket; its address is what the callers keep.
    private void upload(Bitmap bitmap) {
        // The millisecond time keeps names apart between captures of one account.
        String name = ErpServiceClient.getSid() + "/" + System.currentTimeMillis() + ".jpg";
        // The cache file swaps slashes for underscores because the sid folder does not exist
        // locally, for example A/123.jpg is saved as A_123.jpg.
        File file = new File(getCacheDir(), name.replace('/', '_'));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showAndSpeak("照片保存失败");
            return;
        }
        CosUploader uploader = CosUploader.getInstance();
        String url = uploader.getUploadAuth(name).get("url");
        // An address is kept only when both the upload URL and the upload succeed; otherwise the
        // photo is dropped but the loop continues.
        if (url == null || uploader.upload2(this, file.getPath(), name) == null) {
            showAndSpeak("未设置对象存储，照片无法上传");
            return;
        }
        imageList.add(url);
    }

    private void returnImages() {
        if (imageList.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("image_list", JSON.toJSONString(imageList)));
        }
        finish();
    }
}
