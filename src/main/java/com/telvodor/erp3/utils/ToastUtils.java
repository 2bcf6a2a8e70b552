/*
 * Shows one toast at a time through a single lazily created holder, cancelling the previous toast
 * before showing a new one, and can also speak the message through TextToSpeaker. On Android 7.0
 * and 7.1 it uses reflection to swap the handler inside each new toast's internal TN object for
 * ToastHandler. ToastHandler runs the same private show and hide methods but catches failures, so
 * an invalid window token drops the toast instead of crashing. showToastAndReport both shows and
 * speaks.
 */
package com.telvodor.erp3.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.widget.ImageToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ToastUtils {
    private static ToastUtils toast;
    /**
     * Only the latest toast is kept, so the next call can cancel it.
     */
    private Toast currentToast;

    private static ToastUtils getInstance() {
        if (toast == null) {
            toast = new ToastUtils();
        }
        return toast;
    }

    /**
     * Replaces the toast's own handler and calls its private handleShow and handleHide through
     * reflection.
     */
    private static class ToastHandler extends Handler {
        private final Object t;
        private Method mHideMethod;
        private Method mShowMethod;

        public ToastHandler(Object target) {
            t = target;

            try {
                //noinspection JavaReflectionMemberAccess
                mShowMethod = t.getClass().getDeclaredMethod("handleShow", IBinder.class);
                mShowMethod.setAccessible(true);
                mHideMethod = t.getClass().getDeclaredMethod("handleHide");
                mHideMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 carries the window token in obj and shows the toast; codes 1 and 2 hide
                // it.
                case 0:
                    IBinder iBinder = (IBinder) msg.obj;
                    if (mShowMethod != null) {
                        try {
                            // Reflection wraps any exception thrown inside handleShow in
                            // InvocationTargetException, so a failing show is printed and skipped.
                            mShowMethod.invoke(t, iBinder);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (WindowManager.BadTokenException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1:
                case 2:
                    if (mHideMethod != null) {
                        try {
                            mHideMethod.invoke(t);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Reaches Toast's private mTN field and the mHandler field inside it. If either field is
     * missing, the stack trace is printed and the toast keeps its original handler.
     */
    private void hookToastHandler(Toast currentToast) {
        try {
            @SuppressLint("SoonBlockedPrivateApi")
            Field mTN = currentToast.getClass().getDeclaredField("mTN");
            mTN.setAccessible(true);
            Object t = mTN.get(currentToast);
            if (t == null) {
                return;
            }
            Field mHandler = t.getClass().getDeclaredField("mHandler");
            mHandler.setAccessible(true);
            // The no-argument Handler binds to the calling thread's Looper, so showToast must run
            // on a thread that has one.
            mHandler.set(t, new ToastHandler(t));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void reportMessage(String content) {
        // Speaks the text through the shared TextToSpeaker instance, with no empty-text check
        // here.
        TextToSpeaker.getInstance().speak(content);
    }

    public static void showToast(String content) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ToastUtils instance = getInstance();

        // Cancelling first means rapid calls replace the visible toast instead of queuing behind
        // it.
        if (instance.currentToast != null) {
            instance.currentToast.cancel();
        }

        // Built with the application context, so the toast does not depend on any activity.
        instance.currentToast = ImageToast.makeText(Erp3Application.getInstance(), content, Toast.LENGTH_SHORT);

        // Only API 24 and 25 get the hook.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {        //android7.0-7.1
            instance.hookToastHandler(instance.currentToast);
        }
        instance.currentToast.show();
    }

    public static void showToastRes(@StringRes int resId) {
        // Resolves the resource, then shows and speaks it. An empty string shows nothing but is
        // still passed to the speaker.
        String content = ResourceUtils.getString2(resId);
        showToastAndReport(content);
    }

    public static void showToastAndReport(String content) {
        showToast(content);
        reportMessage(content);
    }
}
