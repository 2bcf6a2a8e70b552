/*
 * Binds PositionCheckGoodsDetail items to rows of a list. A row shows the position number, the
 * stock count, a goods-info line built from goodsShowMask plus a defect marker, an optional image
 * and optional batch and expiry fields. The background colour reflects whether the item has a
 * valid position and whether it is checked. The display flags are set through setters. Only
 * setShowImage refreshes the list, so after any other setter the caller must call
 * notifyDataSetChanged. getView stores the parent for later use by setView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class PositionCheckDetailAdapter extends BaseListViewAdapter<PositionCheckGoodsDetail> {

    private boolean mHidePosition;
    private boolean mShowBatch;
    private boolean mShowExpireDate;
    /**
     * Passed to GoodsInfoUtils.getInfo to choose which goods fields appear in the info line.
     */
    int goodsShowMask;
    BaseFragment mFragment;
    boolean showImage;
    /**
     * The most recent parent from getView. setView uses its Context to load images, so it depends
     * on getView having run first.
     */
    ViewGroup parent;

    public PositionCheckDetailAdapter(List<PositionCheckGoodsDetail> data, BaseFragment fragment, boolean showBatch,
                                      boolean showExpireDate) {
        super(data);
        mFragment=fragment;
        mShowBatch = showBatch;
        mShowExpireDate = showExpireDate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    /**
     * Unlike setShowImage, this does not refresh the list, so visible rows keep the old text until
     * the list is redrawn.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setShowImage(boolean show) {
        this.showImage = show;
        this.notifyDataSetChanged();
    }

    public void setHidePosition(boolean hidePosition){
        this.mHidePosition = hidePosition;
    }

    /**
     * Sets both flags together without refreshing the list.
     */
    public void showBatchAndExpireDate(boolean batchStatus, boolean expireDateStatus){
        mShowBatch = batchStatus;
        mShowExpireDate = expireDateStatus;
    }

    @Override
    public int getItemView() {
        return R.layout.item_check_goods_position_check_details;
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // The position can be past the data if the list shrank before the row was bound. The row
        // is then left unbound and a refresh is requested instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder positionCheckeHolder = (Holder) holder;
        PositionCheckGoodsDetail item = mData.get(position);
        positionCheckeHolder.tvPosition.setText(item.getPositionNo());
        positionCheckeHolder.tvStockNum.setText(String.valueOf(item.getStockNum()));
        // The info line ends with two spaces and one of two fixed markers, chosen by isDefect.
        positionCheckeHolder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(), item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode()) + "  " + (item.isDefect()?"(残)":"(正)"));

        // The image is loaded even when showImage is false; it is only hidden by the visibility
        // set below.
        ImageUtils.load(parent.getContext(), item.getImgUrl(), positionCheckeHolder.goodsImg, mFragment, null);
        positionCheckeHolder.goodsImg.setVisibility(showImage?View.VISIBLE:View.GONE);

        // Checks run in order, so a negative positionId takes precedence over checked. For
        // example, positionId -1 with checked true gets the first colour.
        if(item.getPositionId() < 0) {
            positionCheckeHolder.itemView.setBackgroundColor(Color.parseColor("#CFD4CF"));
        }else if (item.isChecked()) {
            positionCheckeHolder.itemView.setBackgroundColor(Color.parseColor("#C1FA9B"));
        } else {
            // Every branch sets a background, so a recycled row never keeps the previous item's
            // colour.
            positionCheckeHolder.itemView.setBackgroundColor(Color.WHITE);
        }
        positionCheckeHolder.llLocation.setVisibility(mHidePosition ? View.GONE : View.VISIBLE);
        positionCheckeHolder.llBatch.setVisibility(mShowBatch ? View.VISIBLE : View.GONE);
        positionCheckeHolder.tvBatch.setText(TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
        positionCheckeHolder.llExpireDate.setVisibility(mShowExpireDate ? View.VISIBLE : View.GONE);
        // An empty expiry date shows a zero-date placeholder instead of blank text.
        positionCheckeHolder.tvExpireDate.setText(TextUtils.isEmpty(item.getExpireDate()) ?
                "0000-00-00" : item.getExpireDate());
    }


    private class Holder extends ViewHolder {

        ImageView goodsImg;
        TextView tvPosition;
        TextView tvGoodsInfo;
        TextView tvStockNum;
        LinearLayout llLocation;
        LinearLayout llBatch;
        TextView tvBatch;
        LinearLayout llExpireDate;
        TextView tvExpireDate;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PositionCheckGoodsDetail data) {
            // The views are looked up in bindData, not in the constructor, so these fields stay
            // null until bindData has run. setView reads them all.
            tvStockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);
            llLocation = (LinearLayout) itemView.findViewById(R.id.ll_location);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            goodsImg=(ImageView)itemView.findViewById(R.id.goods_img);
            llBatch = (LinearLayout) itemView.findViewById(R.id.ll_batch);
            tvBatch = (TextView) itemView.findViewById(R.id.tv_batch);
            llExpireDate = (LinearLayout) itemView.findViewById(R.id.ll_expire_date);
            tvExpireDate = (TextView) itemView.findViewById(R.id.tv_expire_date);
        }
    }
}
