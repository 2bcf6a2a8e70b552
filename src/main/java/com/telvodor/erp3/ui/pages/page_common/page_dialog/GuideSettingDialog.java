/*
 * Shows a full-screen, transparent guide dialog that closes on its confirm button, a tap outside
 * or back. The arrow image and the dot are sized and placed from half the screen width. showDialog
 * shows the dialog, stretches its window to the display size, installs the guide layout, adjusts
 * the arrow and the dot, and then wires the confirm button.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvodor.erp3.R;

public class GuideSettingDialog {
    private Context mContext;
    /**
     * Holds the display width from the latest showDialog call; it stays 0 if the reported width
     * was not positive.
     */
    private int mScreenWidth;

    public GuideSettingDialog(@NonNull Context context) {
        mContext = context;
    }

    public void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); // 清除FLAG
            // The screen size comes from the system resources, while the dp conversions below use
            // the context's metrics.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            if (dm.widthPixels > 0) {
                params.width = dm.widthPixels;
                params.height = dm.heightPixels;
                mScreenWidth = params.width;
            }
            window.setAttributes(params);
            window.setContentView(R.layout.dialog_setting_guide);
            ImageView ivArrow = (ImageView) window.findViewById(R.id.iv_arrow);
            View viewDot = window.findViewById(R.id.view_dot);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
            // The arrow is a square whose side is half the screen width minus 16dp. For example,
            // 1080 px at density 3 gives 540 − 48 = 492 px.
            layoutParams.height = mScreenWidth / 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());
            layoutParams.width = layoutParams.height;
            ivArrow.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams dotLayoutParams = (RelativeLayout.LayoutParams) viewDot.getLayoutParams();
            // The dot's top margin is a further 4dp less than the arrow's side; with the same
            // numbers that is 492 − 12 = 480 px.
            dotLayoutParams.setMargins(0,mScreenWidth / 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics())
            - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics()),0,0);
            viewDot.setLayoutParams(dotLayoutParams);

            // Only this button dismisses the dialog directly.
            window.findViewById(R.id.btn_confirm).setOnClickListener((v) -> {
                alertDialog.dismiss();
            });
        }
    }
}
