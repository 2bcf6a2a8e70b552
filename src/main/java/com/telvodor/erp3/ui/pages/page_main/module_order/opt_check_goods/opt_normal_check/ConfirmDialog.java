/*
 * Shows a confirm dialog with two buttons, each running its own callback and then closing the
 * dialog. Callers set the listeners before a button is tapped and then call show4. show4 builds an
 * empty AlertDialog and shows it, and only afterwards replaces its window content with the
 * dialog_4 layout and wires the buttons.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.R;

public class ConfirmDialog {
    private Context context;
    private DialogButtonListener firstListener;
    private DialogButtonListener secondListener;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void setFirstListener(DialogButtonListener firstListener) {
        this.firstListener = firstListener;
    }

    public void setSecondListener(DialogButtonListener secondListener) {
        this.secondListener = secondListener;
    }

    public void show4() {
        dialog = new AlertDialog.Builder(context)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // If there is no window, the dialog stays shown without the custom layout or button
        // handlers.
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.bg_card);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            Resources resources = Resources.getSystem();
            DisplayMetrics dm = resources.getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width becomes 88 percent of the system display width using integer division; for
            // example, 1080 pixels gives 950. A zero width leaves the default size.
            if (dm.widthPixels > 0) {
                layoutParams.width = dm.widthPixels * 88 / 100;
            }
            window.setAttributes(layoutParams);
            window.setContentView(R.layout.dialog_4);
            Button first = (Button) window.findViewById(R.id.btn_dialog_left);
            Button second = (Button) window.findViewById(R.id.btn_dialog_right);
            first.setOnClickListener(this::onFirstClick);
            second.setOnClickListener(this::onSecondClick);
        }
    }

    /**
     * The dialog is dismissed only when a listener is set, so tapping a button with no listener
     * leaves it open. Outside taps and back still cancel it.
     */
    private void onFirstClick(View v) {
        if (firstListener != null) {
            firstListener.onConfirm();
            dialog.dismiss();
        }
    }

    private void onSecondClick(View v) {
        if (secondListener != null) {
            secondListener.onConfirm();
            dialog.dismiss();
        }
    }

    public interface DialogButtonListener {
        void onConfirm();
    }

}
