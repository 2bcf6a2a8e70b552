/*
 * Feeds Flag objects to a list-view adapter, showing each flag's name on the tag layout's text
 * view over the flag's background color; the order-flag spinner of PreStockInOrderInfoFragment
 * uses it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class ChooseOrderFlagAdapter extends BaseListViewAdapter<Flag> {

    public ChooseOrderFlagAdapter(List<Flag> data) {
        super(data);
    }

    @Override
    public BaseListViewAdapter<Flag>.Holder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<Flag>.Holder holder, int position) {
        // A position beyond the current data leaves the row unbound and asks the adapter to redraw
        // from its data instead of reading past the end of the list.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder viewHolder = (Holder) holder;
        Flag flag = mData.get(position);
        viewHolder.tvFlag.setText(flag.getFlagName());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
        // placeholder flag supplies "#ffffff".
        viewHolder.tvFlag.setBackgroundColor(Color.parseColor(flag.getBgColor()));
    }

    @Override
    public int getItemView() {
        return R.layout.item_pre_stock_in_flag;
    }

    private class Holder extends BaseListViewAdapter<Flag>.Holder {

        public TextView tvFlag;

        public Holder(View view) {
            super(view);
            tvFlag = (TextView) view.findViewById(R.id.tv_flag);
        }

        @Override
        public void bindData(Flag info) {
        }
    }
}
