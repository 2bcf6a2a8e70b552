/*
 * Shows short toasts through the application context and speaks the same text through
 * TextToSpeaker; spaceOut is a standalone helper.
 */
package com.telvodor.erp3.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.telvodor.erp3.Erp3Application;

public class ToastHelper {
    /**
     * Puts one space between characters, giving 2n-1 chars, so 'abc' becomes 'a b c'; null and
     * empty strings come back unchanged.
     */
    public static String spaceOut(String value) {
        if (value != null && value.length() != 0) {
            char[] chars = value.toCharArray();
            int cl = chars.length;
            char[] c2 = new char[(cl << 1) - 1];
            for (int i = 0; i < cl; i++) {
                c2[(i << 1)] = chars[i];
                if (i != cl - 1)
                    c2[(i << 1) + 1] = ' ';
            }
            value = String.valueOf(c2);
        }
        return value;
    }

    private static volatile ToastHelper instance;

    public static ToastHelper getInstance() {
        if (instance == null)
            synchronized (ToastHelper.class) {
                if (instance == null)
                    instance = new ToastHelper();
            }
        return instance;
    }

    private ToastHelper() {

    }

    private String getStringRes(@StringRes int res) {
        return Erp3Application.instance.getResources().getString(res);
    }

    public void showToastRes(@StringRes int res) {
        String str = getStringRes(res);
        showToast(str);
    }

    public void showToast(String str) {
        Toast.makeText(Erp3Application.instance, str, Toast.LENGTH_SHORT).show();
        // TextToSpeaker.init must have run, or getInstance throws after the toast is already
        // shown.
        speak(str);
    }

    public void speak(String str) {
        TextToSpeaker.getInstance().speak(str);
    }

}
