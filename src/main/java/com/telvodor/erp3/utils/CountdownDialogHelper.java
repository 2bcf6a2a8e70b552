/*
 * Shows a countdown dialog on an activity and calls the listener once that dialog is dismissed.
 */
package com.telvodor.erp3.utils;

import android.app.Activity;
import android.app.Dialog;

import com.telvodor.erp3.ui.widget.print_count_donw_dialog.CustomCountdownDialog;

import java.lang.ref.WeakReference;

public class CountdownDialogHelper {
    public interface OnCountdownFinishListener {
        void onFinish();
    }

    public static void showCountdownDialog(Activity context, int seconds, OnCountdownFinishListener listener) {
        final WeakReference<Activity> actRef = new WeakReference<>(context);

        Activity act = actRef.get();
        // A null or finishing activity gets no dialog, and the listener is then never called.
        if (act == null || act.isFinishing()) return;

        Dialog dialog = new CustomCountdownDialog(act, seconds);
        // Fires on any dismissal, however it happens; listener must be non-null by then.
        dialog.setOnDismissListener(d -> listener.onFinish());
        dialog.show();
    }
}
