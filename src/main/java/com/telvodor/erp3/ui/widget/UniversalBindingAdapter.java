/*
 * Connects a RecyclerView to a list through data binding attributes, using one adapter that binds
 * every row from a single layout. The static binding method runs on each attribute update. It
 * reuses the adapter kept in the view's tag, wires the scroll and refresh controllers once per
 * RecyclerView, adds a decoration if none exists and picks a grid or linear layout manager. It
 * then replaces the data, listeners and selected index and asks for a full rebind.
 * onBindViewHolder writes the item, its position, the list, a selected flag and the view model
 * into numbered binding variables and wires the row's click listeners.
 */
package com.telvodor.erp3.ui.widget;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

public class UniversalBindingAdapter extends RecyclerView.Adapter<UniversalBindingAdapter.ViewHolder> {

    /**
     * Set on every binding call, so a missing click attribute clears it to null and the bind step
     * then removes row click listeners.
     */
    public BindingAdapters.ItemClickCallback mOnItemClickListener;
    public List<?> mData;
    public int mLayout;
    public BindingAdapters.IndexCallback mOnItemLongClickListener;
    public ViewModel mViewModel;
    /**
     * Position of the selected row; onBindViewHolder marks only the row whose position equals this
     * value.
     */
    public int mIndex;
    /**
     * Called once for each row bind, with that row's position.
     */
    public OnListRefresh mOnListRefresh;

    /**
     * Static, so every adapter and every binding call posts to the same handler and the same
     * looper.
     */
    private final static Handler mHandler = new Handler();

    /**
     * The view model is optional and set separately; onCreateViewHolder inflates whatever layout
     * is stored at that time.
     */
    public UniversalBindingAdapter(int layout, List<?> data) {
        mLayout = layout;
        mData = data;
    }

