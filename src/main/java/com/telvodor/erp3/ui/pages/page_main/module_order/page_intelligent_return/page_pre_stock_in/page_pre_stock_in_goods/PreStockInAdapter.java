/*
 * Binds each pre-stock-in goods row. The item and two display flags go into the data binding, and
 * the name line is built from the goods fields that a show mask selects. An editable count field
 * writes parsed numbers straight back into that row's goods object. A long press, a tap on either
 * date field or a tap on the image becomes a callback or a preview dialog. Display settings are
 * plain fields read during binding, so a setter changes the screen only after rows are bound
 * again, for example through notifyDataSetChanged.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemSalesReturnGoodsBdBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import org.apache.commons.lang3.StringUtils;

public class PreStockInAdapter extends BaseRVBindingAdapter<PreStockInGoods, ItemSalesReturnGoodsBdBinding> {

    /**
     * Bit mask passed to GoodsInfoUtils.getInfo to choose which goods fields form the name line.
     */
    private int mGoodsShowMask;
    private boolean mShowImage;
    private boolean mShowExpireDate;
    private OnDeleteItemListener mOnDeleteItemListener;
    private OnChangeDateListener mOnChangeDateListener;
    private OnRefreshGoodsNumAndKind mOnRefreshGoodsNumAndKind;

    public PreStockInAdapter(Context context) {
        super(context);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        mGoodsShowMask = goodsShowMask;
    }

    public void setShowImage(boolean showImage) {
        mShowImage = showImage;
    }

    public void setShowExpireDate(boolean showExpireDate) {
        mShowExpireDate = showExpireDate;
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        mOnDeleteItemListener = onDeleteItemListener;
    }

    public void setOnChangeDateListener(OnChangeDateListener onChangeDateListener) {
        mOnChangeDateListener = onChangeDateListener;
    }

    public void setOnRefreshGoodsNumAndKind(OnRefreshGoodsNumAndKind onRefreshGoodsNumAndKind) {
        mOnRefreshGoodsNumAndKind = onRefreshGoodsNumAndKind;
    }

    @Override
    protected BaseRVHolder initHolder(ItemSalesReturnGoodsBdBinding binding) {
        return new Holder(binding);
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_sales_return_goods_bd;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemSalesReturnGoodsBdBinding> holder, int position) {
        PreStockInGoods detail = mData.get(position);
        holder.getBinding().setVariable(3, mData.get(position));
        holder.getBinding().setVariable(19, mShowImage);
        holder.getBinding().setVariable(18, mShowExpireDate);
        holder.getBinding().tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask,
                detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(), detail.getSpecNo(),
                detail.getSpecName(), detail.getSpecCode(), detail.getBarcode()));
        // Rows are recycled, so the edit field may still hold the watcher of the goods it showed
        // before. That watcher is kept in the view tag and removed first; otherwise the setText
        // below would write this row's count into that other goods object.
        TextWatcher textWatcher = (TextWatcher) holder.getBinding().edtStockinNum.getTag();
        holder.getBinding().edtStockinNum.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.getBinding().edtStockinNum.requestFocus();
                // Empty text stores 0, and so does text that does not parse as an int, such as
                // letters or a value beyond Integer.MAX_VALUE; "12" stores 12.
                if (StringUtils.isEmpty(s)) {
                    detail.setStockInNum(0);
                } else {
                    try {
                        int num = Integer.parseInt(s.toString());
                        detail.setStockInNum(num);
                    } catch (Exception e) {
                        detail.setStockInNum(0);
                    }
                }
                // Every text change notifies the listener, which the fragment wires to the view
                // model's goods number and kind refresh.
                if (mOnRefreshGoodsNumAndKind != null) {
                    mOnRefreshGoodsNumAndKind.onRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.getBinding().edtStockinNum.setTag(textWatcher);
        // The new watcher is attached only after setText, so filling in the stored count fires
        // neither onTextChanged nor the refresh listener.
        holder.getBinding().edtStockinNum.setText(String.valueOf(detail.getStockInNum()));
        holder.getBinding().edtStockinNum.addTextChangedListener(textWatcher);
        holder.getBinding().edtStockinNum.requestFocus();

        // 设置光标位置
        int textLength = String.valueOf(detail.getStockInNum()) == null ? 0 : String.valueOf(detail.getStockInNum()).length();
        // Selecting at the text length puts the cursor after the last digit; a count of 15 gives
        // "15" and a selection of 2.
        holder.getBinding().edtStockinNum.setSelection(textLength);

        // Each listener captures the position from bind time. Returning false leaves the long
        // press unconsumed.
        holder.getBinding().rlRoot.setOnLongClickListener(v -> {
            if (mOnDeleteItemListener != null) {
                mOnDeleteItemListener.onDelete(position);
            }
            return false;
        });
        holder.getBinding().tvProductTime.setOnClickListener(v -> {
            if (mOnChangeDateListener != null) {
                mOnChangeDateListener.onChangeDate(position, 0);
            }
        });
        holder.getBinding().tvExpireTime.setOnClickListener(v -> {
            if (mOnChangeDateListener != null) {
                mOnChangeDateListener.onChangeDate(position, 1);
            }
        });
        holder.getBinding().ivGoods.setOnClickListener(v -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(context, null, null);
            dialog.setTargetView(holder.getBinding().ivGoods, detail.getImgUrl());
            dialog.show();
        });
    }

    /**
     * Called after each text change in a row's count field.
     */
    public interface OnRefreshGoodsNumAndKind {
        void onRefresh();
    }

    /**
     * Receives the bind-time adapter position of the long-pressed row.
     */
    public interface OnDeleteItemListener {
        void onDelete(int position);
    }

    /**
     * typeIndex is 0 for the production date field and 1 for the expiry date field.
     */
    public interface OnChangeDateListener {
        void onChangeDate(int position, int typeIndex);
    }
}
