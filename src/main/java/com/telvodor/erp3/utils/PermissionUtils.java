/*
 * Checks and requests Android runtime permissions for activities, fragments or the application.
 * The request methods first drop permissions that are already granted and ask only for the rest.
 * They return true when nothing is left to ask, or below API 23, and false when a system prompt
 * was started. The answer then arrives in the caller's permission-result callback, where
 * isAllGranted and isPermanentlyDenied read it. hasPermission depends on the Application stored by
 * init.
 */
package com.telvodor.erp3.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Permission groups for a feature, for use with hasPermissions and isPermanentlyDenied.
     */
    public static String[] BLUETOOTH_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    public static boolean requestPermissions(Activity activity, List<String> permissions) {
        // Uses request code 100, the same code requestFragmentPermissions uses, so result
        // callbacks cannot tell the two apart by code.
        return requestPermissionsWithCode(activity, permissions, 100);
    }

    public static boolean requestPermissionsWithCode(Activity activity, List<String> permissions, int requestCode) {
        // Before API 23 permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        ArrayList<String> notGrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(permission);
            }
        }

        // Example: asking for CAMERA and READ_EXTERNAL_STORAGE with only CAMERA granted prompts
        // for READ_EXTERNAL_STORAGE alone and returns false. The answer comes later through
        // onRequestPermissionsResult with requestCode.
        if (!notGrantedPermissions.isEmpty()) {
            String[] array = new String[notGrantedPermissions.size()];
            notGrantedPermissions.toArray(array);
            ActivityCompat.requestPermissions(activity, array, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Filters the same way as requestPermissionsWithCode, but requests through the fragment so the
     * result reaches the fragment's own callback, always with code 100.
     */
    public static boolean requestFragmentPermissions(Fragment fragment, List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        ArrayList<String> notGrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // The fragment must be attached here, because its context is used for the check.
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(permission);
            }
        }

        if (!notGrantedPermissions.isEmpty()) {
            String[] array = new String[notGrantedPermissions.size()];
            notGrantedPermissions.toArray(array);
            fragment.requestPermissions(array, 100);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only checks and never requests. Returns true only when every permission is granted, so an
     * empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Set by init. hasPermission checks against this Application, so init must run first.
     */
    private static Application application;

    public static void init(Application application) {
        PermissionUtils.application = application;
    }

    public static boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        // Before init this passes a null context.
        if (ContextCompat.checkSelfPermission(application, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查所有权限是否都已授予
     */
    public static boolean isAllGranted(int[] grantResults) {
        // Null gives false, but an empty array gives true, because no entry fails the loop.
        if (grantResults == null) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查是否有权限被用户永久拒绝（勾选了“不再询问”）
     */
    public static boolean isPermanentlyDenied(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // A permission counts as permanently denied when it is not granted and the system no
            // longer offers a rationale. A permission that was never requested also has no
            // rationale, so the result is meaningful only after a request has been answered.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

}
