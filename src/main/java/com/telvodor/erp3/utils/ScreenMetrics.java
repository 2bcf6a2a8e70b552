/*
 * A lazily created singleton that caches the display size in pixels; both values stay 0 until
 * refresh is called with a Context.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 封装设备的屏幕宽和高
 */
public class ScreenMetrics {
    private static ScreenMetrics instance;
    private int width;
    private int height;

    private ScreenMetrics() {
    }

    public static ScreenMetrics getInstance() {
        if (instance == null) {
            instance = new ScreenMetrics();
        }
        return instance;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Scales by a fraction and truncates: a height of 1920 with 0.25 gives 480, and with 0.3333 it
     * gives 639.
     */
    public int scaleHeight(double v) {
        return (int) (height * v);
    }

    public int getWidth() {
        return width;
    }

    public int scaleWidth(double v) {
        return (int) (width * v);
    }

    public void refresh(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }
}
