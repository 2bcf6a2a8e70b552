// Stand-in for lib_zxing's ZXingLibrary (library not served; the camera scanner is a device): keeps
// the screen size and density that the scan views are laid out with.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
