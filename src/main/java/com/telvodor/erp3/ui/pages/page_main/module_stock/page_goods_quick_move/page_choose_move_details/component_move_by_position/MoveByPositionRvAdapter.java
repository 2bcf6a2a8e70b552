/*
 * Binds the goods found at a scanned position into list rows. The display settings (batch, expiry,
 * image and the goods-info mask) live on the adapter. Each setter triggers a full rebind, so the
 * fragment can push settings before or after the data and the rows still match.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_position;

import android.content.Context;
import androidx.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemMoveByPositionDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class MoveByPositionRvAdapter extends BaseRVBindingAdapter<MoveByPositionVo, ItemMoveByPositionDbBinding> {

    private boolean mBatchKey;
    private boolean mExpireKey;
    private boolean mShowImage;
    /**
     * The mask passed to GoodsInfoUtils decides which goods fields appear in the info text.
     */
    private int mShowGoodsMask;

    public MoveByPositionRvAdapter(Context context) {
        super(context);
    }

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
        this.mShowGoodsMask = showGoodsMask;
        notifyDataSetChanged();
    }

    @Override
    protected BaseRVHolder initHolder(ItemMoveByPositionDbBinding binding) {
        return new MoveByPositionHolder(binding);
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_move_by_position_db;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemMoveByPositionDbBinding> holder, int position) {
        // Data binding variable ids: item, batch key, expire key, show image
        holder.getBinding().setVariable(20, mData.get(position));
        holder.getBinding().setVariable(21, mBatchKey);
        holder.getBinding().setVariable(22, mExpireKey);
        holder.getBinding().setVariable(25, mShowImage);

        MoveByPositionVo vo = mData.get(position);
        // The info text is built from the mask. A defective item gets the incomplete label
        // appended after a single space.
        holder.getBinding().tvGoodsInfo.setText(GoodsInfoUtils.getInfo(mShowGoodsMask, vo.getGoodsName(), vo.getShortName(),
                vo.getGoodsNo(), vo.getSpecNo(), vo.getSpecName(), vo.getSpecCode(), vo.getBarcode()) + (vo.isDefect() ? " " + context.getString(R.string.goods_f_incomplete) : ""));

        // The listener is set on every bind so that it captures the item this recycled holder
        // currently shows.
        holder.getBinding().ivGoods.setOnClickListener(v -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(context, null, null);
            dialog.setTargetView(holder.getBinding().ivGoods, vo.getImgUrl());
            dialog.show();
        });


        // Both branches set a colour because holders are reused; setting only one would carry a
        // previous row's highlight over.
        if (vo.isCheck()) {
            holder.getBinding().llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
        } else {
            holder.getBinding().llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }
}
