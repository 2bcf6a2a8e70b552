/*
 * List adapter that shows one error message per row. Each row reads its ErrorMessage from mData by
 * position and writes it into the row's TextView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_print_and_consign_show_error;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class QuickShowErrorListAdapter extends BaseListViewAdapter<ErrorMessage> {

    public QuickShowErrorListAdapter(List<ErrorMessage> list) {
        super(list);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ErrorHolder(view);
    }

    @Override
    public void setView(Holder h, int itemPosition) {
        // A position past the end of the data, as when the list has shrunk, triggers a redraw
        // instead of an out-of-range read.
        if (itemPosition >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ErrorHolder holder = (ErrorHolder) h;
        ErrorMessage message = mData.get(itemPosition);
        // The order number and the error are joined by two spaces; for order "A1" and error "E"
        // the row reads "A1  E".
        holder.messageText.setText(message.getOrderNo() + "  " + message.getError());
    }

    @Override
    public int getItemView() {
        return R.layout.item_quick_show_error_message;
    }


    /**
     * Caches the message TextView once per inflated row so setView can skip lookups.
     */
    private class ErrorHolder extends Holder {
        TextView messageText;

        public ErrorHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.modal_error_message);
        }

        @Override
        public void bindData(ErrorMessage data) {

        }
    }
}
