package com.telvodor.erp3.utils;

public class LoadingUtils extends LoadingDialog {
    public static void showLoading(boolean flag) {
        setLoading(flag);
    }
}
