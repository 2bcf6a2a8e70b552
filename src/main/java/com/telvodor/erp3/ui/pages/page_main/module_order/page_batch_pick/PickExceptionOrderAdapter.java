/*
 * Lists the exception orders for the scan dialog, each row showing the pick list sequence number
 * and the logistics number. Rows are filled in setView from mData, and they refresh when the
 * owning activity removes a scanned order and calls notifyDataSetChanged.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.ExceptionOrder;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

/**
 * 分拣时异常订单列表的adapter
 */

public class PickExceptionOrderAdapter extends BaseListViewAdapter<ExceptionOrder> {
    public PickExceptionOrderAdapter(List<ExceptionOrder> data) {
        super(data);
    }

    @Override
    public Holder initViewHolder(View vi) {
        return new ExceptionOrderViewHolder(vi);
    }

    @Override
    public void setView(Holder _holder, int position) {
        // Positions past the data size request a refresh and leave the row unbound, so nothing
        // reads past the end of the list.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        ExceptionOrderViewHolder holder = (ExceptionOrderViewHolder) _holder;
        ExceptionOrder order = mData.get(position);
        // The sequence number is converted to a String because TextView.setText(int) would treat a
        // bare int as a string resource id.
        holder.orderNoView.setText(String.valueOf(order.getPicklistSeq()));
        holder.logisticsNoView.setText(order.getLogisticsNo());

    }

    @Override
    public int getItemView() {
        return R.layout.new_pick_show_sort_except_goods_item;
    }

    private class ExceptionOrderViewHolder extends Holder {
        TextView orderNoView;
        TextView logisticsNoView;

        public ExceptionOrderViewHolder(View view) {
            super(view);
            orderNoView = (TextView) this.view.findViewById(R.id.order_no);
            logisticsNoView = (TextView) this.view.findViewById(R.id.logistics_no);
        }

        @Override
        public void bindData(ExceptionOrder item) {

        }
    }
}
