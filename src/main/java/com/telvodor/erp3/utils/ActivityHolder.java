/*
 * Keeps one lazily created, process-wide reference to an Activity, so static callers can hide the
 * soft keyboard in whichever activity was last passed to setActivity.
 */
package com.telvodor.erp3.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

public class ActivityHolder {
    @SuppressLint("StaticFieldLeak")
    private static ActivityHolder instance;
    private Activity activity;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    public static void dismissDialog() {
        // Uses the stored activity, which is null before any setActivity call and after clear.
        DialogUtils2.hideSoftKeyboard(getInstance().activity);
    }

    public void clear() {
        activity = null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
