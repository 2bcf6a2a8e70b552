/*
 * A three-option AlertDialog built from a custom layout with a hint text and confirm, optional
 * create-purchase and cancel buttons. Each button calls the single OnButtonClickListener when one
 * is set, then dismisses the dialog. The listener field is read at click time, so a listener set
 * after construction still receives the clicks. show() then stretches the window to the screen
 * width and centres it.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.R;

public class MultipleChoicesDialog extends AlertDialog {

    private OnButtonClickListener listener;

    public MultipleChoicesDialog(Context context, String hintText, boolean showCreatePurchase) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_multiple_choices_dialog, null);
        setView(view);
        ((TextView) view.findViewById(R.id.tv_hint)).setText(hintText);
        ((TextView) view.findViewById(R.id.tv_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
                dismiss();
            }
        });

        TextView tvCreatePurchase = view.findViewById(R.id.tv_create_purchase);
        // When false, the button is GONE and gets no click handler, so onCreatePurchaseClick
        // cannot fire.
        if (showCreatePurchase){
            tvCreatePurchase.setVisibility(View.VISIBLE);
            tvCreatePurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCreatePurchaseClick();
                    dismiss();
                }
            });
        }else {
            tvCreatePurchase.setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Returns this for chaining after the constructor. With null, every button only dismisses the
     * dialog.
     */
    public MultipleChoicesDialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Changed after super.show() so it applies to the shown window. Width equals the display
        // width in pixels, e.g. 1080 on a 1080-px-wide screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    public interface OnButtonClickListener {
        void onConfirmClick();

        void onCreatePurchaseClick();

        void onCancelClick();
    }
}
