/*
 * Shows each ErrorMessage as one text row joining its number and error text, inflating
 * item_printfail_list through the BaseListViewAdapter holder pattern.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;

import java.util.List;

public class ReprintListAdapter extends BaseListViewAdapter<ErrorMessage> {

    public ReprintListAdapter(List<ErrorMessage> data) {
        super(data);
    }

    @Override
    public BaseListViewAdapter<ErrorMessage>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<ErrorMessage>.ViewHolder viewHolder, int position) {
        // A row at or past the end of mData binds nothing. notifyDataSetChanged makes the list
        // re-read its count and redraw, instead of letting mData.get throw.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        ErrorMessage info = mData.get(position);
        // Two spaces separate the number and the message, e.g. number 12 with error "timeout"
        // shows "12  timeout".
        holder.errorMessage.setText(info.getNo() + "  " + info.getError());
    }

    @Override
    public int getItemView() {
        return R.layout.item_printfail_list;
    }

    private class Holder extends BaseListViewAdapter<ErrorMessage>.ViewHolder {
        TextView errorMessage = ((TextView) itemView.findViewById(R.id.error_message));

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ErrorMessage data) {

        }
    }
}
