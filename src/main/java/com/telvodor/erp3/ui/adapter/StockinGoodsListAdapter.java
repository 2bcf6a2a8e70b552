/*
 * Lists the goods of a stock-in order with expected and received quantities. Each row has an
 * optional image that opens a preview dialog when tapped, and a provider goods number that shows
 * only for purchase stock-in. getView records the parent so that setView can get a Context for
 * image loading and for the dialog. Callers set the operate type, mask and image flag through
 * setters, and only setGoodsShowMask redraws.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

/**
 * Description: 采购入库商品详细列表Adapter
 */

public class StockinGoodsListAdapter extends BaseListViewAdapter<StockinGoodsDetail> {
    ViewGroup parent;
    /**
     * setView compares this with "purchase_stockin" on every bind, so it must be set before rows
     * are drawn.
     */
    private String operateType;

    public StockinGoodsListAdapter(List<StockinGoodsDetail> data, int goodsShowMask) {
        super(data);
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


    /**
     * Changes the inherited mask used by GoodsInfoUtils.getInfo and redraws every row.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    /**
     * No redraw is requested, so the new image setting shows only when rows are bound again.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    @Override
    public void setView(ViewHolder rawHolder, int P) {
        // Unlike the sibling adapters, an out-of-range position simply returns without asking the
        // list to redraw.
        if (P >= mData.size()) {
            return;
        }
        Holder holder = (Holder) rawHolder;
        StockinGoodsDetail stockinGoodsDetail = mData.get(P);
        if (showImage) {
            ImageUtils.load(parent.getContext(), stockinGoodsDetail.getImgUrl(), holder.goodsImg);
            holder.goodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImg.setVisibility(View.GONE);
        }
        if (stockinGoodsDetail.getSnType() == 1) {
            rawHolder.itemView.setBackgroundColor(Color.parseColor("#d0cecd"));
        } else {
            rawHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                stockinGoodsDetail.getGoodsName(),
                stockinGoodsDetail.getShortName(),
                stockinGoodsDetail.getGoodsNo(),
                stockinGoodsDetail.getSpecNo(),
                stockinGoodsDetail.getSpecName(),
                stockinGoodsDetail.getSpecCode(),
                stockinGoodsDetail.getBarcode()));
        // For purchase stock-in, each item is cast to PurchaseGoodDetail to read the provider
        // goods number, so the list must hold that subtype whenever this type is set.
        if(operateType.equals("purchase_stockin")){

            PurchaseGoodDetail temp=(PurchaseGoodDetail)stockinGoodsDetail;
            holder.providerNo.setText(temp.getProviderGoodsNo());
            holder.llProviderNo.setVisibility(View.VISIBLE);
        }else{
            holder.llProviderNo.setVisibility(View.GONE);
        }
        holder.expectNum.setText(String.valueOf(stockinGoodsDetail.getExpectNum()));
        holder.stockinNum.setText(String.valueOf(stockinGoodsDetail.getStockinNum()));
        // A fresh listener is set on every bind and replaces the last one, so a recycled row
        // previews the image of the item it now shows.
        holder.goodsImg.setOnClickListener((view)->{
            ImagePreviewDialog dialog=new ImagePreviewDialog(parent.getContext());
            dialog.setTargetView(holder.goodsImg, stockinGoodsDetail.getImgUrl());
            dialog.show();
        });

        // Example: expected 5 and received 6 gives the red row, while received 5 or less gives
        // white.
        if(stockinGoodsDetail.getStockinNum()>stockinGoodsDetail.getExpectNum()){
            rawHolder.itemView.setBackgroundColor(Color.parseColor("#E37469"));
        }else{
            rawHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }



    }

    @Override
    public int getItemView() {
        return R.layout.item_purchase_stockin_list;
    }

    private class Holder extends ViewHolder {
        /**
         * Initialized after super(itemView) has run, so itemView is available; setView never reads
         * this view.
         */
        View rowView = itemView.findViewById(R.id.layout_row);

        ImageView goodsImg;
        TextView goodsName;
        TextView providerNo;
        TextView expectNum;
        TextView stockinNum;
        LinearLayout llProviderNo;


        public Holder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            providerNo = (TextView) itemView.findViewById(R.id.provider_goods_no);
            expectNum = (TextView) itemView.findViewById(R.id.expect_num);
            stockinNum = (TextView) itemView.findViewById(R.id.stockin_num);
            llProviderNo = (LinearLayout)itemView.findViewById(R.id.ll_provider_goods_no);
        }
        public void bindData(StockinGoodsDetail item){}

    }
}
