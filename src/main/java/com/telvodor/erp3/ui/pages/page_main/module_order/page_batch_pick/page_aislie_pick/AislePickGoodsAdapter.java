/*
 * Binds aisle-pick rows to a list view. Each row shows goods info chosen by a display mask, an
 * optional image, picked, stock and still-to-pick counts, and the position number, and its
 * background colour reflects the pick state. Counts come from the first stockout entry and the
 * row's position data. The parent view is captured on each getView call so that binding can reach
 * a Context for image loading and colours.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_aislie_pick;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class AislePickGoodsAdapter extends BaseListViewAdapter<SalesPickGoodsData>{

    /**
     * Set in getView before delegating to the base adapter, and read in setView as the Context
     * source; it is null until the first getView call.
     */
    private ViewGroup mParent;
    BaseFragment mFragment;


    public AislePickGoodsAdapter(List<SalesPickGoodsData> data, BaseFragment fragment) {
        super(data);
        mFragment = fragment;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    /**
     * Changing the mask redraws all rows. setShowImage below does not redraw by itself.
     */
    public void setGoodsShowMask(int mask) {
        goodsShowMask = mask;
        notifyDataSetChanged();
    }

    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public ViewHolder initViewHolder(View layout) {
        return new Holder(layout);
    }

    @Override
    public void setView(ViewHolder vh, int position) {
        // A position past the end means the list shrank after the view asked for this row, so the
        // adapter re-notifies instead of reading out of range.
        if(position >= mData.size()){
            notifyDataSetChanged();
            return;
        }

        Holder h = (Holder) vh;
        SalesPickGoodsData data = mData.get(position);
        //商品信息
        h.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(), data.getShortName(),
                data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode()));

        //图片
        if(showImage){
            // Visibility is set in both branches because a recycled row view may come from a row
            // that hid its image.
            ImageUtils.load(mParent.getContext(), data.getImgUrl(), h.ivGoodsImg, mFragment, null);
            h.ivGoodsImg.setVisibility(View.VISIBLE);
        }else {
            h.ivGoodsImg.setVisibility(View.GONE);
        }
        //已拣数
        h.tvHavePick.setText(String.valueOf((data.getStockoutList().get(0)).getPickNum()));

        //库存数
        h.tvStockNum.setText(String.valueOf((data.getPositionData().getStockNum())));
        //待拣数
        h.tvNeedPick.setText(String.valueOf((data.getStockoutList().get(0)).getNum()));
        //货位
        h.tvPosition.setText(data.getPositionData().getPositionNo());

        // A pick status of -1, which the fragment sets when goods are marked lacking, wins.
        // Otherwise a zero still-to-pick count on the first stockout entry paints the picked
        // colour, and everything else is white. Every branch sets a colour so a recycled row never
        // keeps an earlier row's colour.
        if (data.getPickStatus() == -1) {
            vh.itemView.setBackgroundColor(ContextCompat.getColor(mParent.getContext(), R.color.pick_f_lack_goods));
        } else {
            if ((data.getStockoutList().get(0)).getNum() == 0) {
                vh.itemView.setBackgroundColor(ContextCompat.getColor(mParent.getContext(), R.color.pick_f_picked));
            } else {
                vh.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_aisle_pick;
    }

    private class Holder extends ViewHolder {
        TextView tvGoodsInfo;//商品信息
        TextView tvPosition;//位置
        TextView tvHavePick;//已拣
        TextView tvStockNum;//库存
        TextView tvNeedPick;//需拣
        ImageView ivGoodsImg;

        public Holder(View view) {
            super(view);
            // Views are looked up once per row layout and reused by setView for each item bound
            // into it.
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvHavePick = (TextView) itemView.findViewById(R.id.tv_have);
            tvStockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);
            tvNeedPick = (TextView) itemView.findViewById(R.id.tv_need);
            ivGoodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
        }

        @Override
        public void bindData(SalesPickGoodsData data) {

        }
    }


}
