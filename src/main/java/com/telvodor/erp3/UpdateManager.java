package com.telvodor.erp3;

import android.content.Context;

/**
 * Downloads and installs the new version from the given address when started.
 */
public class UpdateManager {
    private final Context context;
    private final String downloadUrl;

    public UpdateManager(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
    }

    public void start() {
        new ApkUpdater(context, downloadUrl, "");
    }
}
