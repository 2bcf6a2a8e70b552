/*
 * Binds each OldPickOrderInfo to a ListView row showing its order number and a trimmed creation
 * time. It plugs into the base adapter through its layout, holder-creation and per-position
 * binding hooks.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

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

    public OldPickOrderAdapter(List<OldPickOrderInfo> mData, Context context) {
        super(mData);
        this.context = context;
    }

    @Override
    public BaseListViewAdapter<OldPickOrderInfo>.Holder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<OldPickOrderInfo>.Holder _holder, int position) {

        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) _holder;
        // StringUtils.substring below returns null for a null created value and stops at the
        // string's end when it is shorter than 16 characters, so a short or missing time does not
        // throw.
        OldPickOrderInfo pickOrderInfo = mData.get(position);

        holder.tvOrderNo.setText(pickOrderInfo.getOrderNo());

        // created time trimmed to "MM-dd HH:mm"
        holder.tvTime.setText(StringUtils.substring(pickOrderInfo.getCreated(), 5, 16));

    }

    @Override
    public int getItemView() {
        // Layout inflated for each row. It must contain tv_order_no and tv_time for the holder's
        // lookups.
        return R.layout.item_old_pick_order;
    }

    /**
     * Holds the row's two text views. Rows are filled in setView, not through bindData.
     */
    private class Holder extends BaseListViewAdapter<OldPickOrderInfo>.Holder {
        TextView tvOrderNo;
        TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bindData(OldPickOrderInfo data) {
        }
    }
}
