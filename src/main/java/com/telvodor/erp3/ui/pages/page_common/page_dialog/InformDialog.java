/*
 * Shows a cancelable alert-style dialog with an optional title, a text body and two buttons, built
 * from the dialog_inform layout. The constructor stores the texts and both listeners, and custom
 * button labels appear only if setNegativeAndPositiveStringId is called before showDialog.
 * showDialog creates and shows the dialog first, then sizes its window and fills the layout's
 * views.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telvodor.erp3.R;

/**
 * @desc: 通用提示dialog
 */

public class InformDialog {
    private Context mContext;
    private AlertDialog mAlertDialog;
    private Integer mTitleString;
    private String mContentString;
    private ClickListener mNegativeListener;
    private ClickListener mPositiveListener;
    private Integer mNegativeString;
    private Integer mPositiveString;


    /**
     * titleString is a string resource id, and null hides the title and divider; contentString is
     * shown as literal text.
     */
    public InformDialog(Context context, Integer titleString, String contentString, ClickListener negativeListener, ClickListener positiveListener) {
        mContext = context;
        mTitleString = titleString;
        mContentString = contentString;
        mNegativeListener = negativeListener;
        mPositiveListener = positiveListener;
    }

    /**
     * Both values are string resource ids, and a null keeps that button's label from the layout.
     */
    public void setNegativeAndPositiveStringId(Integer negativeString, Integer positiveString) {
        mNegativeString = negativeString;
        mPositiveString = positiveString;
    }

    public void showDialog() {
        // Each call builds a new dialog and overwrites the field, so the button handlers dismiss
        // the most recent one.
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();

        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);

        // With no window, the dialog stays shown but gets no content or buttons.
        if (window != null) {
            // 透明背景
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // 清除该标志, 允许dialog弹出输入法
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            DisplayMetrics outMetrics = Resources.getSystem().getDisplayMetrics();

            WindowManager.LayoutParams params = window.getAttributes();

            // A zero width leaves the existing layout width in the params.
            if (outMetrics.widthPixels > 0) {
                // 宽度为屏幕宽度的88%
                params.width = outMetrics.widthPixels * 88 / 100;
            }
            window.setAttributes(params);

            window.setContentView(R.layout.dialog_inform);
            // These lookups rely on setContentView having just installed the dialog_inform layout.
            TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
            View viewGapLine = window.findViewById(R.id.view_gap_line);
            TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
            Button btnNegative = (Button) window.findViewById(R.id.btn_negative);
            Button btnPositive = (Button) window.findViewById(R.id.btn_positive);

            //自定义按钮名字
            if (mNegativeString != null) {
                btnNegative.setText(mContext.getResources().getString(mNegativeString));
            }

            if (mPositiveString != null) {
                btnPositive.setText(mContext.getResources().getString(mPositiveString));
            }

            // 无标题时隐藏标题和分隔线
            if (mTitleString != null) {
                tvTitle.setText(mContext.getResources().getString(mTitleString));
            } else {
                tvTitle.setVisibility(View.GONE);
                viewGapLine.setVisibility(View.GONE);
            }

            tvContent.setText(mContentString);

            // The listener runs before the dismiss, so its work happens while the dialog is still
            // shown.
            btnNegative.setOnClickListener((View view) -> {
                mNegativeListener.onClick();
                mAlertDialog.dismiss();
            });

            btnPositive.setOnClickListener((View view) -> {
                mPositiveListener.onClick();
                mAlertDialog.dismiss();
            });
        }
    }

    public interface ClickListener {
        void onClick();
    }
}
