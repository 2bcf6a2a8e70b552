/*
 * Builds the rows of an order-picking list. Each row shows a goods description chosen by a display
 * mask, picked and required quantities, the main position with any alternatives, the stock at that
 * position, and an optional image that opens a preview when tapped. getView records the parent
 * view so setView can use its context to load images. Each row's background is recolored on every
 * bind from the item's flag.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class StockoutByOrderAdapter extends BaseListViewAdapter<PickGoodsData> {

    FragmentActivity mActivity;
    /**
     * Replaced on every getView call; setView reads its context for image loading.
     */
    ViewGroup parent;

    public StockoutByOrderAdapter(List<PickGoodsData> goodsList, int showMask, FragmentActivity activity) {
        super(goodsList);
        this.goodsShowMask = showMask;
        mActivity = activity;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        parent = viewGroup;
        return super.getView(i, view, viewGroup);
    }

    @Override
    public ViewHolder initViewHolder(View rootView) {
        return new Holder(rootView);
    }

    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }


    @Override
    public void setView(ViewHolder holder, int position) {
        // Skips binding when the position is past the end of the data, without asking for a
        // redraw.
        if (position >= mData.size()) {
            return;
        }
        Holder mHolder = (Holder) holder;
        PickGoodsData details = mData.get(position);

        if (details.getSnType() == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#d0cecd"));
        }

        mHolder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                details.getGoodsName(), details.getShortName(),
                details.getGoodsNo(), details.getSpecNo(), details.getSpecName(),
                details.getSpecCode(), details.getBarcode()));

        if (showImage) {
            ImageUtils.load(parent.getContext(), details.getImgUrl(), mHolder.ivGoodsImg);
            mHolder.ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            mHolder.ivGoodsImg.setVisibility(View.GONE);
        }

        // tvHave gets the picked count and tvNeed the required count.
        mHolder.tvHave.setText(String.valueOf(details.getPickNum()));
        mHolder.tvNeed.setText(String.valueOf(details.getNum()));
        // getPositionData must not be null. The main position is shown alone unless the
        // alternatives below replace this text.
        mHolder.tvPosition.setText(details.getPositionData().getPositionNo());

        // Alternatives are joined with commas and the trailing comma is cut off, so A1 and B2 give
        // "A1,B2". The text is escaped before being parsed as HTML, so codes containing < or &
        // display literally.
        if (details.getPositionList() != null && details.getPositionList().size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (PickPositionData pickPositionData : details.getPositionList()) {
                buffer.append(pickPositionData.getPositionNo());
                buffer.append(",");
            }
            String alternative = buffer.substring(0, buffer.length() - 1);
            mHolder.tvPosition.setText(Html.fromHtml(Html.escapeHtml(details.getPositionData().getPositionNo()) + "<font color='#999999'> 备选 " + Html.escapeHtml(alternative) + "</font>"));
        }

        // The stock count comes from the main position only, not from the alternatives.
        mHolder.tvStockNum.setText(String.valueOf(details.getPositionData().getStockNum()));

        // The preview is anchored to this row's image view and shows this item's image URL.
        mHolder.ivGoodsImg.setOnClickListener(v -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(mActivity);
            dialog.setTargetView(mHolder.ivGoodsImg, details.getImgUrl());
            dialog.show();
        });

        // Rows are recycled, so the color is set on every bind: light green when flagged,
        // otherwise white.
        int colorId = details.isFlag() ? Color.parseColor("#C1FA9B") : Color.WHITE;
        holder.itemView.setBackgroundColor(colorId);

    }

    @Override
    public int getItemView() {
        return R.layout.item_sales_by_order;
    }

    private class Holder extends ViewHolder {
        View rowView;
        TextView tvGoodsInfo;
        TextView tvPosition;
        TextView tvStockNum;
        TextView tvNeed;
        TextView tvHave;
        ImageView ivGoodsImg;

        public Holder(View rootView) {
            super(rootView);
            rowView = itemView.findViewById(R.id.layout_row);
            tvGoodsInfo = itemView.findViewById(R.id.tv_goods_info);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvStockNum = itemView.findViewById(R.id.tv_stock_num);
            tvNeed = itemView.findViewById(R.id.tv_need);
            tvHave = itemView.findViewById(R.id.tv_have);
            ivGoodsImg = itemView.findViewById(R.id.goods_img);
        }

        /**
         * Left empty; all binding for this list happens in setView.
         */
        @Override
        public void bindData(PickGoodsData object) {
        }
    }
}
