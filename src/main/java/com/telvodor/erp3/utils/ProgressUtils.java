package com.telvodor.erp3.utils;

public class ProgressUtils extends LoadingDialog {
    public static void setProgressVisible(boolean flag) {
        setLoading(flag);
    }
}
