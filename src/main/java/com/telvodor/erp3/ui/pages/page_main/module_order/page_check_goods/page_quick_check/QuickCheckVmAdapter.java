/*
 * Binds PickGoodsData items into quick-check rows: goods text built from goodsShowMask, the
 * required count, an optional image with tap-to-preview, a background chosen by pick status, and
 * the position label. Changing the mask or the image flag redraws every row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quick_check;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.databinding.ItemQuickCkeckBdBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageUtils;

import org.apache.commons.lang3.StringUtils;

public class QuickCheckVmAdapter extends BaseRVBindingAdapter<PickGoodsData, ItemQuickCkeckBdBinding> {
    private boolean showImage ;

    private int goodsShowMask;
    public QuickCheckVmAdapter(Context context, int goodsShowMask, boolean showImage){
        super(context);
        this.showImage = showImage;
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    protected BaseRVHolder initHolder(ItemQuickCkeckBdBinding binding) {
        return new QuickCheckRvHolder(binding);
    }

    public void setGoodsShowMask(int goodsShowMask){
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setShowImage(boolean showImage){
        this.showImage = showImage;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemQuickCkeckBdBinding> holder, int position) {
        // A position past the end of the data means the data shrank before the redraw. The adapter
        // posts a full refresh to the row's view queue instead of indexing out of range.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        // Hands the item to the layout's data binding before the explicit setters below fill the
        // rest of the row.
        holder.getBinding().setVariable(1, mData.get(position));
        PickGoodsData pickGoodsData = mData.get(position);
        holder.getBinding().tvGoodsInfo.setText(
                GoodsInfoUtils.getInfo(goodsShowMask,
                        pickGoodsData.getGoodsName(),
                        pickGoodsData.getShortName(),
                        pickGoodsData.getGoodsNo(),
                        pickGoodsData.getSpecNo(),
                        pickGoodsData.getSpecName(),
                        pickGoodsData.getSpecCode(),
                        pickGoodsData.getBarcode()));

        // Shows the required num, not pickNum.
        holder.getBinding().tvCheckNum.setText(String.valueOf(pickGoodsData.getNum()));

        // The image is loaded only when showImage is on. The preview click listener below is
        // attached either way, including on a hidden image.
        if (showImage){
            ImageUtils.load(context, pickGoodsData.getImgUrl(),
                    holder.getBinding().goodsImg, null,null);
            holder.getBinding().llImage.setVisibility(View.VISIBLE);
        }else {
            holder.getBinding().llImage.setVisibility(View.GONE);
        }
        holder.getBinding().goodsImg.setOnClickListener(v -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(context,null, null);
            dialog.setTargetView(holder.getBinding().goodsImg,pickGoodsData.getImgUrl());
            dialog.show();
        });
        // Every branch sets a colour because rows are reused. Status 1 is the done state that
        // sortGoodsList assigns.
        switch (pickGoodsData.getPickStatus()) {
            case -1:
                holder.itemView.setBackgroundColor(Color.parseColor("#F76260"));
                break;
            case 1:
                holder.itemView.setBackgroundColor(Color.parseColor("#D6F1D7"));
                break;
            default:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.common_background));
        }
        //没有库位则显示无
        holder.getBinding().tvPositionInfo.setText(StringUtils.isEmpty(pickGoodsData.getPositionNo())?  "无":pickGoodsData.getPositionNo());
    }

    /**
     * Every view type uses the same row layout.
     */
    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_quick_ckeck_bd;
    }
}
