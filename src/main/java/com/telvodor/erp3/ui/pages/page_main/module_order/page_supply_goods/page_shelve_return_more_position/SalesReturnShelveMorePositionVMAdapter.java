/*
 * Binds a list of SalesSupplyOrderDetail records into data-binding rows of a RecyclerView and
 * hands each row the shared view model and its detail. setViewModel must come before any row is
 * bound, because onBindViewHolder reads the goods display mask and the show-product switch from
 * viewModel.getStateValue(). setData swaps in a new list and rebinds every row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.databinding.ItemSalesReturnShelveGoodsDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.DateShiftUtil;

import java.util.List;

public class SalesReturnShelveMorePositionVMAdapter extends
        RecyclerView.Adapter<BaseRVHolder<ItemSalesReturnShelveGoodsDbBinding>> {
    SalesReturnShelveMorePositionViewModel viewModel;

    public SalesReturnShelveMorePositionVMAdapter(Context context) {
        this.context = context;
    }

    public void setViewModel(SalesReturnShelveMorePositionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData has been called.
        return items == null ? 0 : items.size();
    }

    List<SalesSupplyOrderDetail> items;
    Context context;

    public void setData(List<SalesSupplyOrderDetail> flagMode) {
        // The given list itself is kept, so later changes to it show only after another setData or
        // notify call.
        this.items = flagMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemSalesReturnShelveGoodsDbBinding> holder, int position) {
        holder.getBinding().setViewModel(viewModel);
        SalesSupplyOrderDetail binding = items.get(position);
        holder.getBinding().setDetail(binding);
        // The goods text is built from the state's display mask and seven name, number, spec and
        // barcode fields; the expire date is shifted through DateShiftUtil only while
        // isShowProduct is true and is shown as stored otherwise.
        holder.getBinding().goodsInfo.setText(GoodsInfoUtils
                .getInfo(viewModel.getStateValue().getGoodsShowMask(), binding.getGoodsName(), binding.getShortName(),
                        binding.getGoodsNo(), binding.getSpecNo(), binding.getSpecName(),
                        binding.getSpecCode(), binding.getBarcode()));
        holder.getBinding().expireDate.setText(viewModel.getStateValue().isShowProduct() ? DateShiftUtil
                .shiftDate(binding.getExpireDate(), binding.getValidityDays(), binding.getValidityType(),
                        false) : binding.getExpireDate());

    }

    @NonNull
    @Override
    public BaseRVHolder<ItemSalesReturnShelveGoodsDbBinding> onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the view matching layout params.
        return new BaseRVHolder<>(LayoutInflater.from(context).inflate(R.layout.item_sales_return_shelve_goods_db, parent, false));
    }
}
