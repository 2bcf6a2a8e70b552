package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.R;

/**
 * Message with a cancel and a confirm button, each running its own action. A null title leaves the
 * dialog without one.
 */
public class ConfirmDialog {
    private final AlertDialog dialog;

    public ConfirmDialog(Context context, Integer titleRes, String message, Runnable onCancel, Runnable onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(R.string.dialog_cancel, (d, which) -> onCancel.run())
                .setPositiveButton(R.string.dialog_yes, (d, which) -> onConfirm.run());
        if (titleRes != null) {
            builder.setTitle(titleRes);
        }
        dialog = builder.create();
    }

    public void showDialog() {
        dialog.show();
    }
}
