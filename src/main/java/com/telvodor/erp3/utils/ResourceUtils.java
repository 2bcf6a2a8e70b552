/*
 * Resolves strings, colors and drawables through the Erp3Application instance rather than a
 * caller's context. This lets code without a context use them once the application exists.
 */
package com.telvodor.erp3.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.telvodor.erp3.Erp3Application;

public class ResourceUtils {

    public static String getStringWithIntArg(int resourceId, int formatArg){
        // resourceId must name a format string that takes one integer argument.
        return Erp3Application.getInstance().getString(resourceId, formatArg);
    }

    public static String getStringWithStringArg(int resourceId, String formatArg){
        return Erp3Application.getInstance().getString(resourceId, formatArg);
    }

    public static int getColor(int resourceId){
        // ContextCompat chooses the color lookup suited to the device's API level.
        return ContextCompat.getColor(Erp3Application.getInstance(), resourceId);
    }

    public static Drawable getDrawable(int resourceId){
        return ContextCompat.getDrawable(Erp3Application.getInstance(), resourceId);
    }

    /**
     * Same as getString2.
     */
    public static String getString(int resourceId){
        return getString2(resourceId);
    }

    public static String getString2(int resourceId){
        return Erp3Application.getInstance().getString(resourceId);
    }

}
