/*
 * Shows a message dialog in one of two looks and returns a jdeferred Promise for it. The promise
 * resolves on the confirm button and rejects on the other button, or on any dismissal that leaves
 * it pending; both always carry an empty string. Every shown dialog is tracked in a static list.
 * While that list is non-empty, the shared instance stays registered on the default EventBus, and
 * its barcode subscriber swallows scan events. Each dismiss listener untracks its own dialog.
 */
package com.telvodor.erp3.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.vo.EBBarcodeMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class MessageDialogFactory {

    /**
     * Dialogs currently shown. Its size going from 0 to 1 registers on EventBus, and going from 1
     * to 0 unregisters, so every add needs one matching remove.
     */
    private static final List<Dialog> mListDialog = new ArrayList<>();

    /**
     * Created on the first show() call. This is the object registered on EventBus, so addDialog
     * and removeDialog use it rather than this.
     */
    private static MessageDialogFactory mInstance;

    private static MessageDialogFactory getInstance() {
        if (mInstance == null) {
            mInstance = new MessageDialogFactory();
        }
        return mInstance;
    }

    private void addDialog(Dialog dialog) {
        // Registers only for the first open dialog, because EventBus throws when the same
        // subscriber is registered twice.
        if (mListDialog.size() == 0) {
            EventBus.getDefault().register(mInstance);
        }
        mListDialog.add(dialog);
    }

    private void removeDialog(Dialog dialog) {
        mListDialog.remove(dialog);
        if (mListDialog.size() == 0) {
            EventBus.getDefault().unregister(mInstance);
        }
    }

    /**
     * Priority 2 runs before default-priority subscribers. Cancelling delivery is only allowed on
     * the posting thread, so lower-priority scan handlers never get the event while a dialog is
     * open.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 2)
    public void onScanBarcode(EBBarcodeMessage event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    public static Promise<String, String, String> show(Context context, Style style, String title, String content, String... buttons) {
        Promise<String, String, String> promise;
        // A null or unknown style throws before any dialog is built.
        if (style == Style.normal) {
            promise = MessageDialogFactory.getInstance().buildNormalDialog(context, title, content, buttons);
        } else if (style == Style.style1) {
            promise = MessageDialogFactory.getInstance().buildStyle1Dialog(context, title, content, buttons);
        } else {
            throw (new IllegalStateException("build message dialog failed"));
        }

        return promise;
    }

    public static Promise<String, String, String> showCustomerDialog() {
        return null;
    }
    public enum Style {
        normal,
        style1
    }

    /**
     * Runs on every dismissal, including the one that follows a button click. The pending check
     * keeps a button's result, so only back, outside-touch or code dismissals reject here.
     */
    private void onNormalDialogDismiss(final AlertDialog dialog, DeferredObject<String, String, String> deferred, DialogInterface dialogInterface) {
        removeDialog(dialog);
        if (!deferred.isPending()) {
            return;
        }
        deferred.reject("");
    }

    /**
     * An empty title or content omits that part. buttons[0] resolves and buttons[1] rejects; with
     * no buttons, the promise settles only on dismissal. For example, a positive click resolves,
     * AlertDialog dismisses itself, and the handler just untracks the dialog.
     */
    public Promise<String, String, String> buildNormalDialog(Context context, String title, String content, String... buttons) {
        DeferredObject<String, String, String> deferred = new DeferredObject<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                ;
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }

        if (buttons.length >= 1) {
            builder.setPositiveButton(buttons[0], (dialog, which) -> {
                deferred.resolve("");
            });
        }
        if (buttons.length >= 2) {
            builder.setNegativeButton(buttons[1], (dialog, which) -> {
                deferred.reject("");
            });
        }

        AlertDialog dialog = builder.create();
        dialog.show();
        addDialog(dialog);
        dialog.setOnDismissListener(dialogInterface -> {
            onNormalDialogDismiss(dialog, deferred, dialogInterface);
        });

        return deferred.promise();
    }

    private void onStyle1DialogDismiss(final AlertDialog dialog, DeferredObject<String, String, String> deferred, DialogInterface dialogInterface) {
        removeDialog(dialog);
        if (!deferred.isPending()) {
            return;
        }
        deferred.reject("");
    }

    /**
     * Builds an empty AlertDialog and puts the custom layout in after show(). buttons needs at
     * least two entries, or the indexing throws ArrayIndexOutOfBoundsException. If the window is
     * null, no content is set up and only dismissal settles the promise.
     */
    public Promise<String, String, String> buildStyle1Dialog(Context context, String title, String content, String... buttons) {
        DeferredObject<String, String, String> deferred = new DeferredObject<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();
        addDialog(dialog);
        dialog.setOnDismissListener(dialogInterface -> {
            onStyle1DialogDismiss(dialog, deferred, dialogInterface);
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_white_radius6);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Width is 88% of the system display width, multiplied before dividing: 1080 px gives
            // 1080*88/100 = 950 px. A zero width keeps the dialog's own width.
            DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (mDisplayMetrics.widthPixels > 0) {
                layoutParams.width = mDisplayMetrics.widthPixels * 88 / 100;
            }
            window.setAttributes(layoutParams);
            // Must follow show(), because AlertDialog installs its own content while being shown
            // and would replace this layout.
            window.setContentView(R.layout.layout_message_style1);

            TextView tvTitle = window.findViewById(R.id.tv_title);
            View viewSplit = window.findViewById(R.id.v_split_line);
            TextView tvContent = window.findViewById(R.id.tv_content);
            Button btnCancel = window.findViewById(R.id.btn_cancel);
            Button btnConfirm = window.findViewById(R.id.btn_confirm);

            // With no title, the title and its divider line are both hidden.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                viewSplit.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            tvContent.setText(content);
            btnConfirm.setText(buttons[0]);
            btnCancel.setText(buttons[1]);

            // Settling before dismiss() makes the dismiss handler find the deferred non-pending,
            // so it skips its reject.
            btnCancel.setOnClickListener(view -> {
                deferred.reject("");
                dialog.dismiss();
            });
            btnConfirm.setOnClickListener(view -> {
                deferred.resolve("");
                dialog.dismiss();
            });
        }

        return deferred.promise();
    }
}
