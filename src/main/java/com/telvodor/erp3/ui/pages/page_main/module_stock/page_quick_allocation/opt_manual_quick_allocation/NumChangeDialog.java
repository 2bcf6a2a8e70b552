/*
 * A dialog for editing a single integer. The Builder gathers a title, a starting number and a
 * callback, and build copies them into a new dialog tied to the given activity. onCreate fills the
 * title and input from those fields, wires both buttons, and sizes the window to 85% of the screen
 * width. Confirm parses the trimmed input and passes it to the callback, if one is set; both
 * buttons then dismiss.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.telvodor.erp3.databinding.DialogChangeNumBinding;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ScreenMetrics;

public class NumChangeDialog extends AppCompatDialog {

    private String title;
    private int number;

    public interface Callback {
        void onNumberConfirmed(int number);
    }

    private Callback callback;

    public NumChangeDialog(Context context) {
        super(context);
    }

    /**
     * The text goes through NumberParser.parseInt before reaching the callback, and the dialog
     * closes whether or not a callback was set.
     */
    private void onConfirmClick(DialogChangeNumBinding binding, View v) {
        if (callback != null) {
            String num = binding.etNum.getText().toString().trim();
            callback.onNumberConfirmed(NumberParser.parseInt(num));
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492993);
        DialogChangeNumBinding binding = DialogChangeNumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.etNum.setText(String.valueOf(number));
        binding.btnConfirm.setOnClickListener(v -> onConfirmClick(binding, v));
        binding.btnCancel.setOnClickListener(v -> onCancelClick(v));

        // The transparent background lets the layout's own shape show. The width is set on the
        // window attributes after the content view is in place.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            double widthPercentage = 0.85; // 85%
            // Example: on a screen 1000 px wide, the dialog is 850 px wide.
            int width = (int) (ScreenMetrics.getInstance().getWidth() * widthPercentage);
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Values set here reach the dialog only through build; a setter that is never called leaves a
     * null title, 0 or a null callback.
     */
    public static final class Builder {
        private String title;
        private int number;
        private Callback callback;

        public NumChangeDialog build(Activity activity) {
            NumChangeDialog dialog = new NumChangeDialog(activity);
            dialog.title = title;
            dialog.number = number;
            dialog.callback = callback;
            return dialog;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setNumber(int number) {
            this.number = number;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
