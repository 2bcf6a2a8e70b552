/*
 * Shows a privacy policy dialog that cannot be cancelled, loads a bundled HTML page into a WebView
 * with JavaScript enabled, and reports the user's choice through the callback: true for OK, false
 * for Cancel. The constructor shows the dialog itself, so creating it is enough to display it.
 */
package com.telvodor.erp3.ui.pages.page_login;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.function.ValueConsumer;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public class PrivacyPolicyDialog2 extends AlertDialog {

    WebView webView;

    protected PrivacyPolicyDialog2(@NonNull Context context, ValueConsumer<Boolean> dialogCallback) {
        super(context);

        View view = getLayoutInflater().inflate(R.layout.dialog_privacy_policy2, null);
        AutoLogButton btnOk = view.findViewById(R.id.btn_ok);
        AutoLogButton btnCancel = view.findViewById(R.id.btn_cancel);
        setView(view);

        webView = view.findViewById(R.id.wv_privacy_policy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/qjb_ysxy.html");

        btnOk.setOnClickListener(v -> onAgree(dialogCallback, v));
        btnCancel.setOnClickListener(v -> onReject(dialogCallback, v));

        // Back presses and outside touches cannot close it, so a result only comes from the two
        // buttons.
        setCancelable(false);
        super.show();

        // The window is resized after show(). On a 1080x1920 screen it becomes 1026 pixels wide
        // (0.95 × 1080) and 1728 high (0.9 × 1920).
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        layoutParams.width = (int) (0.95 * metrics.widthPixels);
        layoutParams.height = (int) (0.9 * metrics.heightPixels);
        getWindow().setAttributes(layoutParams);
    }

    private void onAgree(ValueConsumer<Boolean> dialogCallback, View v) {
        // The result is reported and the dialog dismissed only when a callback was supplied.
        if (dialogCallback != null) {
            dialogCallback.accept(true);
            dismiss();
        }
    }

    private void onReject(ValueConsumer<Boolean> dialogCallback, View v) {
        if (dialogCallback != null) {
            dialogCallback.accept(false);
            dismiss();
        }
    }
}
