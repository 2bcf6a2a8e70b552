/*
 * Shows Android dialogs one at a time through a caller-supplied DialogHolder, which records the
 * open dialog and is cleared again on dismissal. showDialogWithCallback is the core: it refuses to
 * open while the holder already has a dialog, registers the new one with an optional value
 * callback, and returns a jdeferred Promise resolved with the dialog when it closes.
 * promptTextInput builds on it to return entered text, which arrives either from the OK button or
 * from a value delivered through the holder callback. showTwoButtonDialog drives a custom
 * two-button layout and reports the choice once through a ValueConsumer. Small helpers hide the
 * soft keyboard and size an activity window as a fraction of the screen.
 */
package com.telvodor.erp3.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.function.Holder;
import com.telvodor.erp3.function.ResultSupplier;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.function.ValueConsumer;

import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * dialogHolder must be non-null wherever it is taken, because it is used without a null check.
 */
public class DialogUtils2 {
    /**
     * Describes the single-dialog slot. getDialog returning non-null is treated as "a dialog is
     * open", and every dismiss path calls setDialog(null, null) to free the slot.
     */
    public interface DialogHolder {
        Dialog getDialog();
        /**
         * promptTextInput listens on the callback given here. A non-empty String delivered to it
         * resolves the prompt and closes the dialog.
         */
        void setDialog(Dialog dialog, ValueConsumer<Object> callback);
    }

    /**
     * Returns null and shows nothing when activity is null or the holder already has a dialog.
     * Otherwise the promise resolves with the dialog once it is dismissed. The transformer
     * receives a fresh builder and must return the built dialog. This method never calls show, so
     * the dialog appears only if the transformer shows it.
     */
    public static Promise<AlertDialog, Object, Double> showDialogAsync(Activity activity,
                                                                       Transformer<AlertDialog.Builder, AlertDialog> transformer,
                                                                       DialogHolder dialogHolder) {
        if(activity == null) return null;
        Dialog dialog = dialogHolder.getDialog();
        if(dialog != null) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dialog = transformer.apply(builder);
        dialogHolder.setDialog(dialog, null);

        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        Dialog finalDialog = dialog;
        // Resolves first, then frees the holder slot, so a new dialog can be opened from that
        // point on.
        dialog.setOnDismissListener(dialog1 -> {
            deferred.resolve((AlertDialog) finalDialog);
            dialogHolder.setDialog(null, null);
        });
        return deferred.promise();
    }

    /**
     * Reports true for the positive button. Reports false for the negative button or any other
     * dismissal, such as back or an outside touch when cancelAble is true. Unlike
     * showDialogWithCallback, it does not ask the holder whether a dialog is already open.
     */
    public static void showTwoButtonDialog(final Activity activity, String msg, String positive, String negative, boolean cancelAble,
                                           final ValueConsumer<Boolean> callback, DialogHolder dialogHolder){
        if(activity == null) return;

        // Starts true and is cleared by whichever button fires first. The dismiss listener
        // triggered by alertDialog.dismiss() then sees false and does not report a second result.
        final Holder<Boolean> callWithOnDismiss = new Holder<>(true);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setCancelable(cancelAble)
                .setOnDismissListener(dialog -> {
                    if(callback != null && callWithOnDismiss.value) callback.accept(false);
                    dialogHolder.setDialog(null, null);
                })
                .create();
        // The dialog is shown first, then its window is restyled and given the custom layout
        // below.
        alertDialog.show();
        alertDialog.setCancelable(cancelAble);
        alertDialog.setCanceledOnTouchOutside(cancelAble);

        //noinspection ConstantConditions
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if(window == null) return;
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for views inside this
        // dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the system display width. For example, 1080 px gives 864, with
        // integer math truncating. A zero display width leaves the layout width unchanged.
        if (dm.widthPixels > 0) lp.width = dm.widthPixels * 80 / 100;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_two_button);
        // The layout's checkbox and its label are hidden, because this dialog offers only the two
        // buttons.
        window.findViewById(R.id.cb_bs2_checkbox).setVisibility(View.GONE);
        window.findViewById(R.id.tv_cb_bs2_check_flag).setVisibility(View.GONE);

        TextView tv_mes = (TextView)window.findViewById(R.id.tv_db2_message);
        Button btn_negative = (Button)window.findViewById(R.id.btn_db2_negative);
        Button btn_positive = (Button)window.findViewById(R.id.btn_db2_positive);
        tv_mes.setText(msg);
        btn_positive.setText(positive);
        btn_negative.setText(negative);

