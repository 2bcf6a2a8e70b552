// Stand-in for XUpdate's _XUpdate (library not served): hands a downloaded apk to the system
// installer through a FileProvider (authority <package>.updateFileProvider, paths
// @xml/update_file_paths, declared in the app's manifest).
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public class _XUpdate {

    public static void startInstallApk(Context context, File apkFile) {
        if (apkFile == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".updateFileProvider", apkFile),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
