/*
 * Lists pick lines with goods text, picked against required quantity and position number, and
 * marks lines that are fully picked. All binding happens in setView; Holder.bindData leaves the
 * row unchanged. Changing the goods show mask redraws the list at once.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class PickGoodsListAdapter extends BaseListViewAdapter<PickGoodsData> {

    public PickGoodsListAdapter(List<PickGoodsData> mData, int goodsShowMask) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        this.notifyDataSetChanged();
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // A position past the end of the list is not bound; a redraw is requested instead.
        if(position >= mData.size()) {
            this.notifyDataSetChanged();
            return;
        }

        Holder realHolder = ((Holder)holder);

        PickGoodsData item = mData.get(position);
        realHolder.goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                item.getGoodsName(),
                item.getShortName(),
                item.getGoodsNo(),
                item.getSpecNo(),
                item.getSpecName(),
                item.getSpecCode(),
                item.getBarcode()));

        // Shows picked over required quantity: 3 picked of 5 gives 3 / 5 in red on a gray row,
        // while equal counts such as 5 / 5 give black text on a green row.
        realHolder.havePick.setText(String.valueOf(item.getPickNum()) + " / " + String.valueOf(item.getNum()));
        // String.valueOf makes a null position number show as the text null.
        realHolder.positionInfo.setText(String.valueOf(item.getPositionData().getPositionNo()));
        realHolder.havePick.setTextColor(item.getNum() == item.getPickNum() ? Color.BLACK : Color.RED);
        if (item.getNum() == item.getPickNum()){
            realHolder.itemView.setBackgroundColor(Color.GREEN);
        } else {
            realHolder.itemView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_pick_list;
    }

    private class Holder extends ViewHolder {
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsName = ((TextView) itemView.findViewById(R.id.tv_goods_info));
        TextView havePick = ((TextView) itemView.findViewById(R.id.have_pick));
        TextView positionInfo = ((TextView) itemView.findViewById(R.id.tv_position_no));

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PickGoodsData data) {

        }
    }
}
