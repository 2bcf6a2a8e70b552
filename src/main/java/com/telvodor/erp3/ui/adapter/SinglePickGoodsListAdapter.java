/*
 * Lists the goods of a single pick, each row showing goods info from a display mask, its position
 * number and quantity. The background color comes from a picked-flags array indexed by row. The
 * array is held by reference, so a caller can change entries and then call notifyDataSetChanged or
 * setGoodsShowMask to recolor rows. The first two rows follow their own coloring rules.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class SinglePickGoodsListAdapter extends BaseListViewAdapter<SalesBatchPickGoodsDetail> {

    /**
     * One flag per row index. setView reads pickedArray[P], and rows 0 and 1 also read
     * pickedArray[0], so it must be at least as long as the list.
     */
    private boolean[] pickedArray;


    public SinglePickGoodsListAdapter(List<SalesBatchPickGoodsDetail> data, boolean[] pickedArray, int goodsShowMask) {
        super(data);
        this.pickedArray = pickedArray;
        this.goodsShowMask = goodsShowMask;
    }

    /**
     * Changes the inherited mask used by GoodsInfoUtils.getInfo and redraws, which also reapplies
     * colors from the current flags.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder rawHolder, int P) {
        if (P >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder holder = (Holder) rawHolder;
        SalesBatchPickGoodsDetail salesBatchPickGoodsDetail = mData.get(P);
        holder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                salesBatchPickGoodsDetail.getGoodsName(),
                salesBatchPickGoodsDetail.getShortName(),
                salesBatchPickGoodsDetail.getGoodsNo(),
                salesBatchPickGoodsDetail.getSpecNo(),
                salesBatchPickGoodsDetail.getSpecName(),
                salesBatchPickGoodsDetail.getSpecCode(),
                salesBatchPickGoodsDetail.getBarcode()));
        holder.goodsPosition.setText(salesBatchPickGoodsDetail.getPositionNo());
        // Integer.toString turns the count into text; passing an int straight to setText would be
        // read as a resource id.
        holder.goodsNum.setText(Integer.toString(salesBatchPickGoodsDetail.getNum()));
        // Example: flags {true, false, false} color rows green, yellow, white. Flags {false,
        // false, true} color them yellow, white, gray.
        if (P == 0) {
            if (pickedArray[0]) {
                holder.itemView.setBackgroundColor(Color.GREEN);
            } else {
                holder.itemView.setBackgroundColor(Color.YELLOW);
            }
        } else if (P == 1 && (!pickedArray[1])) {
            if (pickedArray[0]) {
                holder.itemView.setBackgroundColor(Color.YELLOW);
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        } else {
            if (pickedArray[P]) {
                // Opaque gray with red, green and blue all 187 marks a picked row beyond the
                // first.
                holder.itemView.setBackgroundColor(Color.argb(255, 187, 187, 187));
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_picking_one_order;
    }

    private class Holder extends ViewHolder {
        TextView goodsInfo;
        TextView goodsNum;
        TextView goodsPosition;

        public Holder(View itemView) {
            super(itemView);
            goodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            goodsPosition = (TextView) itemView.findViewById(R.id.tv_position_no);
            goodsNum = (TextView) itemView.findViewById(R.id.tv_goods_num);
        }

        public void bindData(SalesBatchPickGoodsDetail item) {
            //donothing
        }
    }
}
