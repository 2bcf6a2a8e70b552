/*
 * Builds and shows a custom AlertDialog with a message, an underlined detail link, and confirm and
 * cancel buttons. Callers set up to three DialogAction callbacks and then call show5, which lays
 * out the window and sends each click to its callback. A click runs its callback and then
 * dismisses the dialog. When that callback is unset, the click does nothing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * des: 逐件检单页面弹框
 */
public class SingleCheckDialog {
    private String message;
    private Context context;
    /**
     * A new dialog is created on every show5 call, and the click handlers dismiss whichever dialog
     * this field holds at that moment.
     */
    private AlertDialog dialog;

    private DialogAction detailListener;
    private DialogAction confirmListener;
    private DialogAction cancelListener;

    public SingleCheckDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    /**
     * Dismisses only after the callback returns and only when one is set, so an unset confirm
     * callback leaves the dialog open.
     */
    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onAction();
            dialog.dismiss();
        }

    }

    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onAction();
            dialog.dismiss();
        }
    }

    private void onDetailClick(View v) {
        if (detailListener != null) {
            detailListener.onAction();
            dialog.dismiss();
        }
    }

    public void setDetailListener(DialogAction detailListener) {
        this.detailListener = detailListener;
    }

    public void setConfirmListener(DialogAction confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(DialogAction cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void show5() {
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is configured, so the custom layout set below is
        // not replaced by the content AlertDialog installs when it is first shown.
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);// 外部点击取消
        dialog.setCancelable(true);// 是否可以按下返回键取消
        // If getWindow returns null, the dialog stays shown with none of this layout or click
        // handling.
        if (window != null) {
            // 设置窗口背景
            window.setBackgroundDrawableResource(2131099809);
            // 清除属性
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // 获取屏幕宽高
            DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int width = metrics.widthPixels;// 获取屏幕宽
            // On a 1080-pixel-wide screen the width becomes 1080 * 88 / 100 = 950. Multiplying
            // first matters because 88 / 100 alone is 0 in integer math. A non-positive width
            // leaves the default size.
            if (width > 0) {
                attributes.width = width * 88 / 100;// 宽度取屏幕宽的88%
            }
            window.setAttributes(attributes);
            window.setContentView(2131493064);// 设置dialog布局

            // 自定义控件
            TextView tv_notice = window.findViewById(2131298084);
            // 提示
            TextView tvDetail = window.findViewById(2131298162);
            Button btSure = window.findViewById(2131296418);
            Button btCancel = window.findViewById(2131296432);
            String info = context.getString(2131820788);
            SpannableString spannableString = new SpannableString(info);
            UnderlineSpan DetailTextUnderline = new UnderlineSpan();
            // 下划线
            spannableString.setSpan(DetailTextUnderline, 0, info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDetail.setText(spannableString);

            tv_notice.setText(message);

            // 按钮操作
            btSure.setOnClickListener(this::onConfirmClick);
            btCancel.setOnClickListener(this::onCancelClick);
            tvDetail.setOnClickListener(this::onDetailClick);

        }
    }

    public interface DialogAction {
        void onAction();
    }
}
