/*
 * Lists dispatch boxes as rows that show the box sequence, the quantity to dispatch and the
 * quantity already picked. bindData in the holder writes the three texts, while setView only
 * colours the should-dispatch count. The count is red while pickNum is below num and green once it
 * reaches or passes it. For example, num 5 with pickNum 3 gives red, and pickNum 5 or 6 gives
 * green.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.DispatchGoodsInfo;

import java.util.List;

public class DispatchGoodsBoxAdapter extends BaseListViewAdapter<DispatchGoodsInfo> {

    public DispatchGoodsBoxAdapter(List<DispatchGoodsInfo> dispatchGoodsInfos) {
        super(dispatchGoodsInfos);
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(ViewHolder viewHolder, int position) {
        // Rows beyond the current data are skipped without asking for a refresh.
        if (position >= mData.size()) {
            return;
        }
        Holder holder = (Holder) viewHolder;
        DispatchGoodsInfo info = mData.get(position);
        if (info.getPickNum() < info.getNum()) {
            holder.shouldDispatch.setTextColor(Color.RED);
        } else {
            holder.shouldDispatch.setTextColor(Color.GREEN);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_dispatch_goods;
    }

    private class Holder extends ViewHolder {

        View rowView = itemView.findViewById(R.id.layout_row);


        TextView currentBox = (TextView) itemView.findViewById(R.id.current_box);
        TextView shouldDispatch = (TextView) itemView.findViewById(R.id.should_dispatch);
        TextView alreadyDispatch = (TextView) itemView.findViewById(R.id.already_dispatch);

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DispatchGoodsInfo data) {
            // The box label is the sequence id followed by a fixed suffix.
            currentBox.setText(String.valueOf(data.getSeqId()) + "号筐");
            shouldDispatch.setText(String.valueOf(data.getNum()));
            alreadyDispatch.setText(String.valueOf(data.getPickNum()));
        }
    }
}
