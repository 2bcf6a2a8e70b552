// Stand-in for AndroidAutoSize's LogUtils (library not served): error lines to the Android log.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String message) {
        Log.e("AndroidAutoSize", message);
    }
}
