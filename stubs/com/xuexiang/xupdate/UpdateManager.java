// Stand-in for XUpdate's UpdateManager (library not served): downloads a file through the app's
// IUpdateHttpService into the apk cache folder and reports to the listener.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateManager {
    private final String apkCacheDir;

    private UpdateManager(String apkCacheDir) {
        this.apkCacheDir = apkCacheDir;
    }

    public void download(String url, OnFileDownloadListener listener) {
        IUpdateHttpService service = XUpdate.get().httpService;
        if (service == null) {
            listener.onError(new IllegalStateException("No IUpdateHttpService set"));
            return;
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        service.download(url, apkCacheDir, fileName != null ? fileName : "update.apk",
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        listener.onProgress(progress, total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.onCompleted(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onError(throwable);
                    }
                });
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(apkCacheDir != null ? apkCacheDir
                    : new File(context.getCacheDir(), "xupdate").getPath());
        }
    }
}
