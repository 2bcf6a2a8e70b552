/*
 * Lists goods to put back in a sales batch pick, one row per detail with goods text, shelf
 * position and quantity. Holder.bindData fills position and quantity, then setView sets the label,
 * the goods text from goodsShowMask and a background that marks refunded items. setGoodsShowMask
 * redraws every row at once.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class BlockGoodsListAdapter extends BaseListViewAdapter<SalesBatchPickGoodsDetail>{


    public BlockGoodsListAdapter(List<SalesBatchPickGoodsDetail> list,int goodsShowMask) {
        super(list);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public BaseListViewAdapter<SalesBatchPickGoodsDetail>.ViewHolder initViewHolder(View itemView) {
        return new BlockGoodsListAdapter.Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<SalesBatchPickGoodsDetail>.ViewHolder baseHolder, int position) {
        // When position is past the end of mData, nothing is bound and a redraw is requested
        // instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder holder = (Holder) baseHolder;
        SalesBatchPickGoodsDetail item = mData.get(position);
        // The label reads "put back" and is set again on each bind.
        holder.mTvPickText.setText("放回：");
        holder.goodsName.setText(GoodsInfoUtils
                .getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(),
                        item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode()));

        // Refunded items get a highlight colour; the rest are set back to white, needed because a
        // reused row may still carry the highlight.
        if (item.getIsRefund()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F08080"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    @Override
    public int getItemView() {
        return R.layout.item_list_lock_goods;
    }

    private class Holder extends BaseListViewAdapter<SalesBatchPickGoodsDetail>.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set for this
         * lookup.
         */
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsName;
        TextView position;
        TextView num;
        TextView mTvPickText;

        public Holder(final View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            position = (TextView) itemView.findViewById(R.id.position);
            num = (TextView) itemView.findViewById(R.id.num);
            mTvPickText = (TextView) itemView.findViewById(R.id.tv_pick_text);
        }

        @Override
        public void bindData(SalesBatchPickGoodsDetail data) {
            // Runs before setView on each bind, so position and quantity stay current on a reused
            // row; e.g. 4 shows as "4".
            num.setText(Integer.toString(data.getNum()));
            position.setText(data.getPositionNo());
        }
    }

}
