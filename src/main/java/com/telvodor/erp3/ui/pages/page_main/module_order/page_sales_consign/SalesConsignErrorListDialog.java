/*
 * Lists consignment errors grouped by message and asks for a password to continue. showErrors
 * turns the message-to-orders map into one item per key for SalesConsignErrorAdapter, wires the
 * buttons and sizes the window. The password and cancel listeners are read only when a button is
 * pressed, so they can be set before or after showErrors. Each button calls its listener, if one
 * is set, and then dismisses.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.ErrorMessageVo;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.widget.AutoHidePassWordEditView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SalesConsignErrorListDialog extends BaseDialog {


    /**
     * Keeps the requested width for showErrors, which applies it to the window.
     */
    public SalesConsignErrorListDialog(Context context, int width) {
        super(context, width);
        this.width = width;
    }

    public interface PasswordListener {
        void onPasswordEntered(String password);
    }

    public interface CancelListener {
        void onCancel();
    }

    private PasswordListener passwordListener;

    private CancelListener cancelListener;

    private void onCancelClicked(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    /**
     * Passes the entered text as a string, even when empty, then dismisses.
     */
    private void onConfirmClicked(AutoHidePassWordEditView passWordEditView, View v) {
        if (passwordListener != null) {
            passwordListener.onPasswordEntered(String.valueOf(passWordEditView.getText()));
        }
        dismiss();
    }

    /**
     * Builds and installs the content view and returns this for chaining, but does not call show
     * itself. Items follow the map's iteration order.
     */
    public SalesConsignErrorListDialog showErrors(Map<String, List<ErrorMessage>> errorListMap) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.dialog_error_msg_list, null);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_error_list);
        Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        AutoHidePassWordEditView passWordEditView = contentView.findViewById(R.id.pw_password_view);


        //将集合 转换为vo
        List<ErrorMessageVo> errorMessageVos = new ArrayList<>();
        for (String key : errorListMap.keySet()) {
            ErrorMessageVo vo = new ErrorMessageVo();
            vo.setErrorInfo(key);
            vo.setErrorList(errorListMap.get(key));
            errorMessageVos.add(vo);

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SalesConsignErrorAdapter(errorMessageVos, getContext()));


        btnConfirm.setText(getContext().getString(R.string.sales_consign_continue));
        btnConfirm.setOnClickListener((v) -> onConfirmClicked(passWordEditView, v));
        btn_cancel.setOnClickListener((v) -> onCancelClicked(v));
        setContentView(contentView);

        // 置对话框的宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Changes only the width in the window's current attributes and keeps the rest.
        params.width = this.width;
        getWindow().setAttributes(params);

        return this;
    }

    /**
     * Setters return this so they can chain with showErrors.
     */
    public SalesConsignErrorListDialog setPasswordListener(PasswordListener listener) {
        passwordListener = listener;
        return this;
    }

    public SalesConsignErrorListDialog setCancelListener(CancelListener listener) {
        cancelListener = listener;
        return this;
    }
}
