/*
 * Builds a modal dialog that lists error messages by reusing the print-failure list layout. The
 * select-all checkbox and cancel button are hidden, leaving a single confirm button that dismisses
 * the dialog. init must be called after construction and before show, and it returns the dialog so
 * the calls can be chained.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;

import java.util.List;

public class CheckGoodsErrorDialog extends BaseDialog {

    public CheckGoodsErrorDialog(Context context, int screenWidth) {
        super(context, screenWidth);
        // Width is kept for init, which applies it to the window after the content view is set.
        this.width = screenWidth;
    }

    public CheckGoodsErrorDialog init(List<ErrorMessage> errorList) {
        View printFailView =
                LayoutInflater.from(getContext()).inflate(R.layout.dialog_printfail_list, null);
        ListView printFailList = printFailView.findViewById(R.id.print_fail_list);
        CheckBox checkBox = printFailView.findViewById(R.id.ck_select_all);
        checkBox.setVisibility(View.GONE);
        Button mOk = printFailView.findViewById(R.id.print_list);
        cancelButton = printFailView.findViewById(R.id.cancle);
        CheckGoodsErrorAdapter checkGoodsErrorAdapter = new CheckGoodsErrorAdapter(errorList);
        printFailList.setAdapter(checkGoodsErrorAdapter);
        mOk.setText("确定");
        mOk.setOnClickListener(v -> {
            dismiss();
        });
        cancelButton.setVisibility(View.GONE);
        setContentView(printFailView);
        // The window attributes are changed after setContentView so the window spans the given
        // screen width instead of its default size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
        // With back-key and outside-touch cancelling turned off, the confirm button is the only
        // way to close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        return this;
    }
}
