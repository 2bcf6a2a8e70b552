package com.telvodor.erp3.utils;

public class ScreenUtils {
    public static ScreenMetrics getInstance() {
        return ScreenMetrics.getInstance();
    }
}
