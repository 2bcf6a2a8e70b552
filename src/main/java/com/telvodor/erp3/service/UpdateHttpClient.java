/*
 * Implements XUpdate's download hook. It streams the file at url into path/fileName on a new
 * thread and posts each DownloadCallback event through a main-looper Handler. The listener
 * therefore sees onStart, any number of onProgress calls, and then exactly one of onSuccess or
 * onError, all on the main thread.
 */
package com.telvodor.erp3.service;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update apk for XUpdate over HttpURLConnection on a background thread; the callback
 * runs on the main thread.
 */
public class UpdateHttpClient implements IUpdateHttpService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        // Posted before the thread starts, so onStart is queued ahead of every progress event.
        mainHandler.post(callback::onStart);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // Returns -1 when the server sends no length; the total > 0 check below then skips
                // progress reports.
                long total = connection.getContentLengthLong();
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                // try-with-resources closes both streams before onSuccess is posted, so the file
                // is fully written when the listener gets it.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Fraction done from 0 to 1: 4096 of 16384 bytes gives 0.25. A fresh
                            // local is made on each pass, so each posted lambda keeps its own
                            // value.
                            float progress = done / (float) total;
                            mainHandler.post(() -> callback.onProgress(progress, total));
                        }
                    }
                }
                mainHandler.post(() -> callback.onSuccess(file));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        }).start();
    }
}
