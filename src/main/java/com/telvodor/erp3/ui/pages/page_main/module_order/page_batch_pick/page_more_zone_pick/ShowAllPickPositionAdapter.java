/*
 * Adapts a list of PickPositionData to rows that show each position number and its stock count,
 * with the row's check icon hidden.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class ShowAllPickPositionAdapter extends BaseListViewAdapter<PickPositionData> {

    public ShowAllPickPositionAdapter(List<PickPositionData> data) {
        super(data);
    }

    @Override
    public BaseListViewAdapter<PickPositionData>.Holder initViewHolder(View v) {
        return new PickPositionViewHolder(v);
    }

    @Override
    public void setView(BaseListViewAdapter<PickPositionData>.Holder h, int i) {
        // An index at or past the end, for example i = 3 with three items, binds nothing; instead
        // notifyDataSetChanged makes the list re-read the count.
        if (i >= mData.size()) {
            notifyDataSetChanged();
            return ;
        }
        PickPositionViewHolder holder = (PickPositionViewHolder) h;
        PickPositionData item = mData.get(i);
        holder.positionNoView.setText(item.getPositionNo());
        // String.valueOf is needed because setText with an int would treat the number as a string
        // resource id.
        holder.stockNumView.setText(String.valueOf(item.getStockNum()));
    }

    @Override
    public int getItemView() {
        return R.layout.listitem_sales_pick_position;
    }

    private class PickPositionViewHolder extends BaseListViewAdapter<PickPositionData>.Holder {
        TextView positionNoView;
        TextView stockNumView;
        ImageView hideIcon;

        public PickPositionViewHolder(View view) {
            super(view);
            positionNoView = view.findViewById(R.id.tv_position_no);
            stockNumView = view.findViewById(R.id.tv_stock_no);
            hideIcon = view.findViewById(R.id.iv_check);
        }

        @Override
        public void bindData(PickPositionData item) {
            // Only hides the check icon; the text fields are filled in setView.
            hideIcon.setVisibility(View.GONE);
        }
    }
}
