/*
 * Binds position-check result rows that show goods text with a defect marker, a difference label
 * with its magnitude, and an optional image. The absolute value of the stock number is shown after
 * a label picked by its sign. getView keeps the parent so setView can load images with its
 * Context. The Holder's views are looked up in bindData, which must run before setView uses them.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class PositionCheckManageAdapter extends BaseListViewAdapter<PositionCheckGoodsDetail> {

    /**
     * Captured in getView before delegation so setView can reach parent.getContext().
     */
    ViewGroup parent;

    public PositionCheckManageAdapter(List<PositionCheckGoodsDetail> positionStockDetails,int goodsInfoMask) {
        super(positionStockDetails);
        this.goodsShowMask = goodsInfoMask;
    }

    /**
     * showImage is inherited; this does not redraw, so the change appears when rows are next
     * bound.
     */
    public void setShowImg(boolean set) {
        showImage = set;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setGoodsShowMask(int goodsInfoMask){
        this.goodsShowMask = goodsInfoMask;
        notifyDataSetChanged();
    }

    private class Holder extends BaseListViewAdapter<PositionCheckGoodsDetail>.ViewHolder {

        TextView tvGoodsInfo;
        TextView tvProfitState;
        ImageView ivGoodsImg;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PositionCheckGoodsDetail stockQcEditDetail) {
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.goods_info);
            tvProfitState = (TextView) itemView.findViewById(R.id.profit_state);
            ivGoodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
        }
    }

    @Override
    public BaseListViewAdapter<PositionCheckGoodsDetail>.ViewHolder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<PositionCheckGoodsDetail>.ViewHolder viewHolder, int position) {
        // A stale position after the list shrank skips the row and refreshes the list.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        final PositionCheckGoodsDetail detail = mData.get(position);
        holder.tvGoodsInfo.setText(
                GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(),
                detail.getGoodsNo(), detail.getSpecNo(),
                detail.getSpecName(), detail.getSpecCode(),
                detail.getBarcode()) + "  " + (detail.isDefect() ? "(残)" : "(正)"));
        String profitStockNum = String.valueOf(detail.getStockNum());
        // Strips the minus sign to show only the magnitude, so -5 becomes "5".
        if (detail.getStockNum() < 0) {
            profitStockNum = String.valueOf(detail.getStockNum()).substring(1);
        }
        // The first label is used only for a positive number; zero and negatives get the second.
        holder.tvProfitState.setText((detail.getStockNum() >0?"（亏）":"（盈）")+profitStockNum);
        // The image is loaded only when it will be visible.
        if(showImage){//是否需要显示商品图片
        	ImageUtils.load(parent.getContext(), detail.getImgUrl(), holder.ivGoodsImg);
            holder.ivGoodsImg.setVisibility(View.VISIBLE);
        }else{
            holder.ivGoodsImg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemView() {
        return R.layout.item_position_check_manage;
    }
}
