/*
 * Binds a list of pick goods rows into a RecyclerView. Each row shows a goods description
 * formatted by the current mode, a quantity, an optional thumbnail, a status-colored background
 * and a position number. The mode and image flag are shared by all rows, and changing either
 * through its setter rebinds every visible row so it picks up the new value. Tapping a thumbnail
 * opens a preview dialog, and a long press on a row reports its position to the one registered
 * listener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.databinding.ItemQuantityCheckDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageLoadUtils;

import org.apache.commons.lang3.StringUtils;

public class QuantityCheckVMAdapter extends BaseRVBindingAdapter<PickGoodsData, ItemQuantityCheckDbBinding> {
    /**
     * Optional callback; when it is null, long presses are still consumed but nobody is notified.
     */
    private QuantityCheckVMAdapter.OnItemLongClickListener listener;
    /**
     * Passed unchanged to GoodsInfoUtils.getInfo, which decides how the goods fields are combined
     * into one line of text.
     */
    private int mode;
    private boolean showImage;

    public QuantityCheckVMAdapter(Context context, int mode, boolean showImage) {
        super(context);
        this.mode = mode;
        this.showImage = showImage;
    }

    private void showImagePreview(BaseRVHolder holder, PickGoodsData data, View view) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(context, null, null);
        // Gives the dialog this row's own image view together with its URL, so the preview shows
        // the tapped row's picture.
        dialog.setImage(((ItemQuantityCheckDbBinding) holder.getBinding()).ivGoodsImage, data.getImgUrl());
        dialog.show();
    }

    private boolean onItemLongPress(int position, View view) {
        if (listener != null) {
            listener.onItemLongClick(position);
        }
        // Returning true consumes the long press even when no listener is set, so the view does
        // not treat it as a normal click as well.
        return true;
    }

    @Override
    protected BaseRVHolder initHolder(ItemQuantityCheckDbBinding binding) {
        return new QuantityCheckHolder(binding);
    }

    @Override
    protected int initItemView(int position) {
        return R.layout.item_quantity_check_db;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(QuantityCheckVMAdapter.OnItemLongClickListener listener) {
        this.listener = listener;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemQuantityCheckDbBinding> holder, int position) {
        // A bind can arrive for a position beyond the current list after the data shrinks. Posting
        // the refresh runs it after the current bind pass instead of inside it.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        holder.getBinding().setVariable(2, mData.get(position));

        PickGoodsData data = mData.get(position);
        holder.getBinding().tvGoodsInfo.setText(GoodsInfoUtils.getInfo(mode, data.getGoodsName(), data.getShortName(),
                data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode()));

        holder.getBinding().tvNum.setText(String.valueOf(data.getNum()));

        if (showImage) {
            ImageLoadUtils.loadImageLegacy(context, data.getImgUrl(), holder.getBinding().ivGoodsImage,
                    null, null);
            holder.getBinding().layoutGoodsImage.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().layoutGoodsImage.setVisibility(View.GONE);
        }
        // The listener is attached even when images are hidden; the enclosing layout is GONE then,
        // so the image cannot be tapped.
        holder.getBinding().ivGoodsImage.setOnClickListener(view -> showImagePreview(holder, data, view));

        // Row background reflects the pick status of the goods
        switch (data.getPickStatus()) {
            case -1:
                holder.itemView.setBackgroundColor(Color.parseColor("#F76260"));
                break;
            case 1:
                holder.itemView.setBackgroundColor(Color.parseColor("#D6F1D7"));
                break;
            default:
                // Any status other than -1 and 1, for example 0, gets this color resource. Because
                // every branch sets a color, a recycled row never keeps the previous row's
                // background.
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, 2131099809));
                break;
        }

        // StringUtils.isEmpty treats both null and "" as empty, so either case shows the
        // placeholder text instead of a blank field.
        holder.getBinding().tvPositionNo.setText(StringUtils.isEmpty(data.getPositionNo()) ? "无" : data.getPositionNo());
        holder.getBinding().getRoot().setOnLongClickListener(view -> onItemLongPress(position, view));
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
