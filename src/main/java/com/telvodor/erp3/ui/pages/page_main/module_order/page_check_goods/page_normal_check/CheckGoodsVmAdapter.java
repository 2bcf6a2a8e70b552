/*
 * Binds each PickGoodsDataVo to an item_check_goods_bd row. It shows goods text chosen by the
 * display mask, the planned and picked counts, an optional image and the position, and colours the
 * row by pick status. Ticking the checkbox on a goods item without serial numbers marks it fully
 * picked; unticking resets it. For serial-number goods (snType 1) the box is put back to the
 * model's state. A long press reports the row through OnRegisterPickErrorListener, and every
 * checkbox tap is reported through OnClickCheckListener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemCheckGoodsBdBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description: 拣货商品RecyclerView数据适配器
 */
public class CheckGoodsVmAdapter extends BaseRVBindingAdapter<PickGoodsDataVo, ItemCheckGoodsBdBinding> {

    /**
     * Handed to the row binding as a layout variable on every bind; changing it affects only rows
     * bound afterwards.
     */
    private boolean mClickCheck;

    /**
     * Bit mask passed to GoodsInfoUtils.getInfo to pick which name, spec and barcode fields appear
     * in the goods text.
     */
    private int mGoodsShowMask;

    private boolean mShowImage;

    public interface OnRegisterPickErrorListener {
        void onRegisterPickError(int pos);
    }

    public interface OnClickCheckListener {
        void onClickCheck(int pos);
    }


    private OnRegisterPickErrorListener mOnRegisterPickErrorListener;

    private OnClickCheckListener mOnClickCheckListener; // 点击勾选点击事件


    public CheckGoodsVmAdapter(Context context, int goodsShowMask, boolean showImage) {
        super(context);
        mGoodsShowMask = goodsShowMask;
        mShowImage = showImage;
    }


    public void setClickCheck(boolean clickCheck) {
        this.mClickCheck = clickCheck;
    }

    public void setOnRegisterPickErrorListener(OnRegisterPickErrorListener mOnRegisterPickErrorListener) {
        this.mOnRegisterPickErrorListener = mOnRegisterPickErrorListener;
    }

    public void setOnClickCheckListener(OnClickCheckListener mOnClickCheckListener) {
        this.mOnClickCheckListener = mOnClickCheckListener;
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_check_goods_bd;
    }

    @Override
    protected BaseRVHolder initHolder(ItemCheckGoodsBdBinding binding) {
        return new CheckGoodsRvHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemCheckGoodsBdBinding> holder, final int position) {
        // The data can shrink while a bind is pending. Posting the full refresh defers it until
        // RecyclerView has finished its current layout pass, where notifying directly is not
        // allowed.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        // The item and the click-check flag go to the layout's binding variables, so expressions
        // in item_check_goods_bd can read them.
        holder.getBinding().setVariable(1, mData.get(position));
holder.getBinding().setVariable(11, mClickCheck);
        final PickGoodsDataVo pickGoodsDataVo = mData.get(position);

        holder.getBinding().tvGoodsInfo.setText(GoodsInfoUtils.getInfo(mGoodsShowMask,
                pickGoodsDataVo.getGoodsName(),
                pickGoodsDataVo.getShortName(),
                pickGoodsDataVo.getGoodsNo(),
                pickGoodsDataVo.getSpecNo(),
                pickGoodsDataVo.getSpecName(),
                pickGoodsDataVo.getSpecCode(),
                pickGoodsDataVo.getBarcode()));
        holder.getBinding().tvCheckNum.setText(String.valueOf(pickGoodsDataVo.getNum()));
        holder.getBinding().tvPickNum.setText(String.valueOf(pickGoodsDataVo.getPickNum()));

        if (mShowImage) {
            ImageUtils.load(context, pickGoodsDataVo.getImgUrl(), holder.getBinding().goodsImg);
            holder.getBinding().llImage.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().llImage.setVisibility(View.GONE);
        }

        // The listener is set even when the image row is hidden; tapping the image opens a preview
        // of the same URL.
        holder.getBinding().goodsImg.setOnClickListener(view -> {
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context, null, null);
            imagePreviewDialog.setTargetView(holder.getBinding().goodsImg, pickGoodsDataVo.getImgUrl());
            imagePreviewDialog.show();
        });

        // -1 gives the error background and 1 a light green. 0 and any other value fall back to
        // the common background.
        switch (pickGoodsDataVo.getPickStatus()) {
            case -1:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_error));
                break;
            case 1:
                holder.itemView.setBackgroundColor(Color.parseColor("#D6F1D7"));
                break;
            case 0:
            default:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_background));
        }

        // Returning true consumes the long press. The reported position is the one captured when
        // this row was last bound.
        holder.itemView.setOnLongClickListener(view -> {
            if (mOnRegisterPickErrorListener != null) {
                mOnRegisterPickErrorListener.onRegisterPickError(position);
            }
            return true;
        });

        // A null or empty position number shows "无" (none).
        holder.getBinding().tvPositionInfo.setText(StringUtils.isEmpty(pickGoodsDataVo.getPositionNo()) ? "无" : pickGoodsDataVo.getPositionNo());
        holder.getBinding().cbClickCheck.setChecked(pickGoodsDataVo.isChecked());

        holder.getBinding().cbClickCheck.setOnClickListener(v -> {
            boolean isChecked = holder.getBinding().cbClickCheck.isChecked();
            // 判断商品是否是序列号商品，若是，则不允许直接点击勾选
            if (pickGoodsDataVo.getSnType() == 1) {
                // The tap has already flipped the box, so it is reset to the model's value and the
                // item's pick state is left untouched.
                if (isChecked != pickGoodsDataVo.isChecked()) {
                    holder.getBinding().cbClickCheck.setChecked(pickGoodsDataVo.isChecked());
                }
            } else {
                pickGoodsDataVo.setChecked(isChecked);
                // 设置点击勾选后的选中和数量状态
                if (isChecked) {
                    // For example, num 5 gives pickNum 5 and status 1, so the row turns green when
                    // it is rebound.
                    pickGoodsDataVo.setPickNum(pickGoodsDataVo.getNum());
                    pickGoodsDataVo.setPickStatus(1);
                } else {
                    pickGoodsDataVo.setPickNum(0);
                    pickGoodsDataVo.setPickStatus(0);
                }
                // Rebinding refreshes the pick count text and the background colour from the new
                // status.
                notifyItemChanged(position);
            }
            // 有复选框点击事件 回调当前 position
            if (mOnClickCheckListener != null) {
                mOnClickCheckListener.onClickCheck(position);
            }

        });

    }

    /**
     * No refresh is triggered, so rows already on screen keep their old image visibility until
     * they are bound again.
     */
    public void setShowImage(boolean showImage) {
        mShowImage = showImage;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        mGoodsShowMask = goodsShowMask;
        // Every row's goods text depends on the mask, so all rows are redrawn.
        notifyDataSetChanged();
    }
}
