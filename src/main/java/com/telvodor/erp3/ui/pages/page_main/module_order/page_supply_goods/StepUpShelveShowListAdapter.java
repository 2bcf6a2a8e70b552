/*
 * List adapter that draws one row per supply order detail line. Each row shows a composed name, an
 * optional image, a supply-level icon, stock and down quantities, optional batch and expiry rows,
 * an effect count and tags. Display choices come from inherited fields plus mShowProduct and
 * mShowGoodsTag, all set through setSetting, which also redraws the list. getView records the
 * parent view group, and setView and the image preview take their Context from it, so rows must be
 * drawn through getView first.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.graphics.Color;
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

public class StepUpShelveShowListAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {

    private boolean mShowProduct;
    private boolean mShowGoodsTag;
    /**
     * Holds the last parent passed to getView; it supplies the Context for strings, image loading
     * and the preview dialog.
     */
    ViewGroup parent;

    public StepUpShelveShowListAdapter(List<SalesSupplyOrderDetail> data) {
        super(data);
    }

    /**
     * Looks up the row's views once per inflated row; all binding happens in setView, so bindData
     * stays empty.
     */
    private class ItemViewHolder extends Holder {
        TextView nameText, stockText, downNumText, batchNoText, expireDateText, productTypeText, effectCountText, labelText;
        ImageView goodsImage, supplyLevelIcon;
        LinearLayout batchLayout, expireLayout, tagLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view.findViewById(R.id.llReceiveNumber);
            nameText = (TextView) view.findViewById(R.id.name_text);
            stockText = (TextView) view.findViewById(R.id.stock_text);
            downNumText = (TextView) view.findViewById(R.id.down_num_text);
            goodsImage = (ImageView) view.findViewById(R.id.img_goods);
            batchLayout = (LinearLayout) view.findViewById(R.id.batchLayout);
            expireLayout = (LinearLayout) view.findViewById(R.id.expireLayout);
            batchNoText = (TextView) view.findViewById(R.id.batch_no_text);
            expireDateText = (TextView) view.findViewById(R.id.expire_date_text);
            productTypeText = (TextView) view.findViewById(R.id.product_date_text);
            supplyLevelIcon = (ImageView) view.findViewById(R.id.supply_level_icon);
            effectCountText = (TextView) view.findViewById(R.id.effect_count_text);
            tagLayout = (LinearLayout) view.findViewById(R.id.llGoodsTag);
            labelText = (TextView) view.findViewById(R.id.goods_label_text);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail info) {

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void setView(final Holder holder, int position) {
        // A position past the end of the data, as after a removal, triggers a redraw and leaves
        // this row unbound.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final SalesSupplyOrderDetail entity = mData.get(position);
        // The inherited goodsShowMask picks which of these name and code fields make up the shown
        // text.
        itemHolder.nameText.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                entity.getGoodsName(),
                entity.getShortName(),
                entity.getGoodsNo(),
                entity.getSpecNo(),
                entity.getSpecName(),
                entity.getSpecCode(),
                entity.getBarcode()));
        if (showImage) {
            ImageLoadUtils.loadImage(parent.getContext(), entity.getImgUrl(), itemHolder.goodsImage);
            itemHolder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            itemHolder.goodsImage.setVisibility(View.GONE);
        }
        // The icon is shown first and hidden in the default branch, so only levels 90, 95, 98 and
        // 99 get an icon. For example, level 98 shows the no-goods drawable and level 0 hides the
        // icon. Both states are set on each bind because rows are recycled.
        itemHolder.supplyLevelIcon.bringToFront();
        itemHolder.supplyLevelIcon.setVisibility(View.VISIBLE);
        switch (entity.getSupplyLevel()){
            default:
                itemHolder.supplyLevelIcon.setVisibility(View.GONE);
                break;
            case 98:
                itemHolder.supplyLevelIcon.setImageResource(R.drawable.tab_task_ico_nogood);
                break;
            case 90:
                itemHolder.supplyLevelIcon.setImageResource(R.drawable.tab_task_ico_quegood);
                break;
            case 99:
                itemHolder.supplyLevelIcon.setImageResource(R.drawable.tab_task_ico_nostock);
                break;
            case 95:
                itemHolder.supplyLevelIcon.setImageResource(R.drawable.tab_task_ico_notallot);
                break;
        }

        itemHolder.stockText.setText(String.valueOf(entity.getSourceStockNum()));
        itemHolder.downNumText.setText(String.valueOf(entity.getDownNum()));

        itemHolder.goodsImage.setOnClickListener(view -> showImagePreview(itemHolder, entity, view));


        // Rows with a positive down quantity get the highlight background; both branches set a
        // background so a recycled row does not keep the old one.
        if(entity.getDownNum()>0){
            itemHolder.view.setBackgroundResource(R.drawable.ico_item_highline);
        } else {
            itemHolder.view.setBackgroundColor(Color.WHITE);
        }

        // These are bits of the inherited flag: 1 shows the batch row and 2 the expiry row, so a
        // flag of 3 shows both and 2 shows only expiry.
        if ((flag & 1) != 0) {
            itemHolder.batchLayout.setVisibility(View.VISIBLE);
            itemHolder.batchNoText.setText(entity.getBatchNo());
        } else {
            itemHolder.batchLayout.setVisibility(View.GONE);
        }

        if((flag & 2) != 0)
        {
            itemHolder.expireLayout.setVisibility(View.VISIBLE);
        } else {
            itemHolder.expireLayout.setVisibility(View.GONE);
        }

        // When product dates are shown and the expiry is not the all-zero date string, the date
        // goes through DateShiftUtil with the validity days and type; otherwise the raw string is
        // shown.
        if (!"0000-00-00".equals(entity.getExpireDate()) && mShowProduct) {
            itemHolder.expireDateText.setText(DateShiftUtil.shiftDate(entity.getExpireDate(),
                    entity.getValidityDays(), entity.getValidityType(), false));
        } else {
            itemHolder.expireDateText.setText(entity.getExpireDate());
        }
        // The label follows the same choice: product text when mShowProduct is set, expiry text
        // otherwise.
        itemHolder.productTypeText.setText(mShowProduct ? parent.getContext().getString(R.string.product_text)
                : parent.getContext().getString(R.string.expire_text));
        itemHolder.effectCountText.setText(String.valueOf(entity.getEffectOrderCount()));

        itemHolder.tagLayout.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
        itemHolder.labelText.setText(entity.getGoodsLabelNames());
    }

    private void showImagePreview(ItemViewHolder holder, SalesSupplyOrderDetail entity, View view) {
        ImagePreviewDialog dialogPlus = new ImagePreviewDialog(parent.getContext());
        dialogPlus.setImage(holder.goodsImage, entity.getImgUrl());
        dialogPlus.show();
    }

    @Override
    public int getItemView() {
        return R.layout.item_step_up_shelve_show_up_goods;
    }

    /**
     * The flag parameter becomes goodsShowMask, the name mask, and not the inherited flag bits,
     * which are set with setFlag; the call ends with a full redraw.
     */
    public void setSetting(int flag, boolean mShowProduct, boolean showImage, boolean mShowGoodsTag) {
        this.goodsShowMask = flag;
        this.mShowProduct = mShowProduct;
        this.showImage = showImage;
        this.mShowGoodsTag = mShowGoodsTag;
        notifyDataSetChanged();
    }
}
