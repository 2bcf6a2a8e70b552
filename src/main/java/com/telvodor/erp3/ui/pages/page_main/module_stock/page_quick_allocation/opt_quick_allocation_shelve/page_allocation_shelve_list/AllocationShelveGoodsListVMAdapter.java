/*
 * Shows the goods queued for an allocation submit as a scrolling list, one row per
 * AllocationSubmitGoodsVO. The fragment gives it the view model and then the list through setData.
 * Each bound row gets the view model and its goods item through data binding. Its title text is
 * built by GoodsInfoUtils from the display type held in the view model's state. The list is kept
 * by reference, so edits made to that same list appear once the adapter is notified.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_list;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemAllocationShelveGoodsDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsVO;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import java.util.List;

public class AllocationShelveGoodsListVMAdapter extends BaseRVBindingAdapter<AllocationSubmitGoodsVO, ItemAllocationShelveGoodsDbBinding> {

    /**
     * Held by reference, not copied; null means the adapter reports zero rows.
     */
    List<AllocationSubmitGoodsVO> goodsList;
    /**
     * Must be set before any row is bound, because onBindItemView reads the state through it to
     * build the title.
     */
    AllocationShelveGoodsListViewModel viewModel;

    public AllocationShelveGoodsListVMAdapter(Context context) {
        super(context);
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_allocation_shelve_goods_db;
    }


    @Override
    protected BaseRVHolder initHolder(ItemAllocationShelveGoodsDbBinding binding) {
        return new BaseRVHolder<>(binding);
    }

    public void setViewModel(AllocationShelveGoodsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemAllocationShelveGoodsDbBinding> holder, int position) {
        // A bind can arrive for a row the list no longer has, because the list is null or has
        // shrunk since the last notify. No data is set in that case. A full refresh is posted to
        // the row's view so it runs after the current bind pass, not during it, and the row count
        // is then recomputed from getItemCount.
        if (goodsList == null || position >= goodsList.size()) {
            holder.getBinding().getRoot().post(this::notifyDataSetChanged);
            return;
        }
        AllocationSubmitGoodsVO goods = goodsList.get(position);
        // The view model goes to the binding so the row's own bound actions can call it.
        holder.getBinding().setViewModel(viewModel);
        holder.getBinding().setSubmitGoods(goods);
        holder.getBinding().titleText.setText(
                GoodsInfoUtils.getInfo(viewModel.getStateValue().getGoodsInfoType(),
                        goods.getGoodsName(),
                        goods.getShortName(),
                        goods.getGoodsNo(),
                        goods.getSpecNo(),
                        goods.getSpecName(),
                        goods.getSpecCode(),
                        goods.getBarcode()));
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the screen.
     */
    public void setData(List<AllocationSubmitGoodsVO> goodsList) {
        this.goodsList = goodsList;
        this.notifyDataSetChanged();
    }
}
