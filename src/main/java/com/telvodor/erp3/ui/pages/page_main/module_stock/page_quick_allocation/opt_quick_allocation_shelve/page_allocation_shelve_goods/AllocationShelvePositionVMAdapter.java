/*
 * RecyclerView adapter that shows StockDetail rows, each bound together with the shared page view
 * model. The fragment sets the view model once and replaces the list whenever the page state
 * carries positions.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.databinding.ItemAllocationShelveShowPositionDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import java.util.ArrayList;
import java.util.List;

public class AllocationShelvePositionVMAdapter extends RecyclerView.Adapter<BaseRVHolder<ItemAllocationShelveShowPositionDbBinding>> {
    /**
     * Starts empty, so zero rows show before the first setData. getItemCount also counts a null
     * list as zero.
     */
    List<StockDetail> details = new ArrayList<>();
    private Context context;
    AllocationShelveGoodsViewModel viewModel;

    public AllocationShelvePositionVMAdapter(Context context) {
        this.context = context;
    }

    public void setViewModel(AllocationShelveGoodsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return null == details ? 0 : details.size();
    }

    public void setData(List<StockDetail> details) {
        // Keeps the caller's list itself rather than a copy, then rebinds every row.
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemAllocationShelveShowPositionDbBinding> holder, int position) {
        // Guards against a position past the current list, for example position 4 after the list
        // shrank to 3 rows. Instead of reading that row, it posts a full refresh to run after this
        // bind.
        if (position >= details.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        StockDetail detail = details.get(position);
        holder.getBinding().setViewModel(viewModel);
        holder.getBinding().setStockDetail(detail);
    }

    @NonNull
    @Override
    public BaseRVHolder<ItemAllocationShelveShowPositionDbBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The parent supplies layout params, while attaching the view is left to RecyclerView,
        // hence false.
        final View view = layoutInflater.inflate(2131493336, parent, false);
        return new BaseRVHolder<>(view);
    }
}
