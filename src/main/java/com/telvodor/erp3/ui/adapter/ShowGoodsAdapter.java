/*
 * Shows a list of goods, each with its image and a text line that GoodsInfoUtils.getInfo builds
 * from the mask given to the constructor. getView records the parent so that setView can take a
 * Context for ImageUtils.load. The Holder looks up its views in bindData rather than in its
 * constructor.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class ShowGoodsAdapter extends BaseListViewAdapter<GoodsInfo> {
    ViewGroup parent;

    public ShowGoodsAdapter(List<GoodsInfo> data, int goodsShowMask) {
        super(data);
        // The mask is fixed at construction, because this class has no setter that changes it.
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }


    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder rawHolder, int P) {
        // An out-of-range position leaves the row unbound and asks the list to redraw.
        if (P >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) rawHolder;
        GoodsInfo goodsInfo = mData.get(P);
        ImageUtils.load(parent.getContext(), goodsInfo.getImgUrl(), holder.goodsImg);
        holder.mTvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, goodsInfo.getGoodsName(), goodsInfo.getShortName(),
                goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(), goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode()));
    }

    @Override
    public int getItemView() {
        return R.layout.item_show_goods;
    }


    private class Holder extends ViewHolder {
        ImageView goodsImg;
        TextView mTvGoodsInfo;


        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * setView writes to these two views, so they stay null for a holder until this method has
         * run on it.
         */
        public void bindData(GoodsInfo item) {
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            mTvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
        }

    }
}
