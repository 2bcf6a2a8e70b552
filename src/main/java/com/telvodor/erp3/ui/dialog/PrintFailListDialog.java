/*
 * Shows a list of failed print entries with print and cancel buttons, sized to the width passed
 * in. Call init to build the content and setOnPrintListener to receive the result. Pressing print
 * works out which rows are checked. If a listener is set and at least one row is checked, it hands
 * the checked positions to the listener and closes; if nothing is checked, the dialog stays open.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.adapter.ReprintListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrintFailListDialog extends BaseDialog {

    public interface OnClickListener {
        void onPrint(SparseBooleanArray positions);
    }

    private OnClickListener mListener;

    public PrintFailListDialog(Context context, int screenWidth) {
        super(context, screenWidth);
        // Stores the width on the inherited field because init reads it when it sizes the window.
        this.screenWidth = screenWidth;
    }

    public PrintFailListDialog init(List<ErrorMessage> errorMessages){
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_printfail_list, null);
        ListView listView = (ListView) layout.findViewById(R.id.print_fail_list);
        Button print = (Button) layout.findViewById(R.id.print_list);
        mCancel = (Button) layout.findViewById(R.id.cancle);

        ReprintListAdapter reprintListAdapter = new ReprintListAdapter(errorMessages);
        listView.setAdapter(reprintListAdapter);

        // With no listener set, print just closes the dialog; with a listener set and no checked
        // rows, the early return below skips dismiss().
        print.setOnClickListener(v -> {
            if(mListener != null){
                SparseBooleanArray isChecks = listView.getCheckedItemPositions();
                int checkedNum = isChecks.size();
                List<Object> failIDs =  new ArrayList<>();
                // A row that was checked and then unchecked stays in the array with the value
                // false, so each key is tested with get(). For example, check row 0, uncheck it,
                // then check row 2: keys are {0, 2} and only row 2's id is collected.
                for(int i = 0; i < checkedNum; i++){
                    int key = isChecks.keyAt(i);
                    // Keys are list positions, which index errorMessages because the adapter was
                    // built from that same list.
                    ErrorMessage errorMessage = errorMessages.get(key);
                    if(isChecks.get(key)){
                        failIDs.add(errorMessage.getId());
                    }
                }
                if(failIDs.size() == 0){
                    return;
                }

                // The listener gets the positions, not failIDs; the id list only decides whether
                // anything was really checked.
                mListener.onPrint(listView.getCheckedItemPositions());
            }
            dismiss();
        });

        mCancel.setOnClickListener(v -> dismiss());

        setContentView(layout);

        // The window width is set after setContentView, so the dialog opens at screenWidth pixels
        // wide.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = screenWidth;
        getWindow().setAttributes(lp);
        return this;
    }

    public PrintFailListDialog setOnPrintListener(OnClickListener listener) {
        this.mListener = listener;
        return this;
    }
}
