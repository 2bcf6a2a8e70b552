/*
 * Static helpers show alert and custom dialogs for an activity, track the one on screen through a
 * CurrentDialog holder, hide the soft keyboard and size an activity's window. Each dialog helper
 * stores the dialog it opens in the holder and clears it from a dismiss listener. showDialog and
 * the builder-based alert refuse to open a second dialog while the holder is non-null, and return
 * null instead of a promise. inputBarcode is built on showDialog and turns the dialog's dismissal
 * into a promise of the entered text.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telvodor.erp3.common.Action;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.common.Holder;
import com.telvodor.erp3.common.ZeroFunction;

import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class ActivityUtils {
    /**
     * Holder for the one dialog an owner tracks; the helpers here read it to refuse overlapping
     * dialogs and write it on show and on dismiss.
     */
    public interface CurrentDialog {
        Dialog getDialog();
        void setDialog(Dialog dialog);
    }
    /**
     * Shows a message dialog and reports the user's choice to action at most once: true for the
     * positive button, false for the negative button or any other dismissal. A null activity shows
     * nothing and never calls action; currentDialog must be non-null.
     */
    public static void alert(Activity activity, String s, boolean cancelable, Action<Boolean> action, CurrentDialog currentDialog) {
        if (activity == null) return;
        // Guards single delivery: a button press clears it, so the dismiss that follows the press
        // does not report a second time.
        Holder<Boolean> hasResult = new Holder<>(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(s)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (action != null && hasResult.value) {
                        hasResult.value = false;
                        action.execute(true);
                    }
                })
                .setCancelable(cancelable)
                .setOnDismissListener(dialog -> {
                    if (action != null && hasResult.value) {
                        action.execute(false);
                    }
                    // Clears the tracked dialog whichever way the dialog closes.
                    currentDialog.setDialog(null);
                });
        // The negative button exists only when the dialog is cancelable.
        if (cancelable) {
            builder.setNegativeButton("取消", (dialog, which) -> {
                if (action != null && hasResult.value) {
                    hasResult.value = false;
                    action.execute(false);
                }
                currentDialog.setDialog(null);
            });
        }

        AlertDialog dialog = builder.create();
        dialog.show();
        // Focus starts on the negative button when there is one, else on the positive button; this
        // must follow show(), since an AlertDialog's buttons are only available once it has been
        // shown.
        dialog.getButton(cancelable ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).requestFocus();
        currentDialog.setDialog(dialog);
    }

    /**
     * Builds a dialog through function, tracks it and returns a promise resolved with that dialog
     * on dismissal. Returns null and builds nothing if the activity is null or another dialog is
     * already tracked.
     */
    public static Promise<AlertDialog, Object, Double> alert(Activity activity, Function<AlertDialog.Builder, AlertDialog> function, CurrentDialog currentDialog) {
        if (activity == null) return null;
        if (currentDialog.getDialog() != null) return null;
        AlertDialog dialog = function.apply(new AlertDialog.Builder(activity));
        currentDialog.setDialog(dialog);
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        dialog.setOnDismissListener(e -> {
            deferred.resolve(dialog);
            currentDialog.setDialog(null);
        });
        return deferred.promise();
    }
    /**
     * Same tracking as the builder-based alert, but the supplier makes the dialog and this method
     * shows it. The promise resolves on any dismissal and is never rejected here.
     */
    public static Promise<Dialog, Object, Double> showDialog(ZeroFunction<Dialog> function, CurrentDialog currentDialog) {
        if (currentDialog.getDialog() != null) return null;
        Dialog dialog = function.apply();
        currentDialog.setDialog(dialog);
        Deferred<Dialog, Object, Double> deferred = new DeferredObject<>();
        dialog.setOnDismissListener(e -> {
            deferred.resolve(dialog);
            currentDialog.setDialog(null);
        });
        dialog.show();
        return deferred.promise();
    }
    /**
     * Resolves with the stripped text only when OK is pressed with non-blank input. Blank input,
     * any other dismissal, or another tracked dialog rejects the promise.
     */
    public static Promise<String, Object, Double> inputBarcode(Activity activity, CurrentDialog currentDialog) {
        // Kept apart from the dialog's own promise so the result can be the text rather than the
        // dialog.
        Deferred<String, Object, Double> deferred = new DeferredObject<>();
        Promise<Dialog, Object, Double> shown = showDialog(() -> {
            EditText et = new EditText(activity);
            et.setHint("请输入条码");
            et.setHintTextColor(Color.parseColor("#FFAFB3AF"));
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder
                    .setTitle("条码输入")
                    .setView(et)
                    .setPositiveButton("确定", (dialog, which) -> {
                        String ret = StringUtils.strip(et.getText().toString());
                        if (StringUtils.isNotEmpty(ret)) {
                            deferred.resolve(ret);
                        }
                    });

            return builder.create();
        }, currentDialog);
        // Null from showDialog means another dialog is tracked, so the request is rejected at
        // once.
        if (shown == null) {
            deferred.reject(null);
        } else {
            shown.done(dialog -> {
                // By the time the dismissal resolves, any valid entry has already resolved the
                // deferred; every other way out rejects it with null.
                if (!deferred.isResolved()) {
                    deferred.reject(null);
                }
            });
        }
        return deferred.promise();
    }

    public static void hideKeyboard(Activity act) {
        if (act == null) {
            return;
        }
        View v = act.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setWidth(Activity activity, double ratio) {
        DisplayMetrics d = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        // The width in pixels is taken from the screen width: 1080 px at ratio 0.8 gives 864. The
        // height is left unchanged.
        p.width = (int) (d.widthPixels * ratio);
        activity.getWindow().setAttributes(p);
    }
}
