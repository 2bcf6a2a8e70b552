/*
 * Binds rows listing the goods stored at a position. A row shows goods text from a display mask
 * with a defect marker, the stock quantity, the batch number and expiry date, a default indicator,
 * and an optional tappable image. The flag field chooses which of the batch and expiry lines
 * appear. getView stores the parent so setView can use its Context for image loading and for the
 * preview dialog. The Holder's views are found in bindData, which must run before setView reads
 * them; setShowImg does not redraw, while setGoodsShowMask does.
 */
package com.telvodor.erp3.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class PositionGoodsInfoAdapter extends BaseListViewAdapter<PositionStockDetail> {

    /**
     * Captured in getView before delegation, and null until the first getView.
     */
    ViewGroup parent;

    public PositionGoodsInfoAdapter(List<PositionStockDetail> positionStockDetails,int goodsInfoMask) {
        super(positionStockDetails);
        this.goodsShowMask = goodsInfoMask;
    }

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

    private class Holder extends BaseListViewAdapter<PositionStockDetail>.ViewHolder {

        TextView tvGoodsInfo;
        TextView tvStockNum;
        ImageView ivGoodsImg;
		ImageView ivDefaultButton;
        LinearLayout llBatchNo;
        LinearLayout llExipreDate;
        TextView tvBatchNo;
        TextView tvExpireDate;

        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Lookups happen here rather than in the constructor, so every Holder field is null until
         * this runs.
         */
        @Override
        public void bindData(PositionStockDetail stockQcEditDetail) {
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            tvStockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);
            ivGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            ivDefaultButton = (ImageView) itemView.findViewById(R.id.iv_release_button);
            llBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
            llExipreDate = (LinearLayout) itemView.findViewById(R.id.line_exipre_date);
            tvBatchNo = (TextView) itemView.findViewById(R.id.tv_batch_no);
            tvExpireDate = (TextView) itemView.findViewById(R.id.tv_exipre_date);
        }
    }

    @Override
    public BaseListViewAdapter<PositionStockDetail>.ViewHolder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<PositionStockDetail>.ViewHolder viewHolder, int position) {
        // A stale position after the list shrank skips the row and refreshes the list.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final Holder holder = (Holder) viewHolder;
        final PositionStockDetail detail = mData.get(position);
        // Only defective goods get a marker appended; others show the plain goods text.
        holder.tvGoodsInfo.setText(
                GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(),
                detail.getGoodsNo(), detail.getSpecNo(),
                detail.getSpecName(), detail.getSpecCode(),
                detail.getBarcode()) + (detail.isDefect() ? " (残)" : ""));
        if (TextUtils.isEmpty(detail.getBatchNo())) {
            holder.tvBatchNo.setText("");
        } else {
            holder.tvBatchNo.setText(detail.getBatchNo());
        }

        // A null expire date becomes "null" through String.valueOf, and that case is caught here
        // to leave the field blank.
        if (TextUtils.isEmpty(String.valueOf(detail.getExpireDate())) || "null".equals(String.valueOf((String.valueOf(detail.getExpireDate()))))) {
            holder.tvExpireDate.setText("");
        } else {
            holder.tvExpireDate.setText(String.valueOf(detail.getExpireDate()));
        }
        holder.tvStockNum.setText(String.valueOf(detail.getStockNum()));
        if (showImage) {//是否需要显示商品图片
            ImageUtils.load(parent.getContext(), detail.getImgUrl(), holder.ivGoodsImg);
            holder.ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.ivGoodsImg.setVisibility(View.GONE);
        }

        // The default indicator is visible only for a positive default record id.
        holder.ivDefaultButton.setVisibility(detail.getDefaultRecId() >0 ? View.VISIBLE : View.GONE);

        // 0: batch number only, 1: expire date only, 2: both
        switch (flag) {
            case 0:
                holder.llBatchNo.setVisibility(View.VISIBLE);
                holder.llExipreDate.setVisibility(View.GONE);
                break;
            case 1:
                holder.llBatchNo.setVisibility(View.GONE);
                holder.llExipreDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.llBatchNo.setVisibility(View.VISIBLE);
                holder.llExipreDate.setVisibility(View.VISIBLE);
                break;
            // Any other flag value hides both lines.
            default:
                holder.llBatchNo.setVisibility(View.GONE);
                holder.llExipreDate.setVisibility(View.GONE);
                break;
        }
        // The listener is set on every bind, so it previews the image of the detail now bound to
        // this recycled row; the dialog uses the parent's Context.
        holder.ivGoodsImg.setOnClickListener(view -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(parent.getContext());
            dialog.setTargetView(holder.ivGoodsImg, detail.getImgUrl());
            dialog.show();
        });
    }

    @Override
    public int getItemView() {
        return R.layout.item_position_goods_info;
    }
}
