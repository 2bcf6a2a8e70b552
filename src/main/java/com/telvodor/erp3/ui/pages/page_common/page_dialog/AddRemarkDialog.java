/*
 * Shows a remark input with confirm and cancel buttons at a fixed width and hands the typed text
 * to a listener on confirm. The constructor builds the whole view through initView, so the dialog
 * is ready to show once constructed. setListener is overridden to store into this class's own
 * dialogListener, so BaseDialog's confirm handling and listener field play no part here.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.telvodor.erp3.R;

public class AddRemarkDialog extends BaseDialog {
    private int width;
    private DialogListener dialogListener;

    public AddRemarkDialog(Context context, int width) {
        super(context, width);
        this.width = width;
        initView();
    }

    public AddRemarkDialog initView() {

        View sup = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_add_remark, null);
        EditText remark = sup.findViewById(R.id.remark);
        cancelButton = sup.findViewById(R.id.cancel_tv);
        confirmButton = sup.findViewById(R.id.confirm_tv);
        this.setContentView(sup);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = this.width;
        this.getWindow().setAttributes(layoutParams);
        // Confirm passes the text on even when it is empty, and it dismisses whether or not a
        // listener is set.
        confirmButton.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onInput(String.valueOf(remark.getText()));
            }
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        return this;
    }

    public AddRemarkDialog setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    @Override
    public BaseDialog setListener(final DialogListener listener) {
        setDialogListener(listener);
        return this;
    }
}
