/*
 * Shows one shared, non-cancelable spinner dialog in whichever BaseActivity was last set as the
 * context. setContext switches the host: it dismisses the old dialog and drops it.
 * setLoading(true) or setLoading(false) then shows or hides the dialog, which is built on the
 * first show and reused after that. Every show and dismiss first checks that the context is a live
 * BaseActivity, so calls made with any other context do nothing.
 */
package com.telvodor.erp3.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.uuzuche.lib_zxing.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

public class LoadingDialog {
    private Context context;
    private AlertDialog dialog;
    private static LoadingDialog instance;

    /**
     * Returns false for null, for a context that is not a BaseActivity, and for an activity that
     * is finishing or destroyed.
     */
    private boolean isContextValid() {
        if (context == null) {
            return false;
        }
        if (!(context instanceof BaseActivity)) {
            return false;
        }
        if (((BaseActivity) context).isFinishing()) {
            return false;
        }
        if (((BaseActivity) context).isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the context fails the check, so a dialog whose activity is already gone is
     * not dismissed here.
     */
    private void dismissInternal() {
        if (!isContextValid()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Hides a showing dialog, then drops both references, so the next non-null setContext counts
     * as a change and the next show builds a new dialog.
     */
    public static void reset() {
        if (getInstance().dialog != null && getInstance().dialog.isShowing()) {
            setLoading(false);
        }
        getInstance().context = null;
        getInstance().dialog = null;
    }

    /**
     * Creates the instance on the first call, checking again inside the class lock.
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Passing the current context does nothing. Otherwise the old dialog is dismissed while the
     * old context is still set, because dismissInternal checks that context. The dialog is then
     * discarded, so the next show builds one for the new context.
     */
    public static void setContext(Context context) {
        if (context == getInstance().context) {
            return;
        }
        getInstance().dismissInternal();
        getInstance().context = context;
        getInstance().dialog = null;
    }

    /**
     * Reports the dialog's own state, and false before the first show.
     */
    public static boolean isShowing() {
        if (getInstance().dialog == null) {
            return false;
        }
        return getInstance().dialog.isShowing();
    }

    public static void setLoading(boolean flag) {
        if (flag) {
            getInstance().showInternal();
        } else {
            getInstance().dismissInternal();
        }
    }

    /**
     * Builds the dialog once per context. Later calls show it again if it is hidden and do nothing
     * if it is already showing.
     */
    private void showInternal() {
        if (!isContextValid()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new AlertDialog.Builder(context).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // AlertDialog sets up its own content when first shown, so the window is styled
                // and its content view replaced only after show.
                dialog.show();
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(R.color.transparent);
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                final WindowManager.LayoutParams params = window.getAttributes();
                View view = LayoutInflater.from(context).inflate(R.layout.spinner, null);
                ImageView imageView = view.findViewById(R.id.loading_spinner);
                // Spins the image around its centre, one turn every 2000 ms, for 999 repeats, and
                // keeps the end state.
                Animation ra = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(2000);
                ra.setRepeatCount(999);
                ra.setFillAfter(true);
                imageView.startAnimation(ra);
                window.setAttributes(params);
                window.setContentView(view);
            } else {
                dialog.show();
            }
        }
    }
}
