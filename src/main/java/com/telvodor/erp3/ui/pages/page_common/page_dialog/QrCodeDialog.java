/*
 * Shows a cancellable dialog that covers the whole display with a transparent background. It holds
 * a square image view sized from the screen width, a bottom bar placed beneath it and a close
 * view. show reads the display size from system resources and stores the width in a field. It then
 * sizes the window and derives the image side and the bar's top margin from that width.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.uuzuche.lib_zxing.R;

public class QrCodeDialog {
    private Context context;

    /**
     * Set in show from the display width and used for both the image side and the bar margin. It
     * stays 0 if the reported width is not positive.
     */
    private int width;

    public QrCodeDialog(@NonNull Context context) {
        this.context = context;
    }

    public void show() {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
        // Shown before the window is configured, so the content view set below replaces the alert
        // layout that showing installs.
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        if (window == null) return;
        window.setBackgroundDrawableResource(R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        // System resources give the metrics of the whole display, independent of this context's
        // configuration.
        Resources system = Resources.getSystem();
        DisplayMetrics dm = system.getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int widthPixels = dm.widthPixels;
        if (widthPixels > 0) {
            width = widthPixels;
            attributes.width = widthPixels;
            attributes.height = dm.heightPixels;
        }
        window.setAttributes(attributes);
        window.setContentView(R.layout.qr_code_dialog);
        final ImageView qrCodeIv = window.findViewById(R.id.qr_code_iv);
        View dialogBottom = window.findViewById(R.id.dialog_bottom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrCodeIv.getLayoutParams();
        // The side is half the width minus 16 dp. On a 1080 px screen at density 3, 16 dp is 48
        // px, giving 540 - 48 = 492 px; the cast truncates the float from applyDimension.
        layoutParams.width = layoutParams.height = width / 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        qrCodeIv.setLayoutParams(layoutParams);

        // Place the bottom bar just below the square QR image
        RelativeLayout.LayoutParams bottomLlp = (RelativeLayout.LayoutParams) dialogBottom.getLayoutParams();
        // The top margin is the image side less another 4 dp, so with the same numbers it is 540 -
        // 48 - 12 = 480 px.
        bottomLlp.setMargins(0, width / 2 - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics())) - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics())), 0, 0);
        dialogBottom.setLayoutParams(bottomLlp);

        View closeDialog = window.findViewById(R.id.qr_code_dialog_close);
        closeDialog.setOnClickListener(v -> dialog.dismiss());
    }

}
