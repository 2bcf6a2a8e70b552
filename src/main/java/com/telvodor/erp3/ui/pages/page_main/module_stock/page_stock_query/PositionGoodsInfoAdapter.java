/*
 * Binds one row per PositionStockDetail into item_position_goods_info. Each row shows a goods
 * description built from the display mask, the batch number, expiry date and stock count, an
 * optional image, a marker for rows with a positive default record id, and an optional supplier
 * line. getView records the parent before delegating, so setView can load images with the parent's
 * context. The Holder looks up its views in bindData, and setView reads them. Of the three
 * setters, only the mask setter refreshes the list itself.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_query;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class PositionGoodsInfoAdapter extends BaseListViewAdapter<PositionStockDetail> {


    private Context mContext;
    private boolean mShowSupplier;
    /**
     * Passed with the parent's context to ImageUtils.load and to every ImagePreviewDialog this
     * adapter opens.
     */
    private BaseFragment mFragment;
    /**
     * Last parent handed to getView, null until the first call. setView dereferences it when
     * loading an image and when a tap opens a preview.
     */
    private ViewGroup mParent;

    /**
     * goodsShowMask and showImage are not declared here, so they come from BaseListViewAdapter.
     * The mask is passed to GoodsInfoUtils.getInfo on every bind.
     */
    public PositionGoodsInfoAdapter(Context context, List<PositionStockDetail> data, int showGoodsInfoMask, boolean showSupplier, BaseFragment fragment) {
        super(data);
        this.goodsShowMask = showGoodsInfoMask;
        this.mShowSupplier = showSupplier;
        this.mContext = context;
        this.mFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating, so any setView call made inside super.getView uses this list's
        // context.
        this.mParent = parent;
        return super.getView(position, convertView, parent);
    }

    /**
     * Unlike setGoodsShowMask, neither this nor setShowSupplier calls notifyDataSetChanged. Rows
     * already on screen keep their old state until the caller refreshes the list.
     */
    public void setShowImg(boolean isShow) {
        this.showImage = isShow;
    }

    public void setShowSupplier(boolean isShow) {
        this.mShowSupplier = isShow;
    }

    public void setGoodsShowMask(int mask) {
        this.goodsShowMask = mask;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder initViewHolder(View getView) {
        return new Holder(getView);
    }

    @Override
    public void setView(ViewHolder holder, final int position) {
        // A position past the current data binds nothing and asks the list to redraw against the
        // new size. For example, index 5 is rejected once the list has shrunk to 5 items.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder h = (Holder) holder;
        final PositionStockDetail detail = mData.get(position);
        // The space and the goods_f_incomplete text are appended only for defect items. If getInfo
        // returns X, a defect row reads X, then a space, then that text.
        String info = GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(),
                detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode()) + (detail.isDefect() ? " " + mContext.getString(R.string.goods_f_incomplete) : "");
        h.tvGoodsInfo.setText(info);

        // Empty batch numbers are written as "" explicitly, so a recycled row does not keep the
        // previous row's value.
        if (TextUtils.isEmpty(detail.getBatchNo())) {
            h.tvBatchNo.setText("");
        } else {
            h.tvBatchNo.setText(detail.getBatchNo());
        }
        // String.valueOf turns a null expiry date into the text "null". That literal is checked as
        // well, so the field is left blank.
        if (TextUtils.isEmpty(String.valueOf(detail.getExpireDate())) || "null".equals(String.valueOf(detail.getExpireDate()))) {
            h.tvExpireDate.setText("");
        } else {
            h.tvExpireDate.setText(String.valueOf(detail.getExpireDate()));
        }
        h.tvStockNum.setText(String.valueOf(detail.getStockNum()));


        if (showImage) {
            ImageUtils.load(mParent.getContext(), detail.getImgUrl(), h.ivGoodsImg, mFragment, null);
            h.ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            h.ivGoodsImg.setVisibility(View.GONE);
        }

        // Only a positive default record id shows the marker; zero or a negative id hides it.
        h.ivDefaultButton.setVisibility(detail.getDefaultRecId() > 0 ? View.VISIBLE : View.GONE);

        // 0: batch only, 1: expire date only, 2: both, otherwise neither
        switch (flag) {
            case 0:
                h.llBatchNo.setVisibility(View.VISIBLE);
                h.llExpireDate.setVisibility(View.GONE);
                break;
            case 1:
                h.llBatchNo.setVisibility(View.GONE);
                h.llExpireDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                h.llBatchNo.setVisibility(View.VISIBLE);
                h.llExpireDate.setVisibility(View.VISIBLE);
                break;
            default:
                h.llBatchNo.setVisibility(View.GONE);
                h.llExpireDate.setVisibility(View.GONE);
                break;
        }


        // A new listener replaces the one left by the view's previous row on every bind, so a tap
        // previews this row's image URL.
        h.ivGoodsImg.setOnClickListener(v -> {
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mParent.getContext(), mFragment, null);
            imagePreviewDialog.setTargetView(h.ivGoodsImg, detail.getImgUrl());
            imagePreviewDialog.show();
        });

        h.llSupplier.setVisibility(mShowSupplier ? View.VISIBLE : View.GONE);
        // A null provider name clears the text instead of leaving the previous supplier in a
        // recycled row.
        h.tvSupplier.setText(detail.getProviderName() == null ? "" : detail.getProviderName());
    }

    @Override
    public int getItemView() {
        return R.layout.item_position_goods_info;
    }

    /**
     * These fields stay null until bindData runs, and setView reads every one of them without a
     * check.
     */
    private class Holder extends ViewHolder {
        TextView tvGoodsInfo;
        TextView tvStockNum;
        ImageView ivGoodsImg;
        ImageView ivDefaultButton;
        TextView tvBatchNo;
        TextView tvExpireDate;
        LinearLayout llBatchNo;
        LinearLayout llExpireDate;

        LinearLayout llSupplier;
        TextView tvSupplier;


        public Holder(View view) {
            super(view);
        }

        @Override
        public void bindData(PositionStockDetail dto) {
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            tvStockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);
            ivGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            ivDefaultButton = (ImageView) itemView.findViewById(R.id.iv_release_button);
            llBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
            llExpireDate = (LinearLayout) itemView.findViewById(R.id.line_exipre_date);
            tvBatchNo = (TextView) itemView.findViewById(R.id.tv_batch_no);
            tvExpireDate = (TextView) itemView.findViewById(R.id.tv_exipre_date);

            llSupplier = (LinearLayout) itemView.findViewById(R.id.ll_supplier);
            tvSupplier = (TextView) itemView.findViewById(R.id.tv_supplier);
        }
    }


}
