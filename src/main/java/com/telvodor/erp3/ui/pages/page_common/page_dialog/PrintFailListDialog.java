/*
 * Shows a checkable list of failed print jobs with select-all, an optional password field and
 * print and cancel buttons, and lets a row ask the server to clear an order's block. The
 * constructor only inflates and finds views. setData attaches the adapter, wires every button and
 * installs the content view, so it must be called before show. The print listener receives the
 * ListView's checked positions and the password, and a clear-block request goes through erpApi,
 * which must be set beforehand.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.ReprintListAdapter;
import com.telvodor.erp3.ui.widget.AutoHidePassWordEditView;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.TextToSpeaker;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.stream.StreamSupport;

public class PrintFailListDialog extends BaseDialog {
    ErpServiceApi erpApi;
    ListView listView;
    CheckBox selectAllBox;
    AutoHidePassWordEditView passwordEdit;
    Button printButton;
    View contentView;
    TextView errorText;

    private PrintListener printListener;
    private CancelListener cancelListener;

    public PrintFailListDialog(Context context, int width) {
        super(context, width);
        this.width = width;
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_reprint, null);
        listView = contentView.findViewById(R.id.failedLst);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        printButton = contentView.findViewById(R.id.btn_print);
        errorText = contentView.findViewById(R.id.tv_item_order_num);
        selectAllBox = contentView.findViewById(R.id.check_box_print);
        passwordEdit = contentView.findViewById(R.id.password_edit);
    }

    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    /**
     * The checked-position array can hold false entries for rows that were checked and then
     * unchecked, so only keys whose value is true add an id. For example, checking rows 0 and 2
     * and then unchecking 0 leaves {0:false, 2:true}, and logIds gets only row 2's id. The ids are
     * used only to detect an empty selection; the listener gets the raw positions.
     */
    private void onPrintClick(List<ErrorMessage> data, boolean needPassword, View v) {
        if (printListener != null){
            SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
            int size = checkedItemPositions.size();
            List logIds = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                int key = checkedItemPositions.keyAt(i);
                ErrorMessage value = data.get(key);
                if (checkedItemPositions.get(key)) {
                    logIds.add(value.getId());
                }
            }
            // An empty selection warns by toast and by speech and keeps the dialog open.
            if (logIds.size() == 0) {
                Toast.makeText(getContext(), "请选择要打印的单据", Toast.LENGTH_SHORT).show();
                Erp3Application app = new Erp3Application();
                TextToSpeaker.getInstance().speak("请选择要打印的单据");
                return;
            }
            // When no password is required, the listener gets an empty string.
            String pass = "";
            if (needPassword){
                pass = String.valueOf(passwordEdit.getText());
            }
            printListener.onPrint(listView.getCheckedItemPositions(), pass);

        }
        // Without a print listener, print simply closes the dialog.
        dismiss();
    }

    /**
     * Checks or unchecks every row through the ListView. Each element's row is found with indexOf,
     * which returns the first element equal to it.
     */
    private void onSelectAllChanged(List<ErrorMessage> data, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            StreamSupport.stream(data).forEach(e -> checkItem(data, e));
        } else {
            StreamSupport.stream(data).forEach(e -> uncheckItem(data, e));
        }
    }

    /**
     * Sends a single order id. An empty result list counts as success: the row gets error code "0"
     * and a new message, and the list is redrawn. Otherwise the first returned error is toasted
     * and reported. Loading is turned off only inside the done callback.
     */
    private void clearBlock(ReprintListAdapter adapter, ErrorMessage item) {
        LoadingDialog.setLoading(true);
        erpApi.getStockout().clearBlockForPDA(Arrays.asList(item.getOrderId())).done(list -> {
            LoadingDialog.setLoading(false);
            if (list.size() == 0){
                item.setErrorCode("0");
                item.setError("解除拦截成功，请重新打印");
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToastAndReport(list.get(0).getError());
            }

        });
    }

    private void checkItem(List<ErrorMessage> data, ErrorMessage e) {
        int position = data.indexOf(e);
        listView.setItemChecked(position, true);
    }

    private void uncheckItem(List<ErrorMessage> data, ErrorMessage e) {
        int position = data.indexOf(e);
        listView.setItemChecked(position, false);
    }

    /**
     * The lambdas capture msgList and needPassword, so the positions from a print click index this
     * list, and the password is read only if the field was shown.
     */
    public PrintFailListDialog setData(List<ErrorMessage> msgList, boolean needPassword) {
        ReprintListAdapter adapter = new ReprintListAdapter(msgList);
        listView.setAdapter(adapter);
        passwordEdit.setVisibility(needPassword ? View.VISIBLE : View.GONE);

        printButton.setOnClickListener(v -> onPrintClick(msgList, needPassword, v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        selectAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(msgList, buttonView, isChecked));

        adapter.setClearBlockListener(item -> clearBlock(adapter, item));
        setContentView(contentView);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = this.width;
        this.getWindow().setAttributes(layoutParams);

        return this;
    }

    public void setErpApi(ErpServiceApi erpApi) {
        this.erpApi = erpApi;
    }

    public PrintFailListDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PrintFailListDialog setPrintListener(PrintListener listener) {
        this.printListener = listener;
        return this;
    }

    /**
     * A non-null colour must be a string that Color.parseColor accepts, such as "#FF0000", or it
     * throws IllegalArgumentException. A non-null colour also relabels the print button, while
     * null leaves both unchanged.
     */
    public void setErrorMessage(String error, String printFailBackground) {
        if (printFailBackground != null){
            errorText.setBackgroundColor(Color.parseColor(printFailBackground));
            printButton.setText("重试");
        }
        errorText.setText(error);
    }

    public interface PrintListener{
        void onPrint(SparseBooleanArray checkedItems, String password);
    }

    public interface CancelListener{
        void onCancel();
    }

}
