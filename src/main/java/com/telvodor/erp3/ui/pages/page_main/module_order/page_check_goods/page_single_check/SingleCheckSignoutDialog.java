/*
 * Builds and shows a custom sign-out confirmation dialog with a message, an underlined link to the
 * wait-check list, and negative and positive buttons. Callers set any of the three ClickListeners
 * before calling showDialog. showDialog creates a fresh AlertDialog each time, puts the
 * dialog_single_check_sign_out layout in its window and wires each control to its listener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telvodor.erp3.R;

public class SingleCheckSignoutDialog {

    private Context mContext;
    private AlertDialog mAlertDialog;
    private String mContentString;
    private ClickListener mNegativeListener;
    private ClickListener mPositiveListener;
    private ClickListener mGoToWaitCheckListener;

    public SingleCheckSignoutDialog(Context context, String contentString) {
        mContext = context;
        mContentString = contentString;
    }

    public interface ClickListener {
        void onClick();
    }

    public void setNegativeListener(ClickListener negativeListener) {
        this.mNegativeListener = negativeListener;
    }

    public void setPositiveListener(ClickListener positiveListener) {
        this.mPositiveListener = positiveListener;
    }

    public void setGoToWaitCheckListener(ClickListener goToWaitCheckListener) {
        this.mGoToWaitCheckListener = goToWaitCheckListener;
    }

    public void showDialog() {
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown first; the sizing and layout below are then applied to the window of
        // the already shown dialog.
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing this flag lets the dialog window interact with the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams p = window.getAttributes();
            if(dm.widthPixels > 0) {
                // Integer math multiplies first: a 1080-pixel-wide screen gives 1080*88/100 = 950
                // pixels. With a zero width the window keeps its default width.
                p.width = dm.widthPixels * 88 /100;
            }
            window.setAttributes(p);

            window.setContentView(R.layout.dialog_single_check_sign_out);
            TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
            TextView tvGoToWaitCheck = (TextView) window.findViewById(R.id.tv_go_to_wait_check);
            Button btnNegative = (Button) window.findViewById(R.id.btn_negative);
            Button btnPositive = (Button) window.findViewById(R.id.btn_positive);

            String tip = mContext.getString(R.string.check_f_go_to_wait_check_order);
            SpannableString spannableString = new SpannableString(tip);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // The span covers the whole tip text, from index 0 to its length.
            spannableString.setSpan(underlineSpan, 0, tip.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoToWaitCheck.setText(spannableString);

            tvContent.setText(mContentString);

            btnNegative.setOnClickListener(v -> {
                // The dialog closes only after a set listener runs; with no listener registered,
                // the tap does nothing and the dialog stays open. The same rule holds for the
                // other two controls.
                if (mNegativeListener != null) {
                    mNegativeListener.onClick();
                    mAlertDialog.dismiss();
                }
            });

            btnPositive.setOnClickListener(v -> {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                    mAlertDialog.dismiss();
                }
            });

            tvGoToWaitCheck.setOnClickListener(v -> {
                if (mGoToWaitCheckListener != null) {
                    mGoToWaitCheckListener.onClick();
                    mAlertDialog.dismiss();
                }
            });
        }
    }

}
