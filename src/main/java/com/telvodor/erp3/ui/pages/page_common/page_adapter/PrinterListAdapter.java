/*
 * Puts a list of printer name strings into list rows, one name per row. getItemView supplies the
 * row layout id, and initViewHolder wraps each row in a holder that looks up the name view once.
 * setView then writes the string at a position into that view.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;

import java.util.List;

public class PrinterListAdapter extends BaseListViewAdapter<String> {

    public PrinterListAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BaseListViewAdapter<String>.Holder initViewHolder(View itemView) {

        return new PrinterViewHolder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<String>.Holder holder, int position) {
        // A position at or past mData's size would make get throw IndexOutOfBoundsException, so
        // the row is left as it is and a full refresh is requested instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        PrinterViewHolder viewHolder = (PrinterViewHolder) holder;
        String printer = mData.get(position);
        viewHolder.nameText.setText(printer);
    }

    @Override
    public int getItemView() {
        return R.layout.page_scan_cabinet_lv_sso_item;
    }

    /**
     * Holds the single TextView for a row; bindData is empty because setView does all the filling.
     */
    private class PrinterViewHolder extends BaseListViewAdapter<String>.Holder {
        TextView nameText;

        public PrinterViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.printer_name_text);
        }

        @Override
        public void bindData(String data) {

        }
    }
}
