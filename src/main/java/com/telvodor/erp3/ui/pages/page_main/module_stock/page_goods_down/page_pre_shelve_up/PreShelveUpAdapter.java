/*
 * Binds each sales supply order detail to one list row: goods info text built from a display mask,
 * an optional thumbnail, target position, quantity, batch number, expiry date, an action label and
 * goods labels. setSetting stores the display options and refreshes the list, and setView reads
 * those options together with the bit flags that expand the batch and extra sections. The parent
 * captured in getView supplies the Context for image loading, string lookup and the preview
 * dialog, so setView depends on getView having stored it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_shelve_up;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class PreShelveUpAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {

    /**
     * Last parent passed to getView and the Context source for setView and showImagePreview; it
     * stays null until the first row is requested.
     */
    ViewGroup parent;
    /**
     * When true, the expiry date goes through DateShiftUtil and the action label uses
     * btn_pull_out_order; when false, the raw date and the pos_supply_up label are shown.
     */
    private boolean mShowProduct;
    private boolean mShowGoodsTag;

    public PreShelveUpAdapter(List<SalesSupplyOrderDetail> detailList) {
        super(detailList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating, so any binding done inside super.getView can already read
        // parent.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getItemView() {
        return R.layout.listview_item_preshelve_up;
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void setView(Holder holder, final int position) {
        // A position past the end of the data, for example after the list shrank, triggers a
        // refresh and leaves the row unbound instead of indexing out of range.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final SalesSupplyOrderDetail supplyOrderDetail = mData.get(position);

        // With images hidden the goods text gets a five-space indent; with images shown it gets
        // none.
        viewHolder.goodsInfoText.setText(
                (showImage ? "" : "     ") +
                        GoodsInfoUtils.getInfo(goodsShowMask,
                                supplyOrderDetail.getGoodsName(),
                                supplyOrderDetail.getShortName(),
                                supplyOrderDetail.getGoodsNo(),
                                supplyOrderDetail.getSpecNo(),
                                supplyOrderDetail.getSpecName(),
                                supplyOrderDetail.getSpecCode(),
                                supplyOrderDetail.getBarcode()));
        if (showImage) {
            ImageLoadUtils.loadImage(parent.getContext(), supplyOrderDetail.getImgUrl(), viewHolder.goodsImage);
            viewHolder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goodsImage.setVisibility(View.GONE);
        }
        viewHolder.positionText.setText("货位  " + supplyOrderDetail.getToPositionNo());
        viewHolder.alreadyNumText.setText(String.valueOf(supplyOrderDetail.getAlreadyNum()));
        viewHolder.upShelveText.setText("上架  ");

        // TextUtils.isEmpty also covers null, so a missing batch number shows as empty text rather
        // than "null".
        if (TextUtils.isEmpty(supplyOrderDetail.getBatchNo())) {
            viewHolder.batchNoText.setText("");
        } else {
            viewHolder.batchNoText.setText(supplyOrderDetail.getBatchNo());
        }

        // The shifted date is used only when mShowProduct is set and the date is not the literal
        // "0000-00-00"; in every other case the raw string is shown unchanged, including that
        // placeholder.
        if (!"0000-00-00".equals(supplyOrderDetail.getExpireDate())&&mShowProduct) {
            viewHolder.expireDateText.setText(DateShiftUtil.shiftDate(supplyOrderDetail.getExpireDate(), supplyOrderDetail.getValidityDays(), supplyOrderDetail.getValidityType(), false));
        } else {
            viewHolder.expireDateText.setText(supplyOrderDetail.getExpireDate());
        }

        viewHolder.actionText.setText(mShowProduct?parent.getContext().getString(R.string.btn_pull_out_order):parent.getContext().getString(R.string.pos_supply_up));

        // 展开信息
        if ((flag & 1) != 0) {
            viewHolder.batchLayout.setVisibility(View.VISIBLE);
            viewHolder.batchNoText.setText(supplyOrderDetail.getBatchNo());
        } else {
            viewHolder.batchLayout.setVisibility(View.GONE);
        }
        if ((flag & 2) != 0) {
            viewHolder.extraLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.extraLayout.setVisibility(View.GONE);
        }

        // Re-attached on every bind so the click uses this row's detail even when the row view is
        // recycled.
        viewHolder.goodsImage.setOnClickListener(view -> showImagePreview(viewHolder, supplyOrderDetail, view));

        // Both branches set a colour, opaque yellow for flagged details and opaque white
        // otherwise, so a recycled row never keeps an earlier highlight.
        viewHolder.rowLayout.setBackgroundColor(supplyOrderDetail.isFlag() ? 0xffffff00 : 0xffffffff);
        viewHolder.tagLayout.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
        viewHolder.labelText.setText(supplyOrderDetail.getGoodsLabelNames());
    }

    private void showImagePreview(ItemViewHolder viewHolder, SalesSupplyOrderDetail transferDetail, View view) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(parent.getContext());
        imagePreviewDialog.setImage(viewHolder.goodsImage, transferDetail.getImgUrl());
        imagePreviewDialog.show();
    }

    /**
     * goodsShowMask and showImage are inherited adapter fields; all four options take effect on
     * the refresh at the end.
     */
    public void setSetting(int goodsShowMask, boolean showImage, boolean showProduct,boolean showGoodsTag) {
        this.goodsShowMask = goodsShowMask;
        this.showImage = showImage;
        this.mShowProduct = showProduct;
        this.mShowGoodsTag = showGoodsTag;
        notifyDataSetChanged();
    }

    /**
     * Field initializers run after super(view) has finished, so they can read the inherited view;
     * the remaining views are looked up in the constructor.
     */
    private class ItemViewHolder extends Holder {

        View rowLayout = view.findViewById(R.id.row_layout);
        TextView goodsInfoText = (TextView) view.findViewById(R.id.tv_goods_info);
        TextView positionText = (TextView) view.findViewById(R.id.tv_position);
        TextView alreadyNumText = (TextView) view.findViewById(R.id.tv_already_num);
        TextView batchNoText = (TextView) view.findViewById(R.id.tv_batch_no);
        TextView expireDateText = (TextView) view.findViewById(R.id.tv_expire_date);
        LinearLayout batchLayout = (LinearLayout) view.findViewById(R.id.layout_batch_info);
        LinearLayout extraLayout = (LinearLayout) view.findViewById(R.id.layout_extra_info);
        ImageView goodsImage;
        TextView upShelveText;
        TextView actionText;
        TextView labelText;
        LinearLayout tagLayout;

        public ItemViewHolder(View view) {
            super(view);

            extraLayout = (LinearLayout) view.findViewById(R.id.layout_extra_info);
            LinearLayout textLayout = (LinearLayout) view.findViewById(R.id.layout_right_text);
            goodsImage = (ImageView) view.findViewById(R.id.iv_goods_img);
            upShelveText = (TextView) view.findViewById(R.id.tv_up_shelve);
            actionText = (TextView) view.findViewById(R.id.tv_action_type);
            labelText = view.findViewById(R.id.tv_label_names);
            tagLayout = view.findViewById(R.id.layout_label_names);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail data) {

        }
    }
}
