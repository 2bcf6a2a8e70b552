/*
 * Drop-down popup shown under an anchor view that lists items as text and highlights the selected
 * row. Instances are created through PopBuilder. build() runs the constructor, which inflates the
 * layout and creates the adapter through initPop and initView, loads the data and selected index,
 * shows the popup below the base view and attaches the dismiss listener. A row tap goes from the
 * adapter to handleItemClick, then to the outside callback, and the popup closes after a short
 * delay. The list is capped at 70% of the screen height.
 */
package com.telvodor.erp3.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.PopShowViewDownListBinding;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

public class ShowViewDownListPop<T> extends ShowViewDownPop<PopShowViewDownListBinding> {

    private OnItemClickCallBack itemClickCallBack;
    private DownListAdapter<T> downListAdapter;

    /**
     * Order matters: initPop must run before setDownListData because initView creates the adapter.
     * The builder must have a base view and a non-null data list, since ArrayList.addAll(null)
     * throws.
     */
    private ShowViewDownListPop(PopBuilder<T> builder) {
        super();
        this.itemClickCallBack = builder.itemClickCallBack;
        initPop(builder.baseView.getContext());
        setDownListData(builder.mDataList, builder.index);
        showAsDropDown(builder.baseView);
        setOnDismissListener(builder.dismissListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_show_view_down_list;
    }

    @Override
    protected void initView() {
        // Called from initPop once mDataBinding is bound.
        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(mDataBinding.listView.getContext()));
        downListAdapter = new DownListAdapter<>();
        mDataBinding.listView.setAdapter(downListAdapter);
        downListAdapter.setItemClickCallBack(this::handleItemClick);
        // Example: on a screen 2000 px high, the list's maximum height is (int)(2000 * 0.7) = 1400
        // px.
        mDataBinding.listView.setLimitMaxHeight((int)(ScreenMetrics.getInstance().getHeight() * 0.7));
    }

    public void setDownListData(List<T> list, int index) {
        // Does nothing until initView has created the adapter.
        if (downListAdapter != null) {
            downListAdapter.setData(list, index);
        }
    }

    public void setItemClickCallBack(OnItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    /**
     * The index is the row's position in the data list.
     */
    private void handleItemClick(int index) {
        if (itemClickCallBack != null) {
            itemClickCallBack.onItemClick(index);
        }
        // Dismiss is posted 300 ms later on the main thread rather than called at once, so the
        // popup stays open briefly after the highlight is redrawn.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 300);
    }

    /**
     * Fields not set keep their Java defaults: index 0 selects the first row, and a null list or
     * base view makes build() fail.
     */
    public static class PopBuilder<T> {
        private List<T> mDataList;
        private View baseView;
        private ShowViewDownListPop.OnItemClickCallBack itemClickCallBack;
        private int index;
        private OnDismissListener dismissListener;

        public ShowViewDownListPop<T> build() {
            return new ShowViewDownListPop<>(this);
        }

        public PopBuilder<T> setBaseView(View view) {
            baseView = view;
            return this;
        }

        /**
         * Passing -1 leaves no row highlighted, because the adapter treats -1 as no selection.
         */
        public PopBuilder<T> setCurrentSelectIndex(int index) {
            this.index = index;
            return this;
        }


        public PopBuilder<T> setDataList(List<T> list) {
            mDataList = list;
            return this;
        }

        public PopBuilder<T> setItemClickCallBack(ShowViewDownListPop.OnItemClickCallBack callBack) {
            this.itemClickCallBack = callBack;
            return this;
        }

        public PopBuilder<T> setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }
    }


    static class DownListAdapter<T> extends RecyclerView.Adapter<DownListViewHolder> {

        private List<T> mDataList = new ArrayList<>();
        private ShowViewDownListPop.OnItemClickCallBack itemClickCallBack;
        /**
         * -1 means no row is highlighted.
         */
        private int currentPosition = -1;


        /**
         * The highlight moves only when a callback is set. notifyDataSetChanged rebinds every row
         * so the old highlight is cleared.
         */
        private void handleRowClick(int index, View view) {
            if (itemClickCallBack != null) {
                currentPosition = index;
                notifyDataSetChanged();
                itemClickCallBack.onItemClick(index);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Replaces the adapter's own list with the caller's elements, so later structural changes
         * to the caller's list do not show until setData is called again.
         */
        public void setData(List<T> list, int index) {
            currentPosition = index;
            mDataList.clear();
            mDataList.addAll(list);
            notifyDataSetChanged();
        }

        public void setItemClickCallBack(ShowViewDownListPop.OnItemClickCallBack itemClickCallBack) {
            this.itemClickCallBack = itemClickCallBack;
        }

        @Override
        public void onBindViewHolder(@NonNull DownListViewHolder holder, int position) {
            // Each row's text is the element's toString().
            holder.dataBinding.setVariable(71, mDataList.get(position).toString());
            // True only for the row whose position equals currentPosition: with currentPosition 2,
            // row 2 gets true and all others false; with -1, every row gets false.
            holder.dataBinding.setVariable(109, currentPosition != -1 && position == currentPosition ? true : false);
            holder.dataBinding.executePendingBindings();
            // The position is captured at bind time, so every change in row order must go through
            // notifyDataSetChanged, as setData and handleRowClick do.
            holder.dataBinding.getRoot().setOnClickListener(v -> this.handleRowClick(position, v));
        }

        @NonNull
        @Override
        public DownListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_down, parent, false);
            return new DownListViewHolder(view);
        }
    }

    static class DownListViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

        private final T dataBinding;

        public DownListViewHolder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind only returns a binding if the row layout is a data-binding
            // layout.
            dataBinding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnItemClickCallBack {
        void onItemClick(int index);
    }
}
