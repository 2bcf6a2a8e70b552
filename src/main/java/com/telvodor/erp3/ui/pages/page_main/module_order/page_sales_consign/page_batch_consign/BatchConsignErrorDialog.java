/*
 * Shows a dialog listing failed orders from a batch consignment as checkable rows, with a
 * select-all box, a confirm (retry) button and a cancel button. The constructor only inflates the
 * layout and finds its views. setErrorList must run before show(), because it builds the adapter,
 * binds every click handler to that list, sets the content view and applies the window width.
 * Confirm passes the ListView's checked positions to CheckedItemsListener, and cancel calls
 * CancelListener. The select-all box and row clicks keep each other in step through the ListView's
 * checked-state array.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.ReprintListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.utils.TextToSpeaker;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class BatchConsignErrorDialog extends BaseDialog{
    private View contentView;
    private ListView listView;
    private TextView messageView;
    private Button retryButton;
    private CheckBox selectAllBox;

    private CheckedItemsListener confirmListener;
    private CancelListener cancelListener;

    /**
     * The width is kept so that setErrorList can apply it to the window after setting the content
     * view; the views found here get no listeners until then.
     */
    public BatchConsignErrorDialog(Context context, int width) {
        super(context, width);

        this.width = width;

        contentView = LayoutInflater.from(getContext()).inflate(2131493038, null);
        listView = contentView.findViewById(R.id.lv_packlist);
        retryButton = contentView.findViewById(R.id.btn_ok);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        retryButton = contentView.findViewById(R.id.btn_ok);
        messageView = contentView.findViewById(R.id.tv_packno);
        selectAllBox = contentView.findViewById(R.id.all_choice);

    }

    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }

        dismiss();
    }

    /**
     * With no confirm listener the dialog just closes. Otherwise positions index errorMessages,
     * which lines up because the adapter was built from that same list. The array can hold false
     * entries for rows that were checked and then unchecked, so each value is tested: {0:true,
     * 2:false} yields one id. If nothing is checked, a prompt is shown and spoken and the dialog
     * stays open; otherwise the listener gets the position array, not the ids.
     */
    private void onConfirmClick(List<ErrorMessage> errorMessages, View view) {
        if (confirmListener != null) {
            SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
            int size = checkedItems.size();

            List<Integer> checkedOrderIds = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                int position = checkedItems.keyAt(i);
                ErrorMessage orderModel = errorMessages.get(position);
                if (checkedItems.get(position)) {
                    checkedOrderIds.add(orderModel.getId());
                }
            }
            if (checkedOrderIds.size() == 0) {
                Toast.makeText(getContext(), getContext().getString(2131820884), Toast.LENGTH_SHORT).show();
                TextToSpeaker.getInstance().speak(getContext().getString(2131820884));
                return;
            } else {
                confirmListener.onConfirm(listView.getCheckedItemPositions());
            }
        }
        dismiss();
    }

    /**
     * The box has already toggled when this runs, so isChecked gives the new state, which is
     * copied to every row.
     */
    private void onSelectAllClick(List<ErrorMessage> errorMessages, View view) {
        if (selectAllBox.isChecked()) {
            StreamSupport.stream(errorMessages).forEach(it->checkItem(errorMessages, it));
        } else {
            StreamSupport.stream(errorMessages).forEach(it->uncheckItem(errorMessages, it));
        }
    }

    /**
     * Only true entries are counted, because unchecked rows may stay in the array as false. With 3
     * rows all checked, the box becomes checked; unchecking one leaves 2 of 3 and clears it.
     */
    private void onItemClick(ReprintListAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
        int checkedItemCount = checkedItems.size();

        int selectedNum = 0;
        for (int i = 0; i < checkedItemCount; i++) {
            int itemIndex = checkedItems.keyAt(i);
            if (checkedItems.get(itemIndex)) {
                ++selectedNum;
            }
        }

        if (selectedNum == adapter.getData().size()) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
    }

    /**
     * indexOf uses equals, so equal entries all resolve to the first matching row.
     */
    private void checkItem(List<ErrorMessage> messages, ErrorMessage message) {
        listView.setItemChecked(messages.indexOf(message), true);
    }

    private void uncheckItem(List<ErrorMessage> messages, ErrorMessage message) {
        listView.setItemChecked(messages.indexOf(message), false);
    }

    /**
     * Call this once before show(). The window width can only take effect after setContentView,
     * and is skipped when there is no window or no attributes.
     */
    public BatchConsignErrorDialog setErrorList(List<ErrorMessage> errorMessages) {
        ReprintListAdapter adapter = new ReprintListAdapter(errorMessages);
        listView.setAdapter(adapter);
        retryButton.setOnClickListener(it->onConfirmClick(errorMessages, it));
        cancelButton.setOnClickListener(it->onCancelClick(it));
        selectAllBox.setOnClickListener(it -> onSelectAllClick(errorMessages, it));
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(adapter, parent, view, position, id));
        setContentView(contentView);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (params != null) {
                params.width = width;
                getWindow().setAttributes(params);
            }
        }
        return this;
    }

    public BatchConsignErrorDialog setCancelListener(CancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public BatchConsignErrorDialog setConfirmListener(CheckedItemsListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * A non-null color tints the message background and relabels the confirm button.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. A null color
     * leaves both as they are.
     */
    public void setMessage(String message, String color) {
        if (color != null) {
            messageView.setBackgroundColor(Color.parseColor(color));
            retryButton.setText("重试");
        }
        messageView.setText(message);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Receives the raw checked-position array; callers map positions back to the list given to
     * setErrorList.
     */
    public interface CheckedItemsListener {
        void onConfirm(SparseBooleanArray checkedItems);
    }
}
