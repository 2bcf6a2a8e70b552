/*
 * Shows two non-cancelable permission dialogs. One sends the user to this app's page in system
 * settings. The other explains why permissions are needed and, once the user confirms, requests
 * them through PermissionUtils.requestPermissions. In both dialogs only the negative button calls
 * the optional cancel listener.
 */
package com.telvodor.erp3.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

public class PermissionDialogs {
    public interface PermissionCancelListener {
        void onCancel();
    }

    /**
     * 显示进入设置界面的对话框，用于引导用户手动开启权限
     * @param activity 上下文Activity
     * @param listener 用户取消时的回调
     */
    public static void showSettingsDialog(Activity activity, PermissionCancelListener listener) {
        // Returns without showing when the activity is null, finishing, or destroyed. The
        // destroyed check runs only on API 17 and later, where isDestroyed exists. A dialog cannot
        // be attached to such an activity.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("我们需要的一些权限被您拒绝或系统自动阻止了。请在设置中手动开启所需权限，否则应用可能无法正常工作。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    // 跳转到应用设置界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" URI selects this app's details page in system settings.
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    // startActivity returns no result, so any change made in settings shows up
                    // only when permissions are checked again later.
                    activity.startActivity(intent);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 显示权限申请原因的对话框，确认后发起权限请求
     * @param activity 上下文Activity
     * @param permissions 需要申请的权限列表
     * @param rationale 解释原因的文本
     * @param listener 用户取消时的回调
     */
    public static void showRationaleDialog(Activity activity, List<String> permissions, String rationale, PermissionCancelListener listener) {
        // Same guard as in showSettingsDialog.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(TextUtils.isEmpty(rationale) ? "这些权限对于应用的正常运行是必需的，请允许我们获取所需权限。" : rationale)
                .setPositiveButton("知道了", (dialog, which) -> {
                    // Dismisses before requesting, so the system permission prompt appears after
                    // this dialog closes. The result reaches the activity with request code 100.
                    dialog.dismiss();
                    // 用户同意后，再真正发起权限请求
                    PermissionUtils.requestPermissions(activity, permissions);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // The listener is optional; when it is null, cancel only closes the dialog.
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
}
