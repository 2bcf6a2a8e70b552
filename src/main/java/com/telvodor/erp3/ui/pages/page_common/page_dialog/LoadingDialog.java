package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.telvodor.erp3.R;

/**
 * @desc:  loading dialog
 */

public class LoadingDialog {


    AppCompatDialog loadingDialog;

    /**
     * @param activity
     * @param show dialog的显示，消失控制
     */
    public void showDialogControl(Context activity, boolean show) {
        if (show) {
            // Each true call closes any dialog still showing before creating a new one and
            // storing it in loadingDialog.
            closeDialog();
            createLoadingDialog(activity);
        } else {
            closeDialog();
        }
    }

    /**
     * 创建一个Dialog
     *
     * @param context 上下文
     * @return Dialog
     */
    private Dialog createLoadingDialog(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 加载布局

        loadingDialog = new AppCompatDialog(context);
        // Back press and outside touch do not close it; only showDialogControl(context, false)
        // does.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view);
        loadingDialog.show();

        return loadingDialog;
    }

    /**
     * 关闭Dialog
     */
    private void closeDialog() {
        // Does nothing if no dialog was created or it is already dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