        // Reports false once, dismisses, then clears the holder. The dismiss listener also clears
        // it, and finds the flag already cleared.
        btn_negative.setOnClickListener(v-> {
            if(callback != null && callWithOnDismiss.value) {
                callWithOnDismiss.value = false;
                callback.accept(false);
            }
            alertDialog.dismiss();
            dialogHolder.setDialog(null, null);
        });
        // Reports true before dismissing. The dismiss listener frees the holder slot afterwards.
        btn_positive.setOnClickListener(v -> {
            if(callback != null && callWithOnDismiss.value) {
                callWithOnDismiss.value = false;
                callback.accept(true);
            }
            alertDialog.dismiss();
        });
        // The dialog is registered only once its layout is in place, and with no value callback.
        dialogHolder.setDialog(alertDialog, null);
    }

    /**
     * Same as showTwoButtonDialog, with the dialog_yes and dialog_cancel strings as the button
     * labels.
     */
    public static void showDefaultConfirmDialog(Activity activity, String msg, boolean cancelAble,
                                                ValueConsumer<Boolean> callback, DialogHolder dialogHolder){
        showTwoButtonDialog(activity, msg,
                ResourceUtils.getString2(R.string.dialog_yes),
                ResourceUtils.getString2(R.string.dialog_cancel),
                cancelAble, callback,dialogHolder);
    }

    /**
     * Acts only when some view has focus, because that view's window token is needed to hide the
     * keyboard.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if(activity == null) return;
        View view = activity.getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A barcode prompt that ignores empty input.
     */
    public static Promise<String, Object, Double> promptBarcode(Activity activity, DialogHolder dialogHolder) {
        return promptBarcodeInput(activity, dialogHolder, false);
    }

    /**
     * Resolves with the stripped text when OK is pressed with text (or with empty text if
     * allowEmpty is set). It also resolves with a non-empty value delivered through the holder
     * callback. For example, "  A12 " becomes "A12". It rejects with null in two cases: when the
     * holder already holds a dialog, or when the dialog closes without a result. The second case
     * includes OK with empty input when allowEmpty is false.
     */
    public static Promise<String, Object, Double> promptTextInput(Activity activity, DialogHolder dialogHolder, String text, boolean allowEmpty) {
        Deferred<String, Object, Double> deferred = new DeferredObject<>();
        // Lets the holder callback reach the dialog, which exists only after the creator lambda
        // has run.
        Holder<Dialog> createdDialog = new Holder<>(null);
        Promise<Dialog, Object, Double> shown = showDialogWithCallback(() -> {
            final EditText etBarcode = new EditText(activity);
            etBarcode.setHint("请输入" + text);
            etBarcode.setHintTextColor(Color.parseColor("#FFAFB3AF"));
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setTitle(text + "输入")
                    .setView(etBarcode)
                    .setPositiveButton("确定", (DialogInterface.OnClickListener) (dialog, which) -> {
                        // The OK button dismisses the dialog whether or not this resolves.
                        // Unresolved input is then rejected by the done handler below.
                        String value = StringUtils.strip(etBarcode.getText().toString());
                        if(allowEmpty || StringUtils.isNotEmpty(value)) deferred.resolve(value);
                    });
            createdDialog.value = builder.create();
            return createdDialog.value;
        }, o -> {
            // 通过 DialogHolder 回传的非空值直接作为输入结果，并关闭对话框
            String value = (String) o;
            // The value is cast to String above, so callers must deliver a String. Empty values
            // are ignored and the dialog stays open.
            if(StringUtils.isNotEmpty(value)) {
                deferred.resolve(value);
                Dialog shownDialog = createdDialog.value;
                if(shownDialog != null) shownDialog.dismiss();
            }
        }, dialogHolder);
        // A null promise means the holder already had a dialog, so nothing was shown.
        if (shown == null) {
            deferred.reject(null);
        } else {
            shown.done(dialog -> {
                // The isResolved check keeps a prompt that already produced a value from being
                // rejected afterwards.
                if(!deferred.isResolved())deferred.reject(null);
            });
        }
        return deferred.promise();
    }

    /**
     * Uses the Chinese word for barcode in the hint and the title.
     */
    public static Promise<String, Object, Double> promptBarcodeInput(Activity activity, DialogHolder dialogHolder, boolean allowEmpty) {
        return promptTextInput(activity, dialogHolder, "条码", allowEmpty);
    }

    /**
     * Sets the activity window height to ratio times the display height, truncated. For example,
     * 0.5 on a 1920 px display gives 960.
     */
    public static void setWindowHeightRatio(Activity activity, double ratio) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.height = (int) (dm.heightPixels * ratio);
        activity.getWindow().setAttributes(lp);
    }
    /**
     * The width counterpart: a ratio of 0.9 on a 1080 px display gives 972.
     */
    public static void setWindowWidthRatio(Activity activity, double ratio) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.width = (int) (dm.widthPixels * ratio);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns null without calling dialogCreater when the holder already has a dialog. Otherwise
     * it registers the new dialog with resolveCallback. The dismiss listener is set before show,
     * so no dismissal is missed, and it replaces any listener the creator had set. The promise
     * resolves with the dialog on dismissal, and the holder is then cleared.
     */
    public static Promise<Dialog, Object, Double> showDialogWithCallback(ResultSupplier<Dialog> dialogCreater, ValueConsumer<Object> resolveCallback, DialogHolder dialogHolder) {
        if(dialogHolder.getDialog() != null) return null;
        Dialog dialog = dialogCreater.apply();
        dialogHolder.setDialog(dialog, resolveCallback);

        Deferred<Dialog, Object, Double> deferred = new DeferredObject<>();
        dialog.setOnDismissListener(dialog1 -> {
            deferred.resolve(dialog);
            dialogHolder.setDialog(null, null);
        });
        dialog.show();
        return deferred.promise();
    }

    public static Promise<Dialog, Object, Double> showDialogNoCallback(ResultSupplier<Dialog> dialogCreater, DialogHolder dialogHolder) {
        return showDialogWithCallback(dialogCreater, null, dialogHolder);
    }


    /**
     * A single-method callback that takes text to display and speak.
     */
    public interface ShowAndSpeak {
        void showAndSpeak(String text);
    }
}
