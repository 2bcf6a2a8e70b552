/*
 * List adapter for OldPickOrderInfo rows using the platform's simple_list_item_1 layout. Each row
 * shows the order number followed by part of the created time in brackets, all set in setView
 * because bindData is empty.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.api.dto_pure.pick.OldPickOrderInfo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OldPickOrderAdapter extends BaseListViewAdapter<OldPickOrderInfo> {

    Context context;

    public OldPickOrderAdapter(List<OldPickOrderInfo> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getItemView() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public Holder initViewHolder(View convertView) {
        return new OrderViewHolder(convertView);
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of the list requests a refresh and leaves the row unchanged.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        OrderViewHolder orderHolder = (OrderViewHolder) holder;
        OldPickOrderInfo orderInfo = mData.get(position);
        // StringUtils.substring(s, 5, 16) takes characters 5 to 15, clamps to the string length
        // and returns null for null; for a "yyyy-MM-dd HH:mm:ss" value it yields "MM-dd HH:mm".
        orderHolder.orderText.setText(orderInfo.getOrderNo() + " 【" + StringUtils.substring(orderInfo.getCreated(), 5, 16) + "】");
    }

    private class OrderViewHolder extends Holder {

        TextView orderText;

        public OrderViewHolder(View convertView) {
            super(convertView);
            orderText = view.findViewById(android.R.id.text1);
        }

        @Override
        public void bindData(OldPickOrderInfo data) {

        }
    }
}
