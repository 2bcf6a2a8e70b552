/*
 * Downloads a new APK into a fixed folder on external storage and hands it to the system
 * installer, showing progress in a dialog the user cannot cancel. The constructor prepares the
 * folder and starts the download at once, so creating an instance is enough to begin an update.
 * The download goes through an XUpdate builder bound to the activity on top of ActivityStack. Its
 * listener shows the dialog on start, updates it on progress, closes it and starts installation on
 * completion, and closes it on error.
 */
package com.telvodor.erp3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.display.HProgressDialogUtils;
import com.xuexiang.xutil.file.FileUtils;
import com.telvodor.erp3.ui.widget.update_dialog.UpdateDialog;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.ActivityStack;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.io.File;

/**
 * 自动更新下载apk
 */

public class ApkUpdater {

    private Context context;
    private File apkDir;
    private String downloadUrl;
    private String updateInfo;

    /**
     * @param context      上下文
     * @param downloadUrl  apk下载地址
     * @param updateinfo   更新信息
     */
    public ApkUpdater(Context context, String downloadUrl, String updateinfo) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.updateInfo = updateinfo;
        // The folder lies under the external storage root, and mkdirs also creates any missing
        // parent folders.
        apkDir = new File(Environment.getExternalStorageDirectory(), "/container/apk/erp30");
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
        // The download starts from inside the constructor, so every field above must be assigned
        // before this call.
        start();
    }

    /**
     * 使用XUpdate框架下载新版本
     */
    private void download2() {
        // The dialog and the builder need an activity window; with no tracked activity only a
        // toast is shown and nothing is downloaded.
        Activity activity = ActivityStack.getInstance().top();
        if (activity != null) {
            UpdateDialog updateDialog = new UpdateDialog(activity, updateInfo);
            // The dialog cannot be dismissed with the back key, so it closes only through the
            // listener callbacks below.
            updateDialog.setCancelable(false);

            XUpdate.newBuild(activity)
                    .apkCacheDir(apkDir.toString())
                    .build()
                    .download(downloadUrl, new OnFileDownloadListener() {
                        @Override
                        public void onStart() {
                            if (updateDialog != null) {
                                updateDialog.show();
                            }
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            Dialog dialog = updateDialog;
                            if (dialog != null && dialog.isShowing()) {
                                // The progress is scaled by 100 and rounded for the dialog, so
                                // 0.456 is shown as 46.
                                updateDialog.setProgress(Math.round(progress * 100));
                            }
                        }

                        @Override
                        public boolean onCompleted(File file) {
                            ToastUtils.showToastAndReport("请稍等并安装");
                            Dialog dialog = updateDialog;
                            if (dialog != null && dialog.isShowing()) {
                                updateDialog.cancel();
                            }
                            JournalLogger.logMessage("apk下载完毕，文件路径：" + file.getPath());
                            // Installation is started here with the context passed to the
                            // constructor, not with the activity, after the file path is resolved
                            // back to a File.
                            _XUpdate.startInstallApk(context, FileUtils.getFileByPath(file.getPath()));
                            return false;
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Also closes any progress dialog shown through HProgressDialogUtils,
                            // not just this class's dialog.
                            HProgressDialogUtils.cancel();
                            if (updateDialog.isShowing()) {
                                updateDialog.dismiss();
                            }
                        }
                    });
        } else {
            ToastUtils.showToastAndReport("正在升级，请稍后安装");

        }
    }

    /**
     * 开始方法
     */
    public void start() {
        // Each call starts another download with a new dialog, on top of the one started by the
        // constructor.
        download2();
    }

}
