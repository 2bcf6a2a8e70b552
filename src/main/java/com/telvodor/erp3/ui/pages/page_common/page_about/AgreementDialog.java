/*
 * Builds and immediately shows an AlertDialog whose title carries the app version, whose body is a
 * WebView of a packaged page, and whose one positive button dismisses it.
 */
package com.telvodor.erp3.ui.pages.page_common.page_about;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.telvodor.erp3.api.impl.ErpServiceClient;

/**
 * "About": the app version and the bundled user agreement and privacy policy. Shows itself.
 */
public class AgreementDialog extends AlertDialog {

    public AgreementDialog(Context context) {
        super(context);
        setTitle("关于 " + ErpServiceClient.getAppVersion());
        WebView webView = new WebView(context);
        webView.loadUrl("file:///android_asset/qjb_ysxy.html");
        setView(webView);
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> dismiss());
        show();
    }
}
