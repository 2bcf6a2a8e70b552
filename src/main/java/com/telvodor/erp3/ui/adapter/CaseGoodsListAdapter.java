/*
 * Shows a read-only list of pick details for one order, each row with goods text from
 * goodsShowMask, its position number and its quantity. BaseListViewAdapter.getView reuses the rows
 * and calls setView for all filling, since Holder.bindData is empty. setGoodsShowMask redraws
 * every row at once.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class CaseGoodsListAdapter extends BaseListViewAdapter<SalesBatchPickGoodsDetail> {


    public CaseGoodsListAdapter(List<SalesBatchPickGoodsDetail> list, int goodsShowMask) {
        super(list);
        this.goodsShowMask = goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    @Override
    public BaseListViewAdapter<SalesBatchPickGoodsDetail>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    /**
     * Uses the raw ViewHolder type, so the holder's bindData takes Object.
     */
    @Override
    public void setView(BaseListViewAdapter.ViewHolder baseHolder, int position) {
        // When position is past the end of mData, nothing is bound and a redraw is requested
        // instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder holder = (Holder) baseHolder;
        SalesBatchPickGoodsDetail item = mData.get(position);

        holder.goodsInfo.setText(GoodsInfoUtils
                .getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(),
                        item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode()));

        holder.goodsPosition.setText(item.getPositionNo());
        // String.valueOf turns the count into text, e.g. 3 to "3"; an int passed to setText
        // directly would be read as a resource id.
        holder.goodsNum.setText(String.valueOf(item.getNum()));
    }

    @Override
    public int getItemView() {
        return R.layout.item_picking_one_order;
    }

    private class Holder extends BaseListViewAdapter.ViewHolder {
        TextView goodsInfo;
        TextView goodsPosition;
        TextView goodsNum;

        public Holder(View itemView) {
            super(itemView);

            goodsInfo = itemView.findViewById(R.id.tv_goods_info);
            goodsPosition = itemView.findViewById(R.id.tv_position_no);
            goodsNum = itemView.findViewById(R.id.tv_goods_num);
        }

        /**
         * Left empty; setView does all the binding.
         */
        @Override
        public void bindData(Object data) {
        }
    }
}
