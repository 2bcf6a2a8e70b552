/*
 * List adapter for the patrol put-away list, where each row shows a detail item's goods text,
 * optional image, target position, cart seat, quantity, batch number, date and tags. It follows
 * the same binding rules as the selection list but has no remove button. Its quantity column shows
 * the up count, or the down count when the up count is zero. setSetting and setFlag control which
 * fields and blocks appear, and tapping the thumbnail opens a full image preview.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class PatrolUpGoodsAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {
    /**
     * When true, the date is shifted by the validity period and shown under the expire-date label;
     * when false, the stored date is shown under the production-date label.
     */
    private boolean mShowProduct;
    private int batchExipreFlag;        //波次号/保质期管理标签状态  0 波次管理  1 保质期管理  2 都启用
    private boolean mShowGoodsTag;
    /**
     * Set on each getView call and read by setView and showGoodsImage for their context.
     */
    ViewGroup parent;

    public PatrolUpGoodsAdapter(List<SalesSupplyOrderDetail> listData) {
        super(listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder initViewHolder(View view) {
        return new PatrolUpGoodsViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.item_patrol_up_goods;
    }

    @Override
    public void setView(BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder holder, int i) {
        // A position past the end of the data refreshes the list and leaves that row unbound.
        if (i >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        PatrolUpGoodsViewHolder viewHolder = (PatrolUpGoodsViewHolder) holder;
        SalesSupplyOrderDetail item = mData.get(i);
        // With images hidden, five spaces pad the goods text; goodsShowMask picks which name, code
        // and barcode fields are included.
        viewHolder.goodsInfoText.setText((showImage?"":"     ")+GoodsInfoUtils.getInfo(goodsShowMask,
                item.getGoodsName(),
                item.getShortName(),
                item.getGoodsNo(),
                item.getSpecNo(),
                item.getSpecName(),
                item.getSpecCode(),
                item.getBarcode())
        );
        if(showImage) {
            ImageLoadUtils.loadImage(parent.getContext(), item.getImgUrl(),viewHolder.goodsImage);
            viewHolder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goodsImage.setVisibility(View.GONE);
        }
        viewHolder.toPositionText.setText(item.getToPositionNo());
        // The cart seat is always shown as its numeric value through String.valueOf.
        viewHolder.cartSeatText.setText(String.valueOf(item.getCartSeat()));
        // A zero up count falls back to the down count: upNum 0 with downNum 5 shows "5", while
        // upNum 3 shows "3" whatever the down count is.
        if (item.getUpNum() == 0) {
            viewHolder.upNumText.setText(String.valueOf(item.getDownNum()));
        } else {
            viewHolder.upNumText.setText(String.valueOf(item.getUpNum()));
        }

        if(TextUtils.isEmpty(item.getBatchNo())){
            viewHolder.batchNoText.setText("");
        }else {
            viewHolder.batchNoText.setText(item.getBatchNo());
        }

        // The all-zero placeholder date, or a false mShowProduct, shows the stored date unchanged;
        // otherwise DateShiftUtil applies the validity days and type.
        if ("0000-00-00".equals(item.getExpireDate()) || !mShowProduct) {
            viewHolder.expireDateText.setText(item.getExpireDate());
        } else {
            viewHolder.expireDateText.setText(DateShiftUtil.shiftDate(item.getExpireDate(), item.getValidityDays(),item.getValidityType(), false));
        }
        // Uses this screen's own pair of date labels, picked by mShowProduct.
        viewHolder.productTypeText.setText(mShowProduct ? parent.getContext().getString(R.string.expire_date_up_goods) : parent.getContext().getString(R.string.production_date_up_goods));
        // Flag 0 shows only the batch block, 1 only the date block, 2 both; any other value hides
        // both.
        switch (batchExipreFlag) {
            case 0:
                viewHolder.batchLayout.setVisibility(View.VISIBLE);
                viewHolder.expireLayout.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.batchLayout.setVisibility(View.GONE);
                viewHolder.expireLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.batchLayout.setVisibility(View.VISIBLE);
                viewHolder.expireLayout.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.batchLayout.setVisibility(View.GONE);
                viewHolder.expireLayout.setVisibility(View.GONE);
        }
        viewHolder.goodsImage.setOnClickListener(v-> {
            showGoodsImage(viewHolder, item, v);
        });
        // A flagged item with a false status is yellow and any other item white; a true status
        // then switches the row to key_green.
        viewHolder.rowBackground.setBackgroundColor(item.isFlag() && !item.getStatus() ? 0xFFFFFF00 : 0xFFFFFFFF);
        if (item.getStatus()) {
            viewHolder.rowBackground.setBackgroundColor(ResourceUtils.getColor(R.color.key_green));
        }

        viewHolder.tagLayout.setVisibility(mShowGoodsTag?View.VISIBLE:View.GONE);
        viewHolder.goodsLabelText.setText(item.getGoodsLabelNames());
    }

    @Override
    public void setFlag(int flag) {
        batchExipreFlag = flag;
    }

    private void showGoodsImage(PatrolUpGoodsViewHolder holder, SalesSupplyOrderDetail order, View v) {

        // Relies on parent having been set by an earlier getView call.
        ImagePreviewDialog dialog = new ImagePreviewDialog(parent.getContext());
        dialog.setImage(holder.goodsImage, order.getImgUrl());

        dialog.show();
    }

    /**
     * Stores the four display options together and refreshes the list so every row is bound again
     * with them.
     */
    public void setSetting(int goodsInfo, boolean showProduct, boolean showGoodsImage, boolean showGoodsTag) {
        this.goodsShowMask = goodsInfo;
        this.mShowProduct = showProduct;
        this.showImage = showGoodsImage;
        this.mShowGoodsTag = showGoodsTag;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once when the holder is created; setView does all the binding.
     */
    private class PatrolUpGoodsViewHolder extends BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder {
        View rowBackground;
        TextView goodsInfoText;
        TextView toPositionText;
        TextView upNumText;
        TextView batchNoText;
        TextView expireDateText;
        TextView cartSeatText;
        ImageView goodsImage;
        TextView productTypeText;
        LinearLayout batchLayout;
        LinearLayout expireLayout;
        LinearLayout tagLayout;
        TextView goodsLabelText;
        public PatrolUpGoodsViewHolder(View v) {
            super(v);
            rowBackground = itemView.findViewById(R.id.llPatrolGoodsRoot);
            goodsInfoText = itemView.findViewById(R.id.tvGoodsInfo);
            toPositionText = itemView.findViewById(R.id.tvPositionNo);
            upNumText = itemView.findViewById(R.id.tv_item_up_goods_up_stock_num);
            batchNoText = itemView.findViewById(R.id.tv_patrol_item_select_goods_batch_no);
            TextView stockNumText = itemView.findViewById(R.id.tvStockNum);
            cartSeatText = itemView.findViewById(R.id.tv_item_up_goods_cart_no);
            batchLayout = itemView.findViewById(R.id.layout_batch);
            expireLayout = itemView.findViewById(R.id.layout_expire);
            goodsImage = itemView.findViewById(R.id.ivGoodsImage);
            expireDateText = itemView.findViewById(R.id.tvDate);
            productTypeText = itemView.findViewById(R.id.tvProductText);
            tagLayout = itemView.findViewById(R.id.ll_patrol_item_select_goods_tag);
            goodsLabelText = itemView.findViewById(R.id.tv_patrol_item_select_goods_tag);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail data) {

        }
    }
}
