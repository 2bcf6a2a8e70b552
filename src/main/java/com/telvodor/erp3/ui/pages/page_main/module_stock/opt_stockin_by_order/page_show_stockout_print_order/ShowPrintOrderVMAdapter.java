/*
 * Binds each stock-in goods detail to a row of the print order list. Two tap targets per row step
 * that item's stockout count through ShowPrintOrderViewModel.updateStockoutNum. The row title is
 * built by GoodsInfoUtils from the view model's goods mask, so setViewModel must be called before
 * any row is bound. setData swaps in a new list and redraws every row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.databinding.ItemShowPrintOrderDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import java.util.List;

public class ShowPrintOrderVMAdapter extends RecyclerView.Adapter<BaseRVHolder<ItemShowPrintOrderDbBinding>> {
    Context context;
    List<StockinGoodsDetail> items;

    ShowPrintOrderViewModel viewModel;

    public ShowPrintOrderVMAdapter(Context context) {
        this.context = context;
    }

    /**
     * Direction 0 raises the count and 1 lowers it; the view model keeps it between zero and the
     * item's stockout id count.
     */
    private void onIncreaseClick(int position, View view) {
        viewModel.updateStockoutNum(position, 0);
    }

    private void onDecreaseClick(int position, View view) {
        viewModel.updateStockoutNum(position, 1);
    }

    @NonNull
    @Override
    public BaseRVHolder<ItemShowPrintOrderDbBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRVHolder<>(
                LayoutInflater.from(context).inflate(R.layout.item_show_print_order_db, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemShowPrintOrderDbBinding> holder, int position) {
        // Skips binding when the position is past the end of the current list.
        if (position >= items.size()) {
            return;
        }
        StockinGoodsDetail item = items.get(position);
        holder.getBinding().setGoodsDetail(item);
        // The listeners capture the position at bind time; setData calls notifyDataSetChanged, so
        // rows are rebound with fresh positions whenever the list is replaced.
        holder.getBinding().arrowView.setOnClickListener(v -> onIncreaseClick(position, v));
        holder.getBinding().thumbnailView.setOnClickListener(v -> onDecreaseClick(position, v));
        holder.getBinding().titleView.setText(
                GoodsInfoUtils.getInfo(
                        viewModel.getGoodsMask(),
                        item.getGoodsName(),
                        item.getShortName(),
                        item.getGoodsNo(),
                        item.getSpecNo(),
                        item.getSpecName(),
                        item.getSpecCode(),
                        item.getBarcode()));
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null and the view shows no rows.
        return null == items ? 0 : items.size();
    }

    public void setData(List<StockinGoodsDetail> goodsDetails) {
        this.items = goodsDetails;
        notifyDataSetChanged();
    }

    public void setViewModel(ShowPrintOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
