/*
 * Shows the goods of a blocked stock-out order as list rows: goods text formatted by a display
 * mask, position number and quantity, with refund rows given a tinted background. The base adapter
 * builds each row from the layout in getItemView and wraps it with initViewHolder. setView fills
 * the label, goods text and background, and the holder's bindData fills quantity and position.
 * setGoodsShowMask stores a new mask and redraws the list, so every visible row reads it again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_block_picking;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlockGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

import java.util.List;

public class BlockGoodsListAdapter extends BaseListViewAdapter<BlockGoodsData> {

    /**
     * The list is passed to the base class as given, and the mask is whatever the caller holds.
     */
    public BlockGoodsListAdapter(List<BlockGoodsData> data, int goodsShowMask) {
        super(data);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public BaseListViewAdapter<BlockGoodsData>.ViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.item_block_goods_info;
    }

    /**
     * Redrawing the whole list is what makes already bound rows pick up the new mask.
     */
    public void setGoodsShowMask(int mask) {
        this.goodsShowMask = mask;
        notifyDataSetChanged();
    }

    @Override
    public void setView(BaseListViewAdapter<BlockGoodsData>.ViewHolder holder, int position) {
        // A position past the end of the list is not bound; the row is left as is and the list is
        // asked to refresh.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        BlockGoodsData orderGoodsInfoModel = mData.get(position);
        viewHolder.refundLabelView.setText("放回：");
        // GoodsInfoUtils.getInfo chooses which of these seven name and code fields to show, based
        // on goodsShowMask.
        viewHolder.goodsInfoView.setText(GoodsInfoUtils.getInfo(goodsShowMask,  orderGoodsInfoModel.getGoodsName(),
                orderGoodsInfoModel.getShortName(), orderGoodsInfoModel.getGoodsNo(), orderGoodsInfoModel.getSpecNo(),
                orderGoodsInfoModel.getSpecName(), orderGoodsInfoModel.getSpecCode(), orderGoodsInfoModel.getBarcode()));

        // Both branches set a colour because row views are reused; without the white branch, a
        // reused row would keep the refund tint.
        if (orderGoodsInfoModel.isRefund()) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#F08080"));
        } else {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    private class ViewHolder extends BaseListViewAdapter<BlockGoodsData>.ViewHolder {

        TextView refundLabelView;
        TextView goodsInfoView, positionView, numView;

        public ViewHolder(View view) {
            super(view);
            itemView.findViewById(R.id.title);

            goodsInfoView = (TextView) itemView.findViewById(R.id.goods_info);
            positionView = (TextView) itemView.findViewById(R.id.position);
            numView = (TextView) itemView.findViewById(R.id.num);

            refundLabelView = (TextView) itemView.findViewById(R.id.refund_label);
        }

        /**
         * Fills only quantity and position; goods text, label and colour come from setView.
         */
        @Override
        public void bindData(BlockGoodsData data) {
            numView.setText(String.valueOf(data.getNum()));
            positionView.setText(data.getPositionNo());
        }
    }
}
