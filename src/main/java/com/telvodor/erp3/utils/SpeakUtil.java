/*
 * Turns a message, given as text or as a string resource id, into speech through the shared
 * TTSUtil instance, optionally showing it first as a toast on the application context. TTSUtil
 * must already have been initialised with a context, because TTSUtil.getInstance() throws
 * otherwise.
 */
package com.telvodor.erp3.utils;

import android.widget.Toast;

import com.telvodor.erp3.Erp3Application;

public class SpeakUtil {
    private static volatile SpeakUtil mSpeak;

    private SpeakUtil() {

    }

    /**
     * Double-checked locking over the volatile field creates only one instance, even when first
     * calls run concurrently.
     */
    public static SpeakUtil getInstant() {
        if (mSpeak == null) {
            synchronized (SpeakUtil.class) {
                if (mSpeak == null) {
                    mSpeak = new SpeakUtil();
                }
            }
        }
        return mSpeak;
    }

    private String getResString(int id) {
        return Erp3Application.app.getResources().getString(id);
    }

    public void speak(int id) {
        speak(getResString(id));
    }

    public void speak(String message) {
        TTSUtil.getInstance().speak(message);
    }

    public void showAndSpeak(int id) {
        String msg = getResString(id);
        showAndSpeak(msg);
    }

    public void showAndSpeak(String message) {
        Toast.makeText(Erp3Application.app, message, Toast.LENGTH_SHORT).show();
        speak(message);
    }

    public void showAndSpeak(int id, int length, boolean flag) {
        String msg = getResString(id);
        showAndSpeak(msg, length, flag);
    }

    /**
     * length goes straight to Toast.makeText, so it takes the Toast length constants; the toast is
     * shown before the speech is queued.
     */
    public void showAndSpeak(String message, int length, boolean flag) {
        Toast.makeText(Erp3Application.app, message, length).show();
        speak(message);
    }
}
