/*
 * Shows a list of ErrorMessage entries, one row each, with the order number on the first line and
 * the error text on the second. The base adapter drives the rows; this class supplies the row
 * layout, a holder that finds the text view, and the text for each position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class BoxedErrorAdapter extends BaseListViewAdapter<ErrorMessage> {
    public BoxedErrorAdapter(List<ErrorMessage> data) {
        super(data);
    }

    @Override
    public int getItemView() {
        return R.layout.listitem_boxed_error;
    }

    @Override
    public BaseListViewAdapter<ErrorMessage>.Holder initViewHolder(View view) {
        return new ErrorViewHolder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<ErrorMessage>.Holder holder, int position) {
        // A position at or past the current data size means the list shrank after the row was
        // requested, so the adapter refreshes itself instead of reading out of range.
        if(position >= mData.size()){
            notifyDataSetChanged();
            return;
        }
        ErrorViewHolder eHolder = (ErrorViewHolder) holder;
        ErrorMessage errorMessage = mData.get(position);
        // For an order number X and an error E, the row reads X on one line and E below it.
        String message = errorMessage.getOrderNo() + "\n" + errorMessage.getError();
        eHolder.messageText.setText(message);
    }

    private class ErrorViewHolder extends BaseListViewAdapter<ErrorMessage>.Holder {
        TextView messageText;

        public ErrorViewHolder(View view) {
            super(view);
            messageText = (TextView) view.findViewById(R.id.tv_error_message);
        }

        @Override
        public void bindData(ErrorMessage data) {
            // Caps the row at four lines; the text itself is set in setView, not here.
            messageText.setMaxLines(4);
        }
    }
}
