/*
 * Adapter for the exact-move stock rows. It inflates one layout per row and wraps it in
 * MoveBySpecHolder. On bind it pushes the row, plus the batch and expiry display flags, into the
 * data binding, then picks the row's background from its position id, stock and checked state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_spec;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.databinding.ItemQuickMoveBySpecDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

/**
 * 精确移动 component Rv 适配器
 */
public class MoveBySpecRvAdapter extends BaseRVBindingAdapter<QuickMoveGoodsPositionStockVo, ItemQuickMoveBySpecDbBinding> {

    /**
     * Display flags that are bound into every row. They are set in the constructor and replaced
     * through setBatchAndExpire.
     */
    private boolean mBatchKey;
    private boolean mExpireKey;

    public MoveBySpecRvAdapter(Context context, boolean batchKey, boolean expireKey) {
        super(context);
        mBatchKey = batchKey;
        mExpireKey = expireKey;
    }

    public void setBatchAndExpire(boolean batch_key, boolean expire_key) {
        mBatchKey = batch_key;
        mExpireKey = expire_key;
        // Rebinds all rows so that rows already on screen pick up the new flags.
        notifyDataSetChanged();
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_quick_move_by_spec_db;
    }

    @Override
    protected BaseRVHolder initHolder(ItemQuickMoveBySpecDbBinding binding) {
        return new MoveBySpecHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder holder, int position) {
        // Binds the row item, the batch flag and the expiry flag into the binding under fixed
        // variable ids.
        holder.getBinding().setVariable(32, mData.get(position));
        holder.getBinding().setVariable(10, mBatchKey);
        holder.getBinding().setVariable(14, mExpireKey);
        // Every path below sets a background, so a recycled holder never keeps the previous row's
        // colour. Example: a row with id -5 is given the not-allowed colour. A row with the
        // special temporary id and stock 3 is white. Either row turns yellow once it is checked.
        QuickMoveGoodsPositionStockVo vo = mData.get(position);
        //红色背景 区域会影响颜色叠加
        if (vo.getPositionId() < 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_move_f_not_allow_choose));
            //不合法区域 但是有调拨数量
            if (vo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && vo.getStockNum() > 0) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        //黄色背景
        if (vo.isCheck()) {
            // A checked row is yellow even when its position id is negative.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
        } else {
            // 颜色区域叠加 会变深
            if (vo.getPositionId() > 0 || (vo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && vo.getStockNum() > 0)) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
