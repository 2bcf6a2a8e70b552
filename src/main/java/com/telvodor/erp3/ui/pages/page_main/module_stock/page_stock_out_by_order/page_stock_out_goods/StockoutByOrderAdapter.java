/*
 * List adapter that draws one row per PickGoodsData of an order pick. Each row shows goods text
 * chosen by the display mask, an optional image, the picked and required counts, the position, the
 * stock and batch or expiry rows. The base adapter uses initViewHolder and getItemView to create
 * rows and setView to fill them. getView is overridden only to remember the parent, whose Context
 * the image loader needs. Of the setters, only setGoodsShowMask refreshes the list itself.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods;

import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class StockoutByOrderAdapter extends BaseListViewAdapter<PickGoodsData> {

    private FragmentActivity mActivity;
    /**
     * The fragment is passed to the image loader and to the preview dialog.
     */
    private BaseFragment mFragment;
    /**
     * This is set on every getView call and read in setView only when showImage is true.
     */
    private ViewGroup mParent;
    /**
     * This selects which of the batch and expiry rows are visible. It is 0 until setFlag is
     * called, so by default only the batch row shows.
     */
    private int batchExipreFlag;

    public StockoutByOrderAdapter(List<PickGoodsData> datas, int goodsShowMask, FragmentActivity activity, BaseFragment fragment) {
        super(datas);
        // goodsShowMask and showImage are not declared in this class, so they come from
        // BaseListViewAdapter.
        this.goodsShowMask = goodsShowMask;
        this.mActivity = activity;
        this.mFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is stored before delegating, so mParent is already set by the time the row is
        // bound.
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    /**
     * Unlike setGoodsShowMask, this does not call notifyDataSetChanged, so the change shows only
     * at the next refresh. setFlag behaves the same way.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    @Override
    public void setFlag(int batchExipreFlag) {
        this.batchExipreFlag = batchExipreFlag;
    }

    @Override
    public void setView(ViewHolder viewHolder, final int position) {

        // A position past the end of mData returns early, leaving the row with whatever content it
        // already had.
        if (position >= mData.size()) {
            return;
        }

        final Holder holder = (Holder) viewHolder;

        final PickGoodsData goodsData = mData.get(position);
        holder.tvGoodsInfo.setText
                (GoodsInfoUtils.getInfo
                        (goodsShowMask,
                                goodsData.getGoodsName(),
                                goodsData.getShortName(),
                                goodsData.getGoodsNo(),
                                goodsData.getSpecNo(),
                                goodsData.getSpecName(),
                                goodsData.getSpecCode(),
                                goodsData.getBarcode()));
        // The image is loaded with the parent's Context. When images are off, the view is set to
        // GONE so that it takes no space.
        if (showImage) {
            //load list image
            ImageUtils.load(mParent.getContext(), goodsData.getImgUrl(), holder.ivGoodsImg, mFragment, null);
            holder.ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.ivGoodsImg.setVisibility(View.GONE);
        }
        // tvHave shows the picked count and tvNeed shows the required count. A negative required
        // count is overwritten with 0, so -3 displays as "0".
        holder.tvHave.setText(String.valueOf(goodsData.getPickNum()));
        holder.tvNeed.setText(String.valueOf(goodsData.getNum()));

        if (goodsData.getNum() < 0) {
            holder.tvNeed.setText("0");
        }

        // getPositionData() is dereferenced here and again for the stock number, so it must never
        // be null.
        holder.tvPosition.setText(goodsData.getPositionData().getPositionNo());

        //多货位
        if (goodsData.getPositionList() != null && goodsData.getPositionList().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (PickPositionData data : goodsData.getPositionList()) {
                stringBuffer.append(data.getPositionNo());
                stringBuffer.append(",");
            }
            holder.tvPosition.setText(goodsData.getPositionData().getPositionNo());
        }
        // Flag 0 shows only the batch row, 1 only the expiry row, 2 both, and any other value
        // neither. Every branch sets both rows, so recycled rows never keep stale visibility.
        switch (batchExipreFlag) {
            case 0:
                holder.llBatchNo.setVisibility(View.VISIBLE);
                holder.llExpireDate.setVisibility(View.GONE);
                break;
            case 1:
                holder.llBatchNo.setVisibility(View.GONE);
                holder.llExpireDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.llBatchNo.setVisibility(View.VISIBLE);
                holder.llExpireDate.setVisibility(View.VISIBLE);
                break;
            default:
                holder.llBatchNo.setVisibility(View.GONE);
                holder.llExpireDate.setVisibility(View.GONE);
                break;
        }
        holder.tvBatchNo.setText(goodsData.getBatchNo());
        holder.tvExpireDate.setText(goodsData.getExpireDate());


        holder.tvStockNum.setText(String.valueOf(goodsData.getPositionData().getStockNum()));
        // A new listener is attached on every bind, replacing the one left on a recycled view, so
        // the preview always shows the goods currently bound.
        holder.ivGoodsImg.setOnClickListener(v -> {
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mActivity, mFragment, null);
            imagePreviewDialog.setTargetView(holder.ivGoodsImg, goodsData.getImgUrl());
            imagePreviewDialog.show();
        });
        // A flagged row takes priority, then snType 1, and otherwise the row is white. Every
        // branch sets a colour, so a recycled row never keeps an old background.
        if (goodsData.isFlag())
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.stock_out_f_already_out));
        else if (goodsData.getSnType() == 1)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.buttonColor));
        else
            holder.itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getItemView() {
        return R.layout.item_stock_out_by_order_goods;
    }

    /**
     * The row's views are looked up once per inflated row. bindData is empty because setView does
     * all the binding.
     */
    private class Holder extends ViewHolder {

        TextView tvGoodsInfo;
        TextView tvPosition;
        TextView tvStockNum;
        TextView tvNeed;
        TextView tvHave;
        ImageView ivGoodsImg;
        LinearLayout llBatchNo;
        LinearLayout llExpireDate;
        TextView tvBatchNo;
        TextView tvExpireDate;

        public Holder(View itemView) {
            super(itemView);
            tvGoodsInfo = itemView.findViewById(R.id.tv_goods_info);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvStockNum = itemView.findViewById(R.id.tv_stock_num);
            tvNeed = itemView.findViewById(R.id.tv_need);
            tvHave = itemView.findViewById(R.id.tv_have);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            llBatchNo = itemView.findViewById(R.id.ll_batch_no);
            llExpireDate = itemView.findViewById(R.id.ll_expire_date);
            tvBatchNo = itemView.findViewById(R.id.tv_batch_no);
            tvExpireDate = itemView.findViewById(R.id.tv_expire_date);
        }

        @Override
        public void bindData(PickGoodsData data) {
        }
    }
}
