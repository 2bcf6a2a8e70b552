/*
 * Binds the list of stockout orders available on the dispatch wall and colours each row from the
 * shared DispatchState and the current goods' lack index and flag. setViewModel must be called
 * before binding. The current goods LiveData must also already hold a value, because
 * onBindItemView reads it without a null check. Box and every-one scanning colour rows by progress
 * against state.getIndex() and then mark the lack row, while by-goods scanning colours by lack
 * index alone. A long press opens the count dialog for the row's order when the scan mode and lack
 * state allow it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.databinding.ItemDispatchAvailableDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

/**
 * Each row is one stockout order. It is coloured from its own getIndex(), compared with
 * state.getIndex() and the current goods' lackIndex, not from the adapter position.
 */
public class AvailableWallVMAdapter extends BaseRVBindingAdapter<PickStockoutOrderData, ItemDispatchAvailableDbBinding> {

    DispatchGoodsViewModel viewModel;
    DispatchGoodsViewModel.DispatchState state;

    Context context;

    public AvailableWallVMAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseRVHolder initHolder(ItemDispatchAvailableDbBinding binding) {
        return new DispatchAvailableHolder(binding);
    }

    /**
     * Caches the state held at this call; binds use this reference for the scan type and the
     * current index.
     */
    public void setViewModel(DispatchGoodsViewModel viewModel) {
        this.viewModel = viewModel;
        this.state = viewModel.getState().getValue();
    }

    @Override
    protected int initItemView(int position) {
        return R.layout.item_dispatch_available_db;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemDispatchAvailableDbBinding> holder, int position) {
        // Out-of-range positions post a full refresh to the next frame and skip binding.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        PickStockoutOrderData stockoutOrderData = mData.get(position);
        holder.getBinding().setVariable(com.telvodor.erp3.BR.obj, stockoutOrderData);
        // Both values come from the current goods, so a null value here throws; it must be set
        // before the list is shown.
        int lackIndex = viewModel.getCurrentGoodsLive().getValue().getLackIndex();
        boolean flag = viewModel.getCurrentGoodsLive().getValue().isFlag();
        switch (state.getScanType()) {
            case "dispatch_f_scan_by_box":
            case "dispatch_f_scan_every_one":
                // Example with state index 3: orders with index 1 and 2 are done (white on sold),
                // order 3 is current (blue on sold_1), and order 4 and up are pending (black on
                // white).
                if (stockoutOrderData.getIndex() < state.getIndex()) {
                    holder.getBinding().tvIndex.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold));
                    holder.getBinding().tvIndex.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                    holder.getBinding().tvPickNum.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                    holder.getBinding().tvLabel.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                    holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                } else if (stockoutOrderData.getIndex() == state.getIndex()) {
                    holder.getBinding().tvIndex.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_1));
                    holder.getBinding().tvIndex.setTextColor(ContextCompat.getColor(context, R.color.pickBlue));
                    holder.getBinding().tvPickNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlue));
                    holder.getBinding().tvLabel.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                    holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                } else {
                    holder.getBinding().tvIndex.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_white));
                    holder.getBinding().tvIndex.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                    holder.getBinding().tvPickNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                    holder.getBinding().tvLabel.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                    holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                }
                // The order whose index equals lackIndex is recoloured last, over its progress
                // colours. An unflagged goods gives it sold_2 with white_1 text, and a flagged
                // goods gives sold_1 with blue text.
                if (stockoutOrderData.getIndex() == lackIndex) {
                    holder.getBinding().tvIndex.setBackground(!flag ? ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_2) : ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_1));
                    holder.getBinding().tvIndex.setTextColor(!flag ? ContextCompat.getColor(context, R.color.pickWhite_1) : ContextCompat.getColor(context, R.color.pickBlue));
                    holder.getBinding().tvPickNum.setTextColor(!flag ? ContextCompat.getColor(context, R.color.pickWhite_1) : ContextCompat.getColor(context, R.color.pickBlue));
                    holder.getBinding().tvLabel.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                    holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                }
                break;
            // By-goods scanning ignores state.getIndex(). With lackIndex 4, orders indexed below 4
            // are drawn done and orders 4 and up take the lack colours. With no positive
            // lackIndex, every row is drawn as current.
            case "dispatch_f_scan_by_goods":
                if (viewModel.getCurrentGoodsLive().getValue().getLackIndex() > 0) {
                    if (stockoutOrderData.getIndex() < lackIndex) {
                        holder.getBinding().tvIndex.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold));
                        holder.getBinding().tvPickNum.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                        holder.getBinding().tvLabel.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                        holder.getBinding().tvIndex.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                        holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                    } else {
                        holder.getBinding().tvIndex.setBackground(!flag ? ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_2) : ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_1));
                        holder.getBinding().tvIndex.setTextColor(!flag ? ContextCompat.getColor(context, R.color.pickWhite_1) : ContextCompat.getColor(context, R.color.pickBlue));
                        holder.getBinding().tvPickNum.setTextColor(!flag ? ContextCompat.getColor(context, R.color.pickWhite_1) : ContextCompat.getColor(context, R.color.pickBlue));
                        holder.getBinding().tvLabel.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                        holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                    }
                } else {
                    holder.getBinding().tvIndex.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_1));
                    holder.getBinding().tvIndex.setTextColor(ContextCompat.getColor(context, R.color.pickBlue));
                    holder.getBinding().tvPickNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlue));
                    holder.getBinding().tvLabel.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                    holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlack));
                }
                break;
        }
        // The lambda captures this bind's order, lackIndex and flag, so a press uses the values
        // from the row's last bind.
        holder.getBinding().layoutRoot.setOnLongClickListener(v -> {
            // Every-one scanning never opens the dialog. Box scanning needs no positive lackIndex
            // and the row's index to equal the current index. By-goods scanning is blocked while a
            // lack exists and the goods is unflagged. Other scan types open it for any row.
            if (!state.getScanType().equals("dispatch_f_scan_every_one")) {
                if ((!state.getScanType().equals("dispatch_f_scan_by_box") || lackIndex <= 0) && !(lackIndex > 0 && !flag && state.getScanType().equals("dispatch_f_scan_by_goods"))) {
                    if (state.getScanType().equals("dispatch_f_scan_by_box")) {
                        if (stockoutOrderData.getIndex() == state.getIndex()) {
                            viewModel.showCountDialog(stockoutOrderData);
                        }
                    } else {
                        viewModel.showCountDialog(stockoutOrderData);
                    }
                }

            }
            return true;
        });

    }
}