    /**
     * With requireAll false, any attribute not set in the layout arrives as null for objects and 0
     * for ints, so a missing select index marks row 0 as selected and a missing row number gives a
     * linear list.
     */
    @BindingAdapter(
            value = {"recycler_view_layout",
                    "recycler_view_data",
                    "recycler_view_item_click",
                    "recycler_view_item_long_click",
                    "recycler_view_view_model",
                    "recycler_view_scroll_controller",
                    "recycler_view_on_refresh",
                    "recycler_view_refresh_controller",
                    "recycler_view_add_item_decoration",
                    "recycler_view_select_index",
                    "recycler_view_row_num",
                    "recycler_view_manager_orientation"
            },
            requireAll = false)
    public static void recyclerViewAdapter(RecyclerView recyclerView,
                                           int layout, List<?> data,
                                           BindingAdapters.ItemClickCallback itemClickCallback,
                                           BindingAdapters.IndexCallback itemLongClickCallback,
                                           ViewModel viewModel,
                                           RecyclerSelectionHolder scrollController,
                                           OnListRefresh onListRefresh,
                                           RecyclerViewController refreshController,
                                           RecyclerView.ItemDecoration decoration,
                                           int selectIndex,
                                           int rowNumber,
                                           Integer orientation) {

        // The controller remembers the RecyclerView it was wired to, so a later call for the same
        // view skips this block; the scroll listener is set on a later handler turn while the view
        // reference is stored right away.
        if (scrollController != null && scrollController.getRecyclerView() != recyclerView) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollController.setListener(recyclerView::scrollToPosition);
                }
            });
            scrollController.setRecyclerView(recyclerView);
        }

        // Checking the count keeps repeated binding calls from stacking the same decoration, but
        // it also skips this one when any other decoration is already present.
        if (decoration != null && recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(decoration);

        // The tag holds the adapter between binding calls; the view model is only applied when the
        // adapter is first created here.
        UniversalBindingAdapter adapter = (UniversalBindingAdapter) recyclerView.getTag();
        if (adapter == null) {
            adapter = new UniversalBindingAdapter(layout, data);
            if (viewModel != null)
                adapter.setViewModel(viewModel);
        }

        // Only rows created after this point inflate the new layout, because onCreateViewHolder
        // reads mLayout.
        if (layout != adapter.mLayout)
            adapter.setLayout(layout);

        if (refreshController != null && refreshController.getRecyclerView() != recyclerView) {
            // adapter is reassigned above, so it is not effectively final; this copy lets the
            // anonymous class capture it.
            UniversalBindingAdapter finalAdapter = adapter;
            // Each operator call posts the matching notify call instead of running it inside the
            // caller, so the notification runs on a later turn of the handler's looper.
            refreshController.setItemOperator(new RecyclerViewController.ItemOperator() {
                @Override
                public void addItem(int position) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finalAdapter.notifyItemInserted(position);
                        }
                    });
                }

                @Override
                public void refreshItem(int position) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finalAdapter.notifyItemChanged(position);
                        }
                    });
                }

                public void removeItem(int position) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finalAdapter.notifyItemRemoved(position);
                        }
                    });
                }
            });
            refreshController.setRecyclerView(recyclerView);
        }

        // A positive row number gives a grid with that many spans. The layout manager is replaced
        // only when the current one does not match.
        RecyclerView.LayoutManager current = recyclerView.getLayoutManager();
        if (rowNumber > 0) {
            if (!(current instanceof GridLayoutManager) || ((GridLayoutManager) current).getSpanCount() != rowNumber)
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), rowNumber));
        } else {
            // A null orientation or any value other than HORIZONTAL falls back to vertical.
            boolean horizontal = orientation != null && orientation == LinearLayoutManager.HORIZONTAL;
            int wanted = horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
            // Only a StrongerLinearLayoutManager with the wanted orientation is kept; a plain
            // LinearLayoutManager, or a GridLayoutManager left from an earlier positive row
            // number, is replaced.
            if (!(current instanceof StrongerLinearLayoutManager) || ((LinearLayoutManager) current).getOrientation() != wanted) {
                if (horizontal)
                    recyclerView.setLayoutManager(new StrongerLinearLayoutManager(recyclerView.getContext(), orientation, false));
                else
                    recyclerView.setLayoutManager(new StrongerLinearLayoutManager(recyclerView.getContext()));
            }
        }
        // Calling setAdapter with the adapter already installed would reset the view's attached
        // holders, so it is skipped.
        if (recyclerView.getAdapter() != adapter)
            recyclerView.setAdapter(adapter);
        recyclerView.setTag(adapter);
        adapter.setOnItemClickListener(itemClickCallback);
        adapter.setOnItemLongClickListener(itemLongClickCallback);
        adapter.setData(data);
        adapter.setSelectPosition(selectIndex);
        adapter.mOnListRefresh = onListRefresh;
        // Data, listeners and the selected index may all have changed, so the whole list is
        // rebound rather than single items.
        adapter.notifyDataSetChanged();
    }

    private void setSelectPosition(int selectIndex) {
        mIndex = selectIndex;
    }

    private void handleItemClick(int position, View view) {
        mOnItemClickListener.onItemClick(position);
    }

    /**
     * Returning true consumes the long press, so the view does not also report a click for it.
     */
    private boolean handleItemLongClick(int position, View view) {
        mOnItemLongClickListener.onIndexChanged(position);
        return true;
    }

    @Override
    public int getItemCount() {
        // mData must be non-null whenever the RecyclerView asks for the count, since size is
        // called on it directly.
        return mData.size();
    }

    public void setData(List<?> data) {
        mData = data;
    }

    public void setLayout(int layout) {
        mLayout = layout;
    }

    public void setOnItemClickListener(BindingAdapters.ItemClickCallback onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(BindingAdapters.IndexCallback onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setViewModel(ViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The numeric ids are data binding variable ids that the row layout is expected to
        // declare; setVariable returns false and changes nothing for an id the layout lacks.
        holder.mBinding.setVariable(34, mData.get(position));
        holder.mBinding.setVariable(59, position);
        holder.mBinding.setVariable(66, mData);
        // With mIndex 2, only the row at position 2 gets true here, and every other row gets
        // false.
        holder.mBinding.setVariable(65, position == mIndex);
        if (mViewModel != null)
            holder.mBinding.setVariable(177, mViewModel);
        // Applies the new values immediately instead of on the next frame, so a recycled row never
        // lays out with the previous item's data.
        holder.mBinding.executePendingBindings();
        // Listeners are cleared when absent because holders are recycled and would keep an earlier
        // row's handler. The position is read from the holder when the row is tapped.
        if (mOnItemClickListener != null) {
            holder.mBinding.getRoot().setOnClickListener(view -> {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION)
                    handleItemClick(current, view);
            });
        } else {
            holder.mBinding.getRoot().setOnClickListener(null);
        }
        if (mOnItemLongClickListener != null) {
            holder.mBinding.getRoot().setOnLongClickListener(view -> {
                int current = holder.getAdapterPosition();
                return current != RecyclerView.NO_POSITION && handleItemLongClick(current, view);
            });
        } else {
            holder.mBinding.getRoot().setOnLongClickListener(null);
        }

        // Runs on every bind, including rebinds after notifyDataSetChanged, so the same position
        // can be reported more than once.
        if (mOnListRefresh != null) {
            mOnListRefresh.onRefresh(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because the RecyclerView attaches the row
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(mLayout, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding mBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must be a data binding layout, since onBindViewHolder uses mBinding
            // without a null check.
            mBinding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnListRefresh {
        void onRefresh(int position);
    }
}
