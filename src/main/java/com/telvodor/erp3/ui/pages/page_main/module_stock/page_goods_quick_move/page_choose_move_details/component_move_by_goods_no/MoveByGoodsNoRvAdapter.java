/*
 * Binds MoveByGoodsNoVo rows into item_move_by_goods_no_db. Four display settings are kept in
 * fields (batch, expiry, image and goods-info mask), and each setter redraws every row. Each bind
 * fills the data-binding variables and builds the goods text from the mask. It wires an image
 * preview and then colours two layers: the whole item view marks whether the position may be
 * chosen, and the inner root layout shows the selection.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_goods_no;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.databinding.ItemMoveByGoodsNoDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class MoveByGoodsNoRvAdapter extends BaseRVBindingAdapter<MoveByGoodsNoVo, ItemMoveByGoodsNoDbBinding> {

    /**
     * 是否上批次管理
     */
    private boolean mBatchKey;
    /**
     * 是否上效期管理
     */
    private boolean mExpireKey;

    private boolean mShowImage;

    // 商品信息显示掩码
    private int mShowGoodsMask;

    public MoveByGoodsNoRvAdapter(Context context) {
        super(context);
    }

    /**
     * Each setter calls notifyDataSetChanged, so a change to one setting rebinds every visible
     * row.
     */
    public void setBatchAndExpire(boolean batchKey, boolean expireKey) {
        mBatchKey = batchKey;
        mExpireKey = expireKey;
        notifyDataSetChanged();
    }

    public void setShowImage(boolean showImage) {
        mShowImage = showImage;
        notifyDataSetChanged();
    }

    public void setShowGoodsMask(int showGoodsMask) {
        mShowGoodsMask = showGoodsMask;
        notifyDataSetChanged();
    }

    @Override
    protected BaseRVHolder initHolder(ItemMoveByGoodsNoDbBinding binding) {
        return new MoveByGoodsNoHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemMoveByGoodsNoDbBinding> holder, int position) {
        // The numeric ids must match the variables that data binding generated for the row layout.
        // setVariable returns false and sets nothing when an id is not one of them.
        holder.getBinding().setVariable(21, mBatchKey);
        holder.getBinding().setVariable(22, mExpireKey);
        holder.getBinding().setVariable(25, mShowImage);
        holder.getBinding().setVariable(20, mData.get(position));

        MoveByGoodsNoVo moveByGoodsNoVo = mData.get(position);

        // 商品信息设置
        holder.getBinding().tvGoodsInfo.setText(GoodsInfoUtils.getInfo(mShowGoodsMask,
                moveByGoodsNoVo.getGoodsName(),
                moveByGoodsNoVo.getShortName(),
                moveByGoodsNoVo.getGoodsNo(),
                moveByGoodsNoVo.getSpecNo(),
                moveByGoodsNoVo.getSpecName(),
                moveByGoodsNoVo.getSpecCode(),
                moveByGoodsNoVo.getBarcode()) + (moveByGoodsNoVo.isDefect() ? " " + context.getString(R.string.goods_f_incomplete) : ""));

        holder.getBinding().ivGoods.setOnClickListener((view) -> {
            // Each click creates a new preview dialog aimed at this row's image view and image
            // URL.
            ImagePreviewDialog previewDialog = new ImagePreviewDialog(context, null, null);
            previewDialog.setTargetView(holder.getBinding().ivGoods, moveByGoodsNoVo.getImgUrl());
            previewDialog.show();
        });

        // 货位ID小于0时显示为不可选颜色
        // 但 -4 货位且库存大于0 时显示为白色
        if (moveByGoodsNoVo.getPositionId() < 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_move_f_not_allow_choose));
            if(moveByGoodsNoVo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && moveByGoodsNoVo.getStockNum() > 0){
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        // 选中时高亮显示，未选中的可选项显示为白色
        if (moveByGoodsNoVo.isCheck()) {
            holder.getBinding().llRoot.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.yellow));
        } else {
            // Position id 0 and not-allowed rows clear llRoot so the itemView color shows through.
            if(moveByGoodsNoVo.getPositionId() > 0 || (moveByGoodsNoVo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && moveByGoodsNoVo.getStockNum() > 0)){
                holder.getBinding().llRoot.setBackgroundColor(Color.WHITE);
            } else {
                holder.getBinding().llRoot.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_move_by_goods_no_db;
    }
}
