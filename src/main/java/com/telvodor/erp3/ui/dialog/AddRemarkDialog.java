/*
 * Shows a dialog for entering a free-text remark, set to the given width. Submit passes the text
 * to the listener, if there is one, and closes the dialog; cancel only closes it. The constructor
 * runs init, so this layout is used in place of the base dialog's quantity layout.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.telvodor.erp3.R;

public class AddRemarkDialog extends BaseDialog {

    /**
     * Shadows the base's protected field; the constructor stores the same width in both.
     */
    private int screenWidth;
    private OnSubmitClickListener mSubmitListener;

    public AddRemarkDialog(Context context, int screenWidth) {
        super(context, screenWidth);
        this.screenWidth = screenWidth;
        init();
    }

    /**
     * Reuses the base's button fields but wires them to this class's own listener field.
     */
    public AddRemarkDialog init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remark, null);

        final EditText remarks = view.findViewById(R.id.remarks);
        mCancel = view.findViewById(R.id.cancel);
        mSubmits = view.findViewById(R.id.submits);
        setContentView(view);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = screenWidth;
        getWindow().setAttributes(params);

        // Empty text is still submitted, and the dialog closes whether or not a listener is set.
        mSubmits.setOnClickListener(view1 -> {
            if (mSubmitListener != null) {
                mSubmitListener.onSubmit(String.valueOf(remarks.getText()));
            }
            dismiss();
        });
        mCancel.setOnClickListener(v -> dismiss());

        return this;
    }

    /**
     * Stores the listener here, where the submit handler above reads it, rather than in the base's
     * private field.
     */
    @Override
    public AddRemarkDialog setOnClickConfirm(OnSubmitClickListener mSubmitListener) {
        this.mSubmitListener = mSubmitListener;
        return this;
    }
}
