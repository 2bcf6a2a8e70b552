/*
 * Shows a modal dialog listing batch registration errors, reusing the check-order dialog layout
 * with its checkbox and cancel button hidden. Callers construct it with a pixel width and then
 * call setErrors, which builds and installs the content before the dialog is shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;

import java.util.List;

public class BatchRegisterErrorDialog extends BaseDialog{

    public BatchRegisterErrorDialog(Context context, int width) {
        super(context, width);
        this.width = width;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Builds the whole content view from the given errors and returns this dialog so that a show
     * call can be chained.
     */
    public BatchRegisterErrorDialog setErrors(List<RegisterError> errors) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_check_order, null);
        ListView sublistView = view.findViewById(R.id.list_items);
        CheckBox checkBox = view.findViewById(R.id.cb_input_again);
        checkBox.setVisibility(View.GONE);
        Button confirmButton = view.findViewById(R.id.btn_confrim);
        cancelButton = view.findViewById(R.id.btn_cancel);

        BatchRegisterErrorAdapter adapter = new BatchRegisterErrorAdapter(errors);
        sublistView.setAdapter(adapter);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this::onCloseClicked);
        cancelButton.setVisibility(View.GONE);
        setContentView(view);
        // The width is written into the window attributes after setContentView, which makes the
        // dialog as wide as the value passed to the constructor.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
        // Neither the back key nor a touch outside closes the dialog, so the confirm button is the
        // only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return this;
    }
}
