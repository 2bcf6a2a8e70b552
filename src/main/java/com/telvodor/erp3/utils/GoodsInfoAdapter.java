/*
 * A data-binding adapter for a mixed list: String entries become title rows and every other entry
 * becomes a setting row. bindRecyclerView runs on each binding update. It creates one adapter per
 * RecyclerView and caches it in the view tag, then swaps in the new list and click callback and
 * refreshes every row. Tapping a setting row flips its checked flag, then reports the row position
 * to the callback.
 */
package com.telvodor.erp3.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemGoodsInfoNormalBinding;
import com.telvodor.erp3.databinding.ItemGoodsInfoTitleBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;
import com.telvodor.erp3.ui.widget.StrongerLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAdapter extends RecyclerView.Adapter<GoodsInfoAdapter.GoodsInfoViewHolder> {
    /**
     * A main-thread handler shared by all instances, used to defer setting the scroll listener.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    @BindingAdapter(value = {"recycler_data", "recycler_item_click",
            "recycler_view_model", "recycler_scroll_controller"}, requireAll = false)
    public static void bindRecyclerView(RecyclerView recyclerView, List<Object> data,
                                        BindingAdapters.ItemClickCallback itemClickCallback, ViewModel viewModel, RecyclerSelectionHolder scrollController) {
        // Runs only when the holder points at a different RecyclerView. The holder's view
        // reference is updated at once, while its scroll listener, which calls scrollToPosition,
        // is set later on the main thread.
        if (scrollController != null && scrollController.getRecyclerView() != recyclerView) {
            mainHandler.post(() -> scrollController.setListener(recyclerView::scrollToPosition));
            scrollController.setRecyclerView(recyclerView);
        }
        // The tag caches the adapter, so the layout manager and view model are applied only on the
        // first binding. Later calls reuse the same adapter.
        GoodsInfoAdapter adapter = (GoodsInfoAdapter) recyclerView.getTag();
        if (adapter == null) {
            adapter = new GoodsInfoAdapter();
            if (viewModel != null)
                adapter.setViewModel(viewModel);
            recyclerView.setLayoutManager(new StrongerLinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(adapter);
        }
        adapter.setOnItemClickListener(itemClickCallback);
        adapter.setDataList(data);
        // Every row is redrawn on each binding call, because no item-level changes are computed.
        adapter.notifyDataSetChanged();
    }

    private List<Object> dataList = new ArrayList<>();
    private BindingAdapters.ItemClickCallback clickListener;

    public GoodsInfoAdapter() {

    }

    private void setViewModel(ViewModel viewModel) {
    }

    private void onItemClicked(GoodsShowSettingActivity.SettingItem item, int position, View view) {
        if (item != null) {
            // Rows whose data is not a SettingItem pass null here, so only the callback fires for
            // them.
            item.setChecked(!item.isChecked());
        }
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }

    }

    private void setOnItemClickListener(BindingAdapters.ItemClickCallback itemClickCallback) {
        this.clickListener = itemClickCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsInfoViewHolder holder, int position) {
        Object data = dataList.get(position);

        if (getItemViewType(position) == 1) {
            ItemGoodsInfoTitleBinding titleBinding = (ItemGoodsInfoTitleBinding) holder.binding;
            // 34: generated binding variable id shared by both item layouts
            titleBinding.setVariable(34, (String) data);
            titleBinding.executePendingBindings();
        } else {
            ItemGoodsInfoNormalBinding normalBinding = (ItemGoodsInfoNormalBinding) holder.binding;
            GoodsShowSettingActivity.SettingItem item = null;
            if (data instanceof GoodsShowSettingActivity.SettingItem) {
                item = (GoodsShowSettingActivity.SettingItem) data;
                normalBinding.setVariable(34, item);
            }
            normalBinding.executePendingBindings();

            GoodsShowSettingActivity.SettingItem finalItem = item;
            // The click reports the position this row was bound at.
            normalBinding.getRoot().setOnClickListener(v -> onItemClicked(finalItem, position, v));

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = dataList.get(position);
        // Returns 1 for String titles and 2 for anything else, including null entries, because
        // null is never an instance of String.
        if (data instanceof String)
            return 1;
        else {
            return 2;
        }
    }

    @NonNull
    @Override
    public GoodsInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            // The layout inflated here must match the binding class that onBindViewHolder casts to
            // for the same view type.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_info_title, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_info_normal, parent, false);
        }
        return new GoodsInfoViewHolder(view);
    }

    public void setDataList(List<Object> mList) {
        // Stores the caller's list by reference, so later changes to it show after the next
        // refresh. A null list becomes an empty one.
        this.dataList = mList == null ? new ArrayList<>() : mList;
    }

    public static class GoodsInfoViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public GoodsInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the already inflated row view. The generated binding type depends on which
            // layout onCreateViewHolder inflated.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
