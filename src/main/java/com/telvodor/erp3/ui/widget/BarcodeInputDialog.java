/*
 * Offers a dialog with a text field whose result arrives through a jdeferred Promise: confirming
 * resolves it with the entered text, and dismissing it any other way, including the cancel button,
 * rejects it with an empty string.
 */
package com.telvodor.erp3.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class BarcodeInputDialog {

    private Context mContext;
    private EditText mEditText;

    public BarcodeInputDialog(Context context) {
        // Always throws, so no instance can be built through this constructor.
        throw new IllegalStateException("only used in debug.");
    }

    public Promise<String, String, String> show() {
        DeferredObject<String, String, String> dfd = new DeferredObject<>();
        new AlertDialog.Builder(mContext)
                .setTitle("条码输入")
                .setPositiveButton("确定", (dialog, which) -> onConfirm(dfd, dialog, which))
                .setNegativeButton("取消", null)
                .setView(mEditText)
                .setOnDismissListener(dialog -> {
                    // Confirm resolves first and the dialog dismisses afterwards, so this pending
                    // check keeps an already resolved promise from also being rejected.
                    if (dfd.isPending()) {
                        dfd.reject("");
                    }
                })
                .create()
                .show();
        return dfd.promise();
    }

    private void onConfirm(DeferredObject<String, String, String> dfd, DialogInterface dialog, int which) {
        String text = mEditText.getText().toString();
        dfd.resolve(text);

    }
}
