/*
 * Base confirm/cancel dialog with an optional title, a message and an input prefilled with a
 * number, sized to a fixed pixel width. setContent inflates the layout, fills it, wires both
 * buttons and installs it as the content view, so it must run before show. The listener is read on
 * each click, so setListener may come before or after setContent. Subclasses reuse the protected
 * fields and width while building their own layouts.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

public class BaseDialog extends AppCompatDialog {
    protected int width;
    protected TextView titleText;
    protected TextView messageText;
    protected ClearEditView inputView;
    protected Button cancelButton;
    protected Button confirmButton;
    public DialogListener listener;


    public BaseDialog(Context context, int width) {
        super(context);
        this.width = width;
    }

    /**
     * With a listener, empty input keeps the dialog open and reports nothing; without a listener,
     * confirm simply dismisses.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            if (!TextUtils.isEmpty(inputView.getText())) {
                listener.onInput(inputView.getText().toString());
            } else {
                return;
            }
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * value prefills the input as text, so 12 becomes "12"; an empty or null title hides the title
     * view.
     */
    public BaseDialog setContent(final String title, final int value, final String info, final String message, Boolean isShow) {

        View sup = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_base, null);
        this.titleText = sup.findViewById(R.id.title);
        this.messageText = sup.findViewById(R.id.tv_message);
        TextView inputInfoText = sup.findViewById(R.id.tv_input_info);
        this.inputView = sup.findViewById(R.id.et_qty);
        cancelButton = sup.findViewById(R.id.cancel_tv);
        this.confirmButton = sup.findViewById(R.id.confirm_tv);
        LinearLayout inputLay = sup.findViewById(R.id.input_lay);

        // isShow is unboxed here, so a null Boolean throws NullPointerException; false hides the
        // whole input row.
        if (!isShow) {
            inputLay.setVisibility(View.GONE);
        }

        this.titleText.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        this.titleText.setText(title);
        inputInfoText.setText(info);
        this.messageText.setText(message);
        this.inputView.setText(String.valueOf(value));

        confirmButton.setOnClickListener(v -> onConfirmClick(v));

        cancelButton.setOnClickListener(v -> onCancelClick(v));

        this.setContentView(sup);
        // Width is applied after setContentView, on the window's existing attributes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = this.width;
        this.getWindow().setAttributes(layoutParams);

        return this;
    }

    public BaseDialog setListener(final DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface DialogListener {
        void onInput(String values);
    }
}
