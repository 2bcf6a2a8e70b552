/*
 * Binds each picked-goods record to one row of the quantity-check list. Each row shows goods text
 * built from a display mask, the quantity, the storage position, an optional image and a
 * background colour chosen by pick status. The mask and the image flag are set at construction and
 * can be changed later through setters, each of which redraws every row. A host may register a
 * LongClickGoods callback that receives the row position on a long press.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quantity_check;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.databinding.ItemQuantityCheckDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageUtils;

import org.apache.commons.lang3.StringUtils;

public class QuantityCheckVmAdapter extends BaseRVBindingAdapter<PickGoodsData, ItemQuantityCheckDbBinding> {

    /**
     * Bit mask passed to GoodsInfoUtils.getInfo to choose which goods fields make up the row text;
     * it is read again on every bind, so a change reaches rows only after the refresh the setter
     * triggers.
     */
    private int mGoodsShowMask;
    /**
     * Controls only whether the image is loaded and its container shown.
     */
    private boolean mShowImage;
    private LongClickGoods mLongClickGoods;

    public QuantityCheckVmAdapter(Context context, int goodsShowMask, boolean showImage) {
        super(context);
        this.mGoodsShowMask = goodsShowMask;
        this.mShowImage = showImage;
    }


    public void setGoodsShowMask(int goodsShowMask) {
        this.mGoodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setShowImage(boolean showImage) {
        this.mShowImage = showImage;
        notifyDataSetChanged();
    }

    public void setLongClickGoods(LongClickGoods longClickGoods) {
        mLongClickGoods = longClickGoods;
    }

    @Override
    protected BaseRVHolder initHolder(ItemQuantityCheckDbBinding itemQuantityCheckDbBinding) {
        return new QuantityCheckHolder(itemQuantityCheckDbBinding);
    }

    @Override
    protected int initItemView(int position) {
        return R.layout.item_quantity_check_db;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemQuantityCheckDbBinding> holder, final int position) {
        // A bind can arrive for a position past the end of the list after the data has shrunk; the
        // row is then left unbound and a full refresh is queued on the view's message loop rather
        // than run during the bind.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        holder.getBinding().setVariable(5, mData.get(position));
        PickGoodsData item = mData.get(position);
        holder.getBinding().tvGoodsInfo.setText(GoodsInfoUtils.getInfo(
                mGoodsShowMask,
                item.getGoodsName(),
                item.getShortName(),
                item.getGoodsNo(),
                item.getSpecNo(),
                item.getSpecName(),
                item.getSpecCode(),
                item.getBarcode()
        ));
        holder.getBinding().tvCheckNum.setText(String.valueOf(item.getNum()));
        // The image is loaded only when images are on; the click listener below is attached either
        // way, but its view sits inside the container that is hidden when images are off.
        if (mShowImage) {
            ImageUtils.load(context, item.getImgUrl(), holder.getBinding().goodsImg, null, null);
            holder.getBinding().llImage.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().llImage.setVisibility(View.GONE);
        }
        holder.getBinding().goodsImg.setOnClickListener(v -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(context, null, null);
            dialog.setTargetView(holder.getBinding().goodsImg, item.getImgUrl());
            dialog.show();
        });
        // Status -1 and status 1 each get a fixed colour, and any other value falls back to the
        // theme background, which also resets a recycled row that last showed a coloured item.
        switch (item.getPickStatus()) {
            case -1:
                holder.itemView.setBackgroundColor(Color.parseColor("#F76260"));
                break;
            case 1:
                holder.itemView.setBackgroundColor(Color.parseColor("#D6F1D7"));
                break;
            default:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_background));
                break;
        }
        // A null or empty position number shows a fixed placeholder text instead.
        holder.getBinding().tvPositionInfo.setText(StringUtils.isEmpty(item.getPositionNo()) ? "无" : item.getPositionNo());
        // The long press is always consumed by returning true, even when no callback is
        // registered, so no further long-click handling runs.
        holder.getBinding().getRoot().setOnLongClickListener(v -> {
            if (mLongClickGoods != null) {
                mLongClickGoods.markPickError(position);
            }
            return true;
        });
    }

    /**
     * Callback that receives the adapter position of a long-pressed row.
     */
    public interface LongClickGoods {
        void markPickError(int pos);
    }
}
