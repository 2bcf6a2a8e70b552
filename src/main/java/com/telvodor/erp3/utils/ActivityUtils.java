/*
 * Dialog helpers that coordinate through a CurrentDialog holder: each dialog they show is recorded
 * there and cleared from it on dismissal. The factory alert and showDialog refuse to open a second
 * dialog while one is tracked and return null instead. They resolve their jdeferred promise from
 * the dismiss listener. inputBarcode builds on showDialog and turns the dismissal into a rejection
 * unless a value was delivered first. The keyboard and width helpers act directly on an activity's
 * window.
 */
package com.telvodor.erp3.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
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
     * Single slot for the dialog currently shown, plus an optional callback registered with it
     * through setDialog.
     */
    public interface CurrentDialog {

        Dialog getDialog();

        void setDialog(Dialog dialog, Action<Object> cb);

        void notifyDialog(Object data);

    }

    public interface ViewModelUtil {

        void showAndSpeak(String text);

        ErpServiceApi api();

        KVCache cache();

    }


    public interface FragmentContext {

        void showAndSpeak(String text);

        void alert(String text, Action<Boolean> act);

        void alert(String text, boolean isCheckCancel, Action<Boolean> act);

        ErpServiceApi api();

    }

    public interface FragmentVMContext {

        void showAndSpeak(String text);

        void alert(String text, Action<Boolean> act);

        void alert(String text, boolean isCheckCancel, Action<Boolean> act);

    }


    /**
     * Calls action at most once: true for OK, false for cancel or any other dismissal. A null
     * activity shows nothing, and a null action is never called. Any dialog already tracked is
     * overwritten.
     */
    public static void alert(Activity activity, String text, boolean isCheckCancel, Action<Boolean> action, CurrentDialog currentDialog) {
        if (activity == null) {
            return;
        }

        // Stays true until a button reports a result. The dismiss listener checks it, so a button
        // press followed by the dismissal does not call action a second time.
        Holder<Boolean> holder = new Holder<>(true);
        // A dismissal by back key, outside touch or code reports false if no button has reported,
        // and every dismissal clears the tracked dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(isCheckCancel).setOnDismissListener(dialog2 -> {
            if (action != null && holder.value) {
                action.execute(false);
            }
            currentDialog.setDialog(null, null);
        }).create();
        dialog.show();

        dialog.setCancelable(isCheckCancel);
        // Outside-touch cancellation follows the same flag as back-key cancellation.
        dialog.setCanceledOnTouchOutside(isCheckCancel);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (dm.widthPixels > 0) {
                // The width is 88 percent of the full screen width from the system metrics,
                // computed in integers: 1080 px gives 95040 / 100 = 950 px. A zero width leaves
                // the layout width unchanged.
                int width = dm.widthPixels * 88 / 100;
                lp.width = width;
            }

            window.setAttributes(lp);

            // The inform layout replaces the builder's default content, and the title and divider
            // are hidden, so only the message and the two buttons show.
            window.setContentView(R.layout.dialog_inform);
            window.findViewById(R.id.tv_title).setVisibility(View.GONE);
            window.findViewById(R.id.view_gap_line).setVisibility(View.GONE);
            TextView content = window.findViewById(R.id.tv_content);
            Button cancel = (Button) window.findViewById(R.id.btn_negative);
            Button ok = (Button) window.findViewById(R.id.btn_positive);
            content.setText(text);
            ok.setText("确定");
            cancel.setText("取消");

            cancel.setOnClickListener(v -> {
                if (action != null && holder.value) {
                    holder.value = false;
                    action.execute(false);
                }
                dialog.dismiss();
                currentDialog.setDialog(null, null);
            });

            // OK leaves clearing the tracked dialog to the dismiss listener.
            ok.setOnClickListener(v -> {
                if (action != null && holder.value) {
                    holder.value = false;
                    action.execute(true);
                }
                dialog.dismiss();
            });
        }

        // Recorded after show, replacing any dialog tracked earlier. If getWindow returned null
        // the buttons are never wired, so only a dismissal reports, as false.
        currentDialog.setDialog(dialog, null);
    }

    /**
     * Lets the caller configure the builder; this method never shows the dialog itself. The
     * promise resolves with the dialog when it is dismissed and is never rejected. Returns null
     * when there is no activity or while another dialog is tracked.
     */
    public static Promise<AlertDialog, Object, Double> alert(Activity activity, Function<AlertDialog.Builder, AlertDialog> factory, CurrentDialog currentDialog) {
        if (activity == null) {
            return null;
        }

        if (currentDialog.getDialog() != null) {
            return null;
        }

        AlertDialog dialog = factory.apply(new AlertDialog.Builder(activity));

        currentDialog.setDialog(dialog, null);

        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();

        dialog.setOnDismissListener(dialog2 -> {
            deferred.resolve(dialog);
            currentDialog.setDialog(null, null);
        });

        return deferred.promise();
    }

    public static Promise<Dialog, Object, Double> showDialog(ZeroFunction<Dialog> factory, CurrentDialog currentDialog) {
        return showDialog(factory, null, currentDialog);
    }

    /**
     * Returns null without calling factory while another dialog is tracked. Otherwise the dialog
     * is tracked with cb before it is shown, and the promise only resolves, on dismissal.
     */
    public static Promise<Dialog, Object, Double> showDialog(ZeroFunction<Dialog> factory, Action<Object> cb, CurrentDialog currentDialog) {

        if (currentDialog.getDialog() != null) {
            return null;
        }

        Dialog dialog = factory.apply();

        currentDialog.setDialog(dialog, cb);

        Deferred<Dialog, Object, Double> deferred = new DeferredObject<>();

        // Replaces any dismiss listener the factory set on the dialog.
        dialog.setOnDismissListener(dialog2 -> {
            deferred.resolve(dialog);
            currentDialog.setDialog(null, null);
        });

        dialog.show();

        return deferred.promise();

    }


    public static Promise<String, Object, Double> inputBarcode(Activity activity, CurrentDialog currentDialog) {
        return inputBarcode(activity, currentDialog, false);
    }

    public static Promise<String, Object, Double> inputBarcode(Activity activity, CurrentDialog currentDialog, boolean allowEmpty) {
        // Default label used in the hint and title text.
        return inputBarcode(activity, currentDialog, "条码", allowEmpty);
    }

    /**
     * Resolves with the trimmed text on OK; empty text counts only if allowEmpty. Also resolves
     * with a non-empty value passed to the dialog's callback. Rejected empty input, any other
     * dismissal, or another tracked dialog rejects the promise.
     */
    public static Promise<String, Object, Double> inputBarcode(Activity activity, CurrentDialog currentDialog, String barcode, boolean allowEmpty) {
        Deferred<String, Object, Double> deferred = new DeferredObject<>();

        // Lets the callback dismiss the dialog that the factory creates later.
        Holder<Dialog> holder = new Holder<>(null);

        Promise<Dialog, Object, Double> shown = showDialog(() -> {
            EditText editText = new EditText(activity);
            editText.setHint("请输入" + barcode);
            editText.setHintTextColor(Color.parseColor("#FFAFB3AF"));
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setTitle(barcode + "输入")
                    .setView(editText)
                    .setPositiveButton("确定", (dialog, which) -> {
                        String value = StringUtils.strip(editText.getText().toString());
                        // With allowEmpty false, empty input resolves nothing. The button still
                        // closes the dialog, and that dismissal rejects the promise.
                        if (allowEmpty || StringUtils.isNotEmpty(value)) {
                            deferred.resolve(value);
                        }
                    });
            holder.value = builder.create();
            return holder.value;
        }, cont -> {
            // The cast requires whoever feeds this callback to pass a String or null.
            String value = (String) cont;
            if (StringUtils.isNotEmpty(value)) {
                deferred.resolve(value);
                if (holder.value != null) {
                    // Dismissal goes through showDialog's listener, which clears the tracked
                    // dialog. The value is already resolved, so no rejection follows.
                    holder.value.dismiss();
                }
            }
        }, currentDialog);
        if (shown == null) {
            deferred.reject(null);
        } else {
            // Dismissal is the end point: by then OK or the callback has resolved the promise, or
            // it is rejected with null.
            shown.done(dialog -> {
                if (!deferred.isResolved()) {
                    deferred.reject(null);
                }
            });
        }

        return deferred.promise();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        // A focused view is needed for the window token; with nothing focused, no keyboard is
        // hidden.
        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setWidth(Activity activity, double widthPercent) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Fraction of the app's display width, truncated: 720 px at 0.9 gives 648 px. Height and
        // the other attributes keep their values.
        lp.width = (int) (dm.widthPixels * widthPercent);
        activity.getWindow().setAttributes(lp);
    }
}
