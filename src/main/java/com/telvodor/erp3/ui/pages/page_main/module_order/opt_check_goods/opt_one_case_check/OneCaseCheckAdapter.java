/*
 * Binds each PickGoodsData row of a one-case check list. A row shows goods text built by
 * GoodsInfoUtils for the current display mode, the required and picked quantities, the position,
 * an optional image, and a background chosen by pick status. mode and showImage are shared by
 * every row, and updateDisplay changes both and rebinds the whole list. Tapping the image opens a
 * preview, and a long press reports the row position to a listener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.databinding.ItemOneCaseCheckVmDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageLoadUtils;

import org.apache.commons.lang3.StringUtils;

public class OneCaseCheckAdapter extends BaseRVBindingAdapter<PickGoodsData, ItemOneCaseCheckVmDbBinding> {

    private OnItemLongClickListener listener;
    private int mode;
    private boolean showImage;

    public OneCaseCheckAdapter(Context context, int mode, boolean showImage) {
        super(context);
        this.mode = mode;
        this.showImage = showImage;
    }

    @Override
    protected BaseRVHolder initHolder(ItemOneCaseCheckVmDbBinding binding) {
        return new OneCaseCheckItemHolder(binding);
    }

    @Override
    protected int initItemView(int position) {
        return R.layout.item_one_case_check_vm_db;
    }

    /**
     * Every row reads these two fields, so the whole list is rebound.
     */
    public void updateDisplay(int mode, boolean showImage) {
        this.mode = mode;
        this.showImage = showImage;
        notifyDataSetChanged();
    }

    public void setListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemOneCaseCheckVmDbBinding> holder, final int position) {
        // An out-of-range bind schedules a full refresh instead of reading mData.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        // Sets two binding variables by id: the row item and the showImage flag.
        holder.getBinding().setVariable(1, mData.get(position));
        holder.getBinding().setVariable(138, showImage);

        PickGoodsData data = mData.get(position);
        holder.getBinding().goodsInfoText.setText(GoodsInfoUtils.getInfo(mode, data.getGoodsName(), data.getShortName(), data.getGoodsNo(),
                data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode()));
        holder.getBinding().numText.setText(String.valueOf(data.getNum()));
        holder.getBinding().pickNumText.setText(String.valueOf(data.getPickNum()));

        // A picked count above zero shows in blue; zero or below uses the primary deep colour.
        if (data.getPickNum() > 0) {
            holder.getBinding().pickNumText.setTextColor(ContextCompat.getColor(context, R.color.blue_034FC6));
        } else {
            holder.getBinding().pickNumText.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorPrimaryDeep));
        }

        // The image is loaded only while showImage is true.
        if (showImage) {
            ImageLoadUtils.loadImage(context, data.getImgUrl(), holder.getBinding().goodsImage);
        }

        holder.getBinding().goodsImage.setOnClickListener((v) -> onImageClick(holder, data, v));

        // Pick status -1, status 1 and every other value each get their own background colour.
        int status = data.getPickStatus();
        switch (status) {
            case -1:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, 2131099950));
                break;
            case 1:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, 2131099823));
                break;
            default:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, 2131099809));
                break;
        }

        // An empty or null position number shows the no_repo string instead.
        holder.getBinding().positionText.setText(StringUtils.isEmpty(data.getPositionNo()) ?
                context.getString(R.string.no_repo) : data.getPositionNo());

        // Reports the position captured at bind time, and returns true so the long press is
        // consumed.
        holder.getBinding().itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position);
                }
                return true;
            }
        });
    }

    /**
     * The preview is built with two null arguments and given the row's image view and image URL.
     */
    private void onImageClick(BaseRVHolder<ItemOneCaseCheckVmDbBinding> holder, PickGoodsData data, View v) {
        ImagePreviewDialog dlg = new ImagePreviewDialog(context, null, null);
        dlg.setImage(holder.getBinding().goodsImage, data.getImgUrl());
        dlg.show();
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
