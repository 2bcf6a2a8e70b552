/*
 * Lists old pick orders and reports the order number of the tapped row. The constructor builds the
 * list right away, so the dialog is ready once constructed. A tap dismisses the dialog first and
 * then, if a listener was given, passes on the order number from the entry of orderList at that
 * position, which is the same list the adapter shows.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.pick.OldPickOrderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.OldPickOrderAdapter;

import java.util.List;

/**
 * 展示旧版拣货单列表的Dialog
 **/
public class ShowOldPickListDialog extends AlertDialog {

    OnSelectPickNoListener listener;

    public ShowOldPickListDialog(Context context, List<OldPickOrderInfo> orderList, OnSelectPickNoListener listener) {
        super(context);
        this.listener=listener;
        initList(orderList,context);

    }

    public void initList(List<OldPickOrderInfo> orderList, Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pick_list, null);
        ListView listView = view.findViewById(R.id.lv_pick);
        OldPickOrderAdapter oldPickOrderAdapter= new OldPickOrderAdapter(orderList,context);
        listView.setAdapter(oldPickOrderAdapter);
        setView(view);
        // The dialog closes on a tap even when no listener was given.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onSelectPickNo(orderList.get(position).getOrderNo());
            }
        });
    }

    public interface OnSelectPickNoListener{
        void onSelectPickNo(String pickNo);
    }
}
