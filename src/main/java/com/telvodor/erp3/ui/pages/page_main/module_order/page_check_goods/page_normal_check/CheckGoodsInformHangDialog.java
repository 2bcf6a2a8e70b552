/*
 * Shows a confirmation dialog with the dialog_check_goods_hang layout, sized to 88% of the screen
 * width. Its two buttons call the negative or positive ClickListener set before showDialog and
 * then close the dialog. Each showDialog call builds a new AlertDialog and replaces mAlertDialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.telvodor.erp3.R;

public class CheckGoodsInformHangDialog {

    private Context mContext;
    private AlertDialog mAlertDialog;
    private ClickListener mNegativeListener;
    private ClickListener mPositiveListener;

    public interface ClickListener {
        void onClick();
    }


    public CheckGoodsInformHangDialog(Context context) {
        mContext = context;
    }

    public void setNegativeListener(ClickListener clickListener) {
        mNegativeListener = clickListener;
    }

    public void setPositiveListener(ClickListener clickListener) {
        mPositiveListener = clickListener;
    }

    public void showDialog() {

        mAlertDialog = new AlertDialog.Builder(mContext).create();
        // show() comes before the window is styled and given its content view, so the custom
        // layout and width are applied to the dialog that is showing.
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        // Without a window the dialog stays open with no custom layout and the buttons are never
        // wired.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.color_transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        if (metrics.widthPixels > 0) {
            // Integer math truncates; a 1080-pixel-wide screen gives 1080 * 88 / 100 = 950 pixels.
            params.width = metrics.widthPixels * 88 / 100;
        }
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_check_goods_hang);
        Button btnNegative = window.findViewById(R.id.btn_negative);
        Button btnPositive = window.findViewById(R.id.btn_positive);

        // When no listener is set, a tap does nothing and the dialog stays open; it can still be
        // closed by tapping outside or pressing back.
        btnNegative.setOnClickListener(view -> {
            if (mNegativeListener != null) {
                mNegativeListener.onClick();
                mAlertDialog.dismiss();
            }
        });
        btnPositive.setOnClickListener(view -> {
            if (mPositiveListener != null) {
                mPositiveListener.onClick();
                mAlertDialog.dismiss();
            }
        });
    }
}
