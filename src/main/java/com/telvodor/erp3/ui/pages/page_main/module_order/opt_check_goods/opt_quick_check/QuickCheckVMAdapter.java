/*
 * Binds each PickGoodsData row of the quick-check goods list: info text built from infoMode, the
 * quantity, an optional image that opens a preview dialog when tapped, a background chosen by pick
 * status, and the position code. infoMode and showImage are set at construction and can be
 * replaced through the setters. Each setter redraws every row, because onBindItemView reads both
 * values on each bind.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.databinding.ItemQuickCkeckBdBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageLoadUtils;

import org.apache.commons.lang3.StringUtils;

public class QuickCheckVMAdapter extends BaseRVBindingAdapter<PickGoodsData, ItemQuickCkeckBdBinding> {

    private int infoMode;
    private boolean showImage;

    public QuickCheckVMAdapter(Context context, int infoMode, boolean showImage) {
        super(context);
        this.showImage = showImage;
        this.infoMode = infoMode;
    }

    public void setInfoMode(int infoMode) {
        this.infoMode = infoMode;
        notifyDataSetChanged();
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyDataSetChanged();
    }

    @Override
    protected BaseRVHolder initHolder(ItemQuickCkeckBdBinding binding) {
        return new QuickCheckItemHolder(binding);
    }

    @Override
    protected int initItemView(int position) {
        return 2131493501;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemQuickCkeckBdBinding> holder, int position) {
        // A position past the end of mData means the list shrank after this bind was scheduled.
        // The row is left unbound instead of calling mData.get, and a full refresh is posted so it
        // runs after the current bind pass.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        holder.getBinding().setVariable(1, mData.get(position));

        PickGoodsData goods = mData.get(position);
        String content = GoodsInfoUtils.getInfo(infoMode, goods.getGoodsName(), goods.getShortName(), goods.getGoodsNo(),
                goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(), goods.getBarcode());
        holder.getBinding().tvGoodsInfo.setText(content);
        holder.getBinding().tvNum.setText(String.valueOf(goods.getNum()));

        // Visibility is set in both branches because holders are recycled and a row may arrive
        // still in the other state.
        if (showImage) {
            ImageLoadUtils.loadImageLegacy(context, goods.getImgUrl(), holder.getBinding().ivGoodsImg, null, null);
            holder.getBinding().llGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().llGoodsImg.setVisibility(View.GONE);
        }
        // The listener is reattached on every bind so a recycled holder previews the goods at its
        // current position.
        holder.getBinding().ivGoodsImg.setOnClickListener(v -> {
            showImagePreview(holder, goods, v);
        });
        // Status -1 and 1 each get a fixed color, and any other status uses a color resource.
        // Because every case sets a background, a reused row never keeps an earlier row's color.
        switch (goods.getPickStatus()) {
            case -1:
                holder.itemView.setBackgroundColor(Color.parseColor("#F76260"));
                break;
            case 1:
                holder.itemView.setBackgroundColor(Color.parseColor("#D6F1D7"));
                break;
            default:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, 2131099809));
        }

        // A null or empty position number shows "无" instead of a blank label.
        holder.getBinding().tvPosition.setText(StringUtils.isEmpty(goods.getPositionNo()) ? "无" : goods.getPositionNo());
    }

    /**
     * 显示大图预览
     */
    private void showImagePreview(BaseRVHolder holder, PickGoodsData goods, View v) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context, null, null);
        imagePreviewDialog.setImage(((ItemQuickCkeckBdBinding)holder.getBinding()).ivGoodsImg ,goods.getImgUrl());
        imagePreviewDialog.show();
    }
}
