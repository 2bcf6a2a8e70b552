/*
 * Binds a list of purchase goods records to rows that show a goods name built from a display mask,
 * the batch, expiry date, quantity, position and provider, plus an optional image. The mask and
 * the image flag are fixed when the adapter is built. Rows are not removed here: the delete button
 * hands the row's position to a listener set through setDeleteGoodsListener, and that listener
 * removes the record and refreshes the list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.databinding.ItemQuickPurchaseShelveListBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageUtils;

public class QuickPurchaseShelveListAdapter extends BaseRVBindingAdapter<PurchaseGoodDetail, ItemQuickPurchaseShelveListBinding> {
    /**
     * Bit mask passed unchanged to GoodsInfoUtils.getInfo, which uses it to choose which name,
     * number, spec and barcode fields make up the row title.
     */
    private int mGoodsShowMask;
    private boolean mShowImage;
    private OnDeleteGoodsListener mDeleteGoodsListener;

    public QuickPurchaseShelveListAdapter(Context context, int goodsShowMask, boolean showImage) {
        super(context);
        this.mGoodsShowMask = goodsShowMask;
        this.mShowImage = showImage;
    }

    public void setDeleteGoodsListener(OnDeleteGoodsListener deleteGoodsListener) {
        mDeleteGoodsListener = deleteGoodsListener;
    }

    @Override
    protected BaseRVHolder<ItemQuickPurchaseShelveListBinding> initHolder(ItemQuickPurchaseShelveListBinding binding) {
        return new QuickPurchaseShelveListRvHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemQuickPurchaseShelveListBinding> holder, int position) {
        // A position at or past mData's size means the data holds fewer items than the view
        // expects; instead of indexing out of range, a full refresh is posted to the item view's
        // queue and this bind is skipped.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        holder.getBinding().setVariable(4, mData.get(position));
        PurchaseGoodDetail goodsUnique = mData.get(position);
        holder.getBinding().tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, goodsUnique.getGoodsName(), goodsUnique.getShortName(), goodsUnique.getGoodsNo(), goodsUnique.getSpecNo(), goodsUnique.getSpecName(), goodsUnique.getSpecCode(), goodsUnique.getBarcode()));
        holder.getBinding().tvBatchNo.setText(goodsUnique.getBatchNo());
        holder.getBinding().tvExpireDate.setText(goodsUnique.getExpireDate());
        holder.getBinding().tvShelveNum.setText(String.valueOf(goodsUnique.getNum()));
        holder.getBinding().tvGoodsPosition.setText(goodsUnique.getPositionNo());
        holder.getBinding().tvProviderNo.setText(goodsUnique.getProviderName());

        if (mShowImage) {
            ImageUtils.load(context, goodsUnique.getImgUrl(), holder.getBinding().ivGoodsImg);
            holder.getBinding().ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivGoodsImg.setVisibility(View.GONE);
        }
        // The listener is read when the click happens, so one set after binding still gets clicks;
        // the position passed is the one captured when this row was last bound.
        holder.getBinding().tvDeleteButton.setOnClickListener(view -> {
            if (mDeleteGoodsListener != null) {
                mDeleteGoodsListener.deleteGoods(position);
            }
        });
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_quick_purchase_shelve_list;
    }

    public interface OnDeleteGoodsListener {
        void deleteGoods(int position);
    }
}
