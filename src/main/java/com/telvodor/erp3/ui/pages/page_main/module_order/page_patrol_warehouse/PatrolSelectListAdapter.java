/*
 * List adapter for the patrol goods-selection list, where each row shows a detail item's goods
 * text, optional image, position, stock count, batch number, date and tags. setSetting picks which
 * fields are shown and refreshes the list, and setFlag picks whether the batch and date blocks
 * appear. setView binds one row from mData through a row holder. It colours the row by the item's
 * flag and status, lets the user remove a row, and opens a full image preview when the thumbnail
 * is tapped.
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

/**
 * 商品列表
 */
public class PatrolSelectListAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {
    //是否显示生产日期
    private boolean mShowProduct;
    private int batchExipreFlag;        //波次号/保质期管理标签状态  0 波次管理  1 保质期管理  2 都启用
    //是否显示商品标签
    private boolean mShowGoodsTag;
    /**
     * The parent from the latest getView call; setView and showGoodsImage read its context, so it
     * must be set before any row is bound.
     */
    ViewGroup parent;

    public PatrolSelectListAdapter(List<SalesSupplyOrderDetail> listData) {
        super(listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is stored before the superclass binds the row, because setView reads it.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder initViewHolder(View view) {
        return new PatrolSelectListViewHolder(view);
    }

    @Override
    public void setView(final BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder holder, final int position) {
        // A position past the end of the data can occur after a removal; in that case the list is
        // refreshed and the row is left unbound.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final PatrolSelectListViewHolder viewHolder = (PatrolSelectListViewHolder) holder;
        final SalesSupplyOrderDetail item = mData.get(position);
        // With images hidden, five spaces pad the goods text; goodsShowMask picks which of the
        // name, code and barcode fields GoodsInfoUtils includes.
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
        viewHolder.positionNoText.setText(item.getPositionNo());
        viewHolder.stockNumText.setText(String.valueOf(item.getStockNum()));
        if(TextUtils.isEmpty(item.getBatchNo())){
            viewHolder.batchNoText.setText("");
        }else {
            viewHolder.batchNoText.setText(item.getBatchNo());
        }


        // The stored date is shown unchanged when it is the all-zero placeholder or when
        // mShowProduct is false; otherwise DateShiftUtil shifts it by the item's validity days and
        // type before it is shown.
        if ("0000-00-00".equals(item.getExpireDate()) || !mShowProduct) {
            viewHolder.expireDateText.setText(item.getExpireDate());
        } else {
            viewHolder.expireDateText.setText(DateShiftUtil.shiftDate(item.getExpireDate(), item.getValidityDays(),item.getValidityType(), false));
        }
        // The label follows mShowProduct: the expire-date label when it is true and the
        // production-date label when it is false.
        viewHolder.productTypeText.setText(mShowProduct ? parent.getContext().getString(R.string.expire_date_int) : parent.getContext().getString(R.string.production_date_int));
        // Flag 0 shows only the batch block, 1 only the date block, 2 both; any other value hides
        // both. Before setFlag is called the field is 0, so only the batch block shows.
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
        // The position is captured at bind time; after a removal notifyDataSetChanged rebinds the
        // rows, so each button gets its new index.
        viewHolder.removeButton.setOnClickListener(v -> {
            removeItem(position, v);
        });
        viewHolder.goodsImage.setOnClickListener(v-> {
            showGoodsImage(viewHolder, item, v);
        });
        // A flagged item whose status is false is yellow and any other item is white; a true
        // status then overrides this with key_green. For example, flag true and status true ends
        // up green, not yellow.
        viewHolder.rowBackground.setBackgroundColor(item.isFlag() && !item.getStatus() ? 0xFFFFFF00 : 0xFFFFFFFF);
        if (item.getStatus()) {
            viewHolder.rowBackground.setBackgroundColor(ResourceUtils.getColor(R.color.key_green));
        }

        viewHolder.tagLayout.setVisibility(mShowGoodsTag?View.VISIBLE:View.GONE);
        viewHolder.goodsLabelText.setText(item.getGoodsLabelNames());
    }

    private void removeItem(int position, View view) {
        // Removes by index and refreshes, so every later row moves up by one.
        mData.remove(position);
        notifyDataSetChanged();
    }

    private void showGoodsImage(PatrolSelectListViewHolder holder, SalesSupplyOrderDetail order, View v) {

        // Builds the dialog from the stored parent's context, so it depends on getView having run
        // at least once.
        ImagePreviewDialog dialog = new ImagePreviewDialog(parent.getContext());
        dialog.setImage(holder.goodsImage, order.getImgUrl());

        dialog.show();
    }

    @Override
    public int getItemView() {
        return R.layout.item_patrol_select_goods;
    }

    /**
     * Only stores the flag; the rows change on their next bind, so callers must refresh the list
     * themselves.
     */
    @Override
    public void setFlag(int batchExipreFlag) {
        this.batchExipreFlag = batchExipreFlag;
    }


    /**
     * Looks up each row's views once when the holder is created, so setView can bind without
     * searching again.
     */
    private class PatrolSelectListViewHolder extends BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder {
        View rowBackground;
        TextView goodsInfoText;
        ImageView removeButton;
        ImageView goodsImage;
        TextView positionNoText;
        TextView batchNoText;

        TextView expireDateText;
        TextView stockNumText;
        TextView productTypeText;
        LinearLayout batchLayout;
        LinearLayout expireLayout;
        LinearLayout tagLayout;
        TextView goodsLabelText;
        public PatrolSelectListViewHolder(View view) {

            super(view);
            rowBackground = itemView.findViewById(R.id.llPatrolGoodsRoot);
            goodsInfoText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            LinearLayout layout = itemView.findViewById(2131297294);
            removeButton = itemView.findViewById(R.id.btnRemove);
            goodsImage = itemView.findViewById(R.id.ivGoodsImage);
            positionNoText = itemView.findViewById(R.id.tvPositionNo);
            batchNoText = itemView.findViewById(R.id.tv_patrol_item_select_goods_batch_no);
            expireDateText = itemView.findViewById(R.id.tvDate);
            stockNumText = itemView.findViewById(R.id.tvStockNum);
            productTypeText = itemView.findViewById(R.id.tvProductText);
            batchLayout = itemView.findViewById(R.id.layout_batch);
            expireLayout = itemView.findViewById(R.id.layout_expire);
            tagLayout = itemView.findViewById(R.id.ll_patrol_item_select_goods_tag);
            goodsLabelText = itemView.findViewById(R.id.tv_patrol_item_select_goods_tag);
        }

        /**
         * Rows in this adapter are bound in setView, not here.
         */
        @Override
        public void bindData(SalesSupplyOrderDetail item) {
        }
    }

    /**
     * Stores all four display options together, then refreshes so every visible row is bound again
     * with them.
     */
    public void setSetting(int goodsInfo, boolean showProduct, boolean showGoodsImage, boolean showGoodsTag) {
        this.goodsShowMask = goodsInfo;
        this.mShowProduct = showProduct;
        this.showImage = showGoodsImage;
        this.mShowGoodsTag = showGoodsTag;
        notifyDataSetChanged();
    }
}
