/*
 * Shows the Bluetooth picker's mixed row list in a RecyclerView through a data-binding adapter.
 * BlueToothTitleBean rows inflate a header layout and every other row inflates a device layout.
 * The static binding adapter creates one adapter per RecyclerView and caches it in the view's tag.
 * On each binding update it swaps in the new list and click callback, then redraws. A decoration
 * added once puts a gap above the available-devices header when that header is not the first row,
 * and taps on device rows are forwarded by position to the bound callback.
 */
package com.telvodor.erp3.ui.widget.blueToothChoose;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemBlueToothNomalLayoutBinding;
import com.telvodor.erp3.databinding.ItemBlueToothTitleLayoutBinding;
import com.telvodor.erp3.function.BoundLabel;
import com.telvodor.erp3.ui.widget.StrongerLinearLayoutManager;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

public class BlueToothSelectAdapter extends RecyclerView.Adapter<BlueToothSelectAdapter.BlueToothViewHolder> {

    /***
     * 布局类型
     * 标题类型
     * 列表数据类型
     */
    private static final int TITLE_TYPE = 1;
    private static final int NORMAL_TYPE = 2;

    private List<Object> mDataList = new ArrayList<>();

    private BindingAdapters.ItemClickCallback onItemClickListener;

    private ViewModel viewModel;


    /**
     * Any of the three attributes may be absent, and a null list becomes an empty one in
     * setDataList. Because the adapter is reused from the tag, only the view model present when
     * the adapter is first created is stored.
     */
    @BindingAdapter(value = {"blue_tooth_data", "blue_tooth_item_click", "blue_tooth_view_model"}, requireAll = false)
    public static void recyclerViewAdapter(RecyclerView recyclerView, List<Object> data
            , BindingAdapters.ItemClickCallback callback, ViewModel viewModel) {
        BlueToothSelectAdapter adapter = (BlueToothSelectAdapter) recyclerView.getTag();
        if (adapter == null) {
            adapter = new BlueToothSelectAdapter();
            if (viewModel != null) {
                adapter.setViewModel(viewModel);
            }
            recyclerView.setLayoutManager(new StrongerLinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(adapter);
        }

        // Checking the decoration count keeps repeated binding updates from stacking extra gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // For example, rows [bound header, A, available header, B] give the header at
                    // position 2 a 15dp top offset; the header at position 0 and all device rows
                    // get none.
                    int position= parent.getChildAdapterPosition(view);
                    // Reads the list through the attached adapter, so the offset follows whichever
                    // list was set last.
                    Object object = ((BlueToothSelectAdapter) parent.getAdapter()).mDataList.get(position);
                    if(position!=0&&object instanceof BlueToothTitleBean){
                        BlueToothTitleBean titleBean= (BlueToothTitleBean) object;
                        if(titleBean.isUnBind()){
                            outRect.top= DensityUtils2.dpToPx(Erp3Application.getInstance(),15);
                        }

                    }


                }
            });
        }

        adapter.setOnItemClickListener(callback);
        adapter.setDataList(data);
        // Redraws every row because the whole list is replaced on each update.
        adapter.notifyDataSetChanged();
    }

    /***
     * itemview点击
     */
    private void onItemViewClick(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }


    private void setOnItemClickListener(BindingAdapters.ItemClickCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a header is treated as a device row, including objects that are not
        // BoundLabel.
        Object o = mDataList.get(position);
        if (o instanceof BlueToothTitleBean) {
            return TITLE_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    public void setDataList(List<Object> orderList) {
        mDataList = orderList == null ? new ArrayList<>() : orderList;
    }

    @Override
    public void onBindViewHolder(@NonNull BlueToothViewHolder holder, int position) {
        Object o = mDataList.get(position);
        // The view type decides which binding class is cast below, and it must match the layout
        // that onCreateViewHolder inflated for the same type.
        if (getItemViewType(position) == TITLE_TYPE) {
            //标题绑定
            ItemBlueToothTitleLayoutBinding titleDatabing = (ItemBlueToothTitleLayoutBinding) holder.binding;
            titleDatabing.setVariable(BR.data, (BlueToothTitleBean) o);
            titleDatabing.executePendingBindings();
        } else {
            //内容绑定
            ItemBlueToothNomalLayoutBinding normalDataBinding = (ItemBlueToothNomalLayoutBinding) holder.binding;
            // Device rows expect BoundLabel items, which are bound to the layout's data variable.
            if (o instanceof BoundLabel) {
                normalDataBinding.setVariable(BR.data, (BoundLabel) o);
            }
            normalDataBinding.executePendingBindings();
            // Header rows get no click listener, so only device rows report taps.
            normalDataBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClick(position, v);
                }
            });
        }
    }

    @NonNull
    @Override
    public BlueToothViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TITLE_TYPE) {
            //标题类型
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blue_tooth_title_layout, parent, false);
        } else {
            //列表类型
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blue_tooth_nomal_layout, parent, false);
        }
        return new BlueToothViewHolder(view);
    }

    public static class BlueToothViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        public BlueToothViewHolder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding for the inflated layout, which
            // onBindViewHolder then casts by view type.
            this.binding = DataBindingUtil.bind(itemView);
        }
    }


}
