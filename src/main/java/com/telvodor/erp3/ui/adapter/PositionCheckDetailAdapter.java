/*
 * Renders each position-check goods detail as a list row. A row shows the position, the stock
 * quantity, goods text built from a display mask plus a defect marker, an optional image and a
 * status background. getView records the parent before delegating, so setView can reach a Context
 * for image loading. setView then reads the row's views from the Holder, whose fields are filled
 * in bindData. setShowImage redraws at once, while setGoodsShowMask only stores the mask for the
 * next bind.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class PositionCheckDetailAdapter extends BaseListViewAdapter<PositionCheckGoodsDetail> {

    /**
     * Set on every getView call before delegation, since setView uses it for parent.getContext();
     * it stays null until the first getView.
     */
    ViewGroup parent;

    /**
     * Bit mask passed to GoodsInfoUtils.getInfo to choose which goods fields appear in the row
     * text.
     */
    int goodsShowMask;

    boolean showImage;

    public PositionCheckDetailAdapter(List<PositionCheckGoodsDetail> positionStockDetails) {
        super(positionStockDetails);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setGoodsShowMask(int mask){
        this.goodsShowMask = mask;
    }

    public void setShowImage(boolean isShowImage) {
        showImage = isShowImage;
        notifyDataSetChanged();
    }

    @Override
    public BaseListViewAdapter<PositionCheckGoodsDetail>.ViewHolder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<PositionCheckGoodsDetail>.ViewHolder viewHolder, final int position) {
        // A position past the end means the data shrank after the row was requested, so the row is
        // left unbound and the list is told to refresh.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        final PositionCheckGoodsDetail positionStockDetail = mData.get(position);
        holder.tvPosition.setText(positionStockDetail.getPositionNo());
        holder.tvStockNum.setText(String.valueOf(positionStockDetail.getStockNum()));
        holder.tvGoodsInfo.setText(
                GoodsInfoUtils.getInfo(goodsShowMask, positionStockDetail.getGoodsName(), positionStockDetail.getShortName(),
                positionStockDetail.getGoodsNo(), positionStockDetail.getSpecNo(),
                positionStockDetail.getSpecName(), positionStockDetail.getSpecCode(),
                positionStockDetail.getBarcode()) + "  " + (positionStockDetail.isDefect() ? "(残)" : "(正)"));
        // The image is loaded even when it is hidden; only its visibility depends on showImage.
        ImageUtils.load(parent.getContext(), positionStockDetail.getImgUrl(), holder.goodsImg);
        holder.goodsImg.setVisibility(showImage ? View.VISIBLE : View.GONE);
        // Background priority: a negative position id wins over the checked flag, and only rows
        // that are neither get white.
        if(positionStockDetail.getPositionId() < 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#CFD4CF"));
        } else if(positionStockDetail.isChecked()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#C1FA9B"));
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public int getItemView() {
        return R.layout.item_position_check_detail;
    }

    private class Holder extends BaseListViewAdapter<PositionCheckGoodsDetail>.ViewHolder {

        TextView tvStockNum;
        TextView tvPosition;
        TextView tvGoodsInfo;
        ImageView goodsImg;


        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PositionCheckGoodsDetail stockQcEditDetail) {
            tvStockNum = (TextView) itemView.findViewById(com.telvodor.erp3.R.id.tv_stock_num);
            tvPosition = (TextView) itemView.findViewById(com.telvodor.erp3.R.id.tv_position);
            tvGoodsInfo = (TextView) itemView.findViewById(com.telvodor.erp3.R.id.tv_goods_info);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
        }
    }
}
