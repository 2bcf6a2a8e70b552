/*
 * List adapter that shows one line per error message, made of the order number followed by the
 * error text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_print_and_consign_show_error;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class ShowErrorListAdapter extends BaseListViewAdapter<ErrorMessage> {

    public ShowErrorListAdapter(List<ErrorMessage> mData) {
        super(mData);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ErrorViewHolder(view);
    }

    @Override
    public void setView(Holder viewHolder, int position) {
        // A position at or past the end of the data is not bound. Instead the whole list is asked
        // to refresh, and that row keeps whatever text it had.
        if (position >= mData.size()) {
            notifyDataSetChanged();
        } else {
            ErrorViewHolder vh = (ErrorViewHolder) viewHolder;
            ErrorMessage message = mData.get(position);
            // Two spaces separate the fields, e.g. order "A1" with error "x" shows as "A1  x".
            vh.messageText.setText(message.getOrderNo() + "  " + message.getError());
        }
    }

    @Override
    public int getItemView() {
        return 2131493487;
    }

    private class ErrorViewHolder extends BaseListViewAdapter<ErrorMessage>.Holder{
        TextView messageText;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so setView only has to set text.
            messageText = itemView.findViewById(R.id.order_error_text);
        }

        @Override
        public void bindData(ErrorMessage data) {

        }
    }
}
