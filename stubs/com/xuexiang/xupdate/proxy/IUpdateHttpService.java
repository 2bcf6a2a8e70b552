// Stand-in for XUpdate's IUpdateHttpService (library not served): the network part the app supplies
// (service.UpdateHttpClient); XUpdate downloads the new apk through it.
package com.xuexiang.xupdate.proxy;

import java.io.File;

public interface IUpdateHttpService {

    void download(String url, String path, String fileName, DownloadCallback callback);

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
