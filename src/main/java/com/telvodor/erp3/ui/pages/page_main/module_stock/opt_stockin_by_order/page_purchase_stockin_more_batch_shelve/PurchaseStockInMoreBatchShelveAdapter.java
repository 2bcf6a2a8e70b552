/*
 * RecyclerView adapter for the multi-batch shelve list, installed and updated through a data
 * binding adapter. Each bindShelveList call reuses the adapter kept in the RecyclerView's tag,
 * creating it on the first call. It then pushes the latest layouts, data, callbacks and selection
 * into the adapter and redraws the whole list. Position 0 is inflated from the header layout and
 * all later positions from the item layout. Optional scroll and refresh controllers are wired once
 * per RecyclerView so they can scroll the list and refresh single rows through the handler.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.widget.StrongerLinearLayoutManager;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

public class PurchaseStockInMoreBatchShelveAdapter extends RecyclerView.Adapter<PurchaseStockInMoreBatchShelveAdapter.BindingViewHolder>{

    private ViewModel viewModel;
    /**
     * Static, so one handler is shared by all instances. Its no-argument constructor ties it to
     * the looper of the thread that first loads this class.
     */
    private static final Handler mainHandler = new Handler();
    private BindingAdapters.ItemClickCallback onItemClickListener;
    private BindingAdapters.IndexCallback onItemLongClickListener;
    /**
     * Must be non-null once the adapter is bound, since getItemCount and onBindViewHolder read it
     * without a check.
     */
    public List<?> data;
    public int headerLayoutId;
    public int itemLayoutId;
    public UniversalBindingAdapter.OnListRefresh refreshListener;
    /**
     * The row at this index gets a selected flag of true; every other row gets false.
     */
    private int selectPosition;

    public PurchaseStockInMoreBatchShelveAdapter(int headerLayoutId, int itemLayoutId, List<?> data) {
        this.headerLayoutId = headerLayoutId;
        this.itemLayoutId = itemLayoutId;
        this.data = data;
    }

    private void dispatchItemClick(int position, View v) {
        onItemClickListener.onItemClick(position);
    }

    private boolean dispatchItemLongClick(int position, View v) {
        onItemLongClickListener.onIndexChanged(position);
        // A long click on a row with a position is always reported as consumed.
        return true;
    }

    @BindingAdapter(requireAll = false, value = {
            "more_batch_stockin_shelve_layout1", "more_batch_stockin_shelve_layout2",
            "more_batch_stockin_shelve_data", "more_batch_stockin_shelve_item_click",
            "more_batch_stockin_shelve_item_long_click", "more_batch_stockin_shelve_view_model",
            "more_batch_stockin_shelve_scroll_controller",
            "more_batch_stockin_shelve_on_refresh", "more_batch_stockin_shelve_refresh_controller",
            "more_batch_stockin_shelve_add_item_decoration",
            "more_batch_stockin_shelve_select_index"})
    public static void bindShelveList(RecyclerView recyclerView, int headerLayoutId, int itemLayoutId,
                           List<?> data, BindingAdapters.ItemClickCallback itemClickCallback,
                           BindingAdapters.IndexCallback itemLongClickListener, ViewModel vm,
                           RecyclerSelectionHolder scrollController,
                           UniversalBindingAdapter.OnListRefresh refreshListener,
                           RecyclerViewController refreshController,
                           RecyclerView.ItemDecoration itemDecoration, int selectPosition) {

        // The RecyclerView is recorded at once while the scroll listener is only posted, so the
        // next binding pass already skips this block and the listener is registered a single time.
        if (null != scrollController && scrollController.getRecyclerView() != recyclerView) {
            mainHandler.post(() -> {
                scrollController.setListener(i->recyclerView.scrollToPosition(i));
            });
            scrollController.setRecyclerView(recyclerView);
        }
        // The decoration is added only when the view has none, so rebinding does not stack copies.
        if (itemDecoration != null && recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // The tag carries the adapter between binding calls; the cast assumes nothing else stores
        // a value in this view's tag.
        PurchaseStockInMoreBatchShelveAdapter mAdapter = (PurchaseStockInMoreBatchShelveAdapter) recyclerView.getTag();
        if (mAdapter == null) {
            mAdapter = new PurchaseStockInMoreBatchShelveAdapter(headerLayoutId, itemLayoutId, data);
            // The view model is applied only when the adapter is first created; later calls with a
            // different vm leave it unchanged.
            if (vm != null) {
                mAdapter.setViewModel(vm);
            }
            recyclerView.setLayoutManager(new StrongerLinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setTag(mAdapter);
        }

        if (headerLayoutId != mAdapter.headerLayoutId) {
            mAdapter.setHeaderLayoutId(headerLayoutId);
        }

        if (itemLayoutId != mAdapter.itemLayoutId) {
            mAdapter.setItemLayoutId(itemLayoutId);
        }

        // This uses the same once-per-view rule as the scroll controller. The operator posts each
        // insert or change notification to the handler instead of notifying inline.
        if (refreshController != null && refreshController.getRecyclerView() != recyclerView) {
            PurchaseStockInMoreBatchShelveAdapter finalMAdapter3 = mAdapter;
            RecyclerViewController.ItemOperator itemOperator = new RecyclerViewController.ItemOperator() {
                @Override
                public void addItem(int index) {
                    mainHandler.post(() -> finalMAdapter3.notifyItemInserted(index));
                }

                @Override
                public void refreshItem(int index) {
                    mainHandler.post(() -> finalMAdapter3.notifyItemChanged(index));
                }
            };
            refreshController.setItemOperator(itemOperator);
            refreshController.setRecyclerView(recyclerView);
        }

        // These are replaced on every call, including with null, which removes the matching row
        // listeners on the rebind below.
        mAdapter.setOnItemClickListener(itemClickCallback);
        mAdapter.setOnItemLongClickListener(itemLongClickListener);
        mAdapter.setData(data);
        mAdapter.setSelectPosition(selectPosition);

        mAdapter.refreshListener = refreshListener;
        // Every binding pass redraws all rows, so the new data and selection show even when only
        // one of them changed.
        mAdapter.notifyDataSetChanged();
    }

    private void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getItemCount() {
        // The header is itself element 0 of data, e.g. a list of 4 gives 1 header row and 3 item
        // rows.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // binding variable ids: item, index, whole list, selected state, view model
        holder.binding.setVariable(34, data.get(position));
        holder.binding.setVariable(59, position);
        holder.binding.setVariable(66, data);
        holder.binding.setVariable(65, position == selectPosition);
        if(viewModel != null){
            holder.binding.setVariable(177, viewModel);
        }
        holder.binding.executePendingBindings();

        // Click callbacks receive the row's current adapter position at the time of the click.
        if (onItemClickListener != null) {
            // A click on a row that has no position, such as one being removed, is ignored.
            holder.binding.getRoot().setOnClickListener(view -> { int p = holder.getAdapterPosition(); if (p != RecyclerView.NO_POSITION) dispatchItemClick(p, view); });
        } else {
            // The listener is cleared explicitly because reused holders may still carry an earlier
            // row's listener.
            holder.binding.getRoot().setOnClickListener(null);
        }
        if (onItemLongClickListener != null) {
            // Returns false, leaving the event unconsumed, when the row has no position.
            holder.binding.getRoot().setOnLongClickListener(view -> holder.getAdapterPosition() != RecyclerView.NO_POSITION && dispatchItemLongClick(holder.getAdapterPosition(), view));
        } else {
            holder.binding.getRoot().setOnLongClickListener(null);
        }
        if (refreshListener != null) {
            // Runs on every bind, including rebinds after notifyDataSetChanged, with the bound
            // position.
            refreshListener.onRefresh(position);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // 256 is the type getItemViewType returns for position 0; any other type gets the item
        // layout.
        if(viewType == 256){
            view = LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        }
        return new BindingViewHolder(view);
    }

    public void setHeaderLayoutId(int layout) {
        headerLayoutId = layout;
    }

    public void setItemLayoutId(int layout) {
        itemLayoutId = layout;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setOnItemClickListener(BindingAdapters.ItemClickCallback onClickListener) {
        onItemClickListener = onClickListener;
    }

    public void setOnItemLongClickListener(BindingAdapters.IndexCallback onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemViewType(int position) {
        // 0x100 equals 256, the value onCreateViewHolder tests for the header. All later rows
        // share type 0x101 and so share recycled holders.
        if(position == 0){
            return 0x100;
        }else{
            return 0x101;
        }
    }

    static class BindingViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;
        public BindingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both layouts must be data binding layouts for the setVariable calls in
            // onBindViewHolder to work.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
