/*
 * Adapter that fills each unfinished pick order row with its order number and a trimmed creation
 * time. Rows are bound in setView from mData, and the holder's bindData is left empty.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_old_pick_order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.pick.OldPickOrderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OldPickOrderAdapter extends BaseListViewAdapter<OldPickOrderInfo> {

    private Context context;

    public OldPickOrderAdapter(List<OldPickOrderInfo> data, Context context) {
        super(data);
        this.context = context;
    }
    @Override
    public Holder initViewHolder(View view) {
        return new OrderViewHolder(view);
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of mData means the list changed after the count was taken. The
        // row is left as is and a refresh is requested.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        OldPickOrderInfo pickOrderInfo = mData.get(position);
        orderViewHolder.orderNoText.setText(pickOrderInfo.getOrderNo());
        // StringUtils.substring keeps characters 5 through 15 and returns null for a null value. A
        // value laid out as yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm.
        orderViewHolder.createdText.setText(StringUtils.substring(pickOrderInfo.getCreated(),5,16));
    }

    @Override
    public int getItemView() {
        return R.layout.item_unfinished_pick_order_info;
    }

    private class OrderViewHolder extends BaseListViewAdapter<OldPickOrderInfo>.Holder {

        TextView orderNoText;
        TextView createdText;

        public OrderViewHolder(View view) {
            super(view);
            this.orderNoText = view.findViewById(R.id.orderNoText);
            this.createdText = view.findViewById(R.id.createdText);
        }

        @Override
        public void bindData(OldPickOrderInfo object) {

        }
    }
}
