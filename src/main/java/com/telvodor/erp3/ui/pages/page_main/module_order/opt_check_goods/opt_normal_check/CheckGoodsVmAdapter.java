/*
 * Binds each goods line of a normal check list to its row layout, including batch number, expiry
 * date and an snType button, and turns row interactions into item changes or listener calls.
 * Display fields are read on every bind; setInfoMode rebinds all rows, while setShowSelector,
 * setShowImages and setEditable wait for the next bind. Ticking a line whose snType is not 1 or 2
 * marks its full required quantity as picked, while snType 1 or 2 lines refuse a tick. Long
 * presses, check clicks and sn button clicks are reported by position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemCheckGoodsBdBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.ResourceUtils;

import org.apache.commons.lang3.StringUtils;

public class CheckGoodsVmAdapter extends BaseRVBindingAdapter<PickGoodsDataVo, ItemCheckGoodsBdBinding> {
    private int infoMode;
    private boolean showImages;
    private boolean showSelector;
    private boolean editable;
    private OnItemLongClickListener longClickListener;
    private OnCheckChangedListener checkListener;
    private OnSnClickListener snClickListener;

    public CheckGoodsVmAdapter(Context context, int infoMode, boolean showImages, boolean showSelector) {
        super(context);
        this.infoMode = infoMode;
        this.showImages = showImages;
        this.showSelector = showSelector;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setInfoMode(int infoMode) {
        this.infoMode = infoMode;
        notifyDataSetChanged();
    }

    public void setCheckListener(OnCheckChangedListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setSnClickListener(OnSnClickListener onSnClickListener) {
        this.snClickListener = onSnClickListener;
    }

    /**
     * Like setShowImages and setEditable, this stores the flag without a refresh, so visible rows
     * keep the old setting until they are rebound.
     */
    public void setShowSelector(boolean showSelector) {
        this.showSelector = showSelector;
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
    }

    private void showImagePreview(BaseRVHolder<ItemCheckGoodsBdBinding> holder, PickGoodsDataVo goodsVo, View v) {
        ImagePreviewDialog previewDialog = new ImagePreviewDialog(context, null, null);
        previewDialog.setImage(holder.getBinding().c, goodsVo.getImgUrl());
        previewDialog.show();
    }

    @Override
    protected BaseRVHolder<ItemCheckGoodsBdBinding> initHolder(ItemCheckGoodsBdBinding itemView) {
        return new CheckGoodsHolder(itemView);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemCheckGoodsBdBinding> holder, int position) {
        // A stale position past the list end skips binding and posts a full refresh to run after
        // the current layout pass.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        // The goods item and the editable flag go to the layout's data binding by raw variable id.
        // No image flag is passed here, because image visibility is set directly below.
        holder.getBinding().setVariable(1, mData.get(position));
        holder.getBinding().setVariable(22, this.editable);
        PickGoodsDataVo goodsVo = mData.get(position);

        String goodsInfo = GoodsInfoUtils.getInfo(infoMode, goodsVo.getGoodsName(),
                goodsVo.getShortName(), goodsVo.getGoodsNo(), goodsVo.getSpecNo(), goodsVo.getSpecName(), goodsVo.getSpecCode(),
                goodsVo.getBarcode());

        holder.getBinding().l.setText(goodsInfo);
        holder.getBinding().j.setText(String.valueOf(goodsVo.getNum()));
        holder.getBinding().m.setText(String.valueOf(goodsVo.getPickNum()));

        // The image container's visibility is set on every bind so a recycled row cannot keep the
        // other state. No load is started when images are hidden.
        if (showImages) {
            ImageLoadUtils.loadImage(context, goodsVo.getImgUrl(), holder.getBinding().c);
            holder.getBinding().g.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().g.setVisibility(View.GONE);
        }
        holder.getBinding().c.setOnClickListener(v -> showImagePreview(holder, goodsVo, v));

        // Uses the same status colours as the batch list, plus -2, which gets the light red
        // background. Any other value uses the card colour.
        switch (goodsVo.getPickStatus()) {
            default:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_card));
                break;
            case 1:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_green));
                break;
            case -1:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_1));
                break;
            case -2:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.red_light));
                break;
        }
        // The whole row takes long presses and always consumes them, even when no listener is set.
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(position, v));

        // A null or empty position number shows a fixed placeholder text instead.
        holder.getBinding().n.setText(StringUtils.isEmpty(goodsVo.getPositionNo()) ?
                "无" : goodsVo.getPositionNo());
        holder.getBinding().b.setChecked(goodsVo.isChecked());

        holder.getBinding().i.setText(goodsVo.getBatchNo());
        holder.getBinding().k.setText(goodsVo.getExpireDate());

        // Batch fields show only when the app-wide stockout_open_batch setting parses to 1. The
        // setting is read again on every bind and defaults to 0, which hides them.
        boolean enableBatch = Erp3Application.getInstance()
                .getIntParsed("stockout_open_batch", 0) == 1;
        holder.getBinding().d.setVisibility(showSelector ? View.VISIBLE : View.GONE);
        holder.getBinding().h.setText(goodsVo.getBaseUnitName());

        holder.getBinding().e.setVisibility(enableBatch ? View.VISIBLE : View.GONE);
        holder.getBinding().f.setVisibility(enableBatch ? View.VISIBLE : View.GONE);

        // The sn button appears for any non-zero snType. Type 1 gets the scan label, and every
        // other non-zero type gets the input label.
        holder.getBinding().o.setVisibility(goodsVo.getSnType() != 0 ? View.VISIBLE : View.GONE);
        if (goodsVo.getSnType() == 1) {
            holder.getBinding().o.setText(ResourceUtils.getString2(R.string.scan_sn));
        } else {
            holder.getBinding().o.setText(ResourceUtils.getString2(R.string.input_sn));
        }
        // Clicks report the position captured at bind time and are ignored if no sn listener is
        // set.
        holder.getBinding().o.setOnClickListener(v -> onSnClick(position, v));
        holder.getBinding().b.setOnClickListener(v -> onCheckClick(holder, goodsVo, position, v));
    }

    private boolean onItemLongClick(int position, View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(position);
        }
        return true;
    }

    private void onSnClick(int position, View v) {
        if (snClickListener != null) {
            snClickListener.onSnClick(position);
        }
    }

    /**
     * Unlike the batch adapter, there is no early return for an unchanged state. Every click on a
     * line whose snType is not 1 or 2 rewrites the checked flag, picked count and status, rebinds
     * the row and reaches the listener.
     */
    private void onCheckClick(BaseRVHolder<ItemCheckGoodsBdBinding> holder,
                              PickGoodsDataVo goodsVo, int position, View v) {
        boolean checked = holder.getBinding().b.isChecked();
        if (goodsVo.getSnType() != 1 && goodsVo.getSnType() != 2) {
            goodsVo.setChecked(checked);
            if (checked) {
                goodsVo.setPickNum(goodsVo.getNum());
                goodsVo.setPickStatus(1);
            } else {
                goodsVo.setPickNum(0);
                goodsVo.setPickStatus(0);
            }
            notifyItemChanged(position);
        } else {
            // A tick on an snType 1 or 2 line is undone at once without touching the item; the
            // listener is still told of the click.
            if (checked) {
                holder.getBinding().b.setChecked(false);
            }
        }

        if (checkListener != null) {
            checkListener.onCheckChanged(position);
        }
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_check_goods_bd;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(int position);
    }

    public interface OnSnClickListener {
        void onSnClick(int position);
    }
}
