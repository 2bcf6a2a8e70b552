/*
 * Binds each ShelveGoodsDetail of the quick stock-in shelve list into a row of
 * item_quick_stockin_shelve_list, filling the name line, expiry date, quantity, position, batch
 * number and an optional goods image. The display mask and the image flag are fixed at
 * construction. A delete listener set afterwards receives the row index when that row's delete
 * button is tapped. Rows are wrapped in QuickStockinShelveListRvHolder, which initHolder creates.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.databinding.ItemQuickStockinShelveListBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageUtils;

public class QuickStockinShelveListAdapter extends BaseRVBindingAdapter<ShelveGoodsDetail, ItemQuickStockinShelveListBinding>{
    private OnDeleteGoodsListener mDeleteGoodsListener;
    private int mGoodsShowMask;
    private boolean mShowImage;
    public QuickStockinShelveListAdapter(Context context, int goodsShowMask, boolean showImage) {
        super(context);
        mGoodsShowMask = goodsShowMask;
        mShowImage = showImage;
    }

    public void setDeleteGoodsListener(OnDeleteGoodsListener deleteGoodsListener) {
        mDeleteGoodsListener = deleteGoodsListener;
    }

    @Override
    protected BaseRVHolder initHolder(ItemQuickStockinShelveListBinding binding) {
        return new QuickStockinShelveListRvHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemQuickStockinShelveListBinding> holder, int position) {
        // A position past the end of the data is not bound. Instead a full refresh is posted to
        // the item view, which runs it after the current bind pass rather than inside it.
        if(position >= mData.size())
        {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        // binding variable id 8 of the item layout
        holder.getBinding().setVariable(8, mData.get(position));
        ShelveGoodsDetail detail = mData.get(position);
        // The name line is built by GoodsInfoUtils from the constructor's mask and the goods'
        // identifying fields.
        holder.getBinding().tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask,detail.getGoodsName(),detail.getShortName(),
                detail.getGoodsNo(),detail.getSpecNo(),detail.getSpecName(),detail.getSpecCode(),detail.getBarcode()));
        holder.getBinding().tvExpireDate.setText(detail.getExpireDate());
        holder.getBinding().tvShelveNum.setText(String.valueOf(detail.getNum()));
        holder.getBinding().tvGoodsPosition.setText(detail.getPositionNo());
        holder.getBinding().tvBatchNo.setText(detail.getBatchNo());
        // Rows are recycled, so both branches set the visibility explicitly. With the flag off, no
        // image load is started.
        if (mShowImage) {
            ImageUtils.load(context, detail.getImgUrl(), holder.getBinding().ivGoodsImg);
            holder.getBinding().ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivGoodsImg.setVisibility(View.GONE);
        }
        // The lambda captures the position of this bind, so the listener gets the index the row
        // had when it was last bound. With no listener set, a tap does nothing.
        holder.getBinding().tvDeleteButton.setOnClickListener((view) -> {
            if(null != mDeleteGoodsListener)
                mDeleteGoodsListener.deleteGoods(position);
        });
    }

    @Override
    protected int initItemView(int i) {
        // Every view type maps to the same row layout.
        return R.layout.item_quick_stockin_shelve_list;
    }
    /**
     * Implemented by the list fragment, which asks for confirmation before removing the row.
     */
    public interface OnDeleteGoodsListener {
        void deleteGoods(int position);
    }
}
