/*
 * Shows the shelved goods as a data-bound RecyclerView list. setData swaps in the whole list and
 * redraws it. Each row reads its goods info length and expiry display mode from the view model's
 * current state, so setViewModel must be called before any row is bound.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemSalesUpShelveListDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.DateShiftUtil;

import java.util.List;

public class SalesUpShelveMorePositionListVMAdapter extends RecyclerView.Adapter<BaseRVHolder<ItemSalesUpShelveListDbBinding>> {
    SalesUpShelveMorePositionListViewModel viewModel;
    List<SalesShelveGoodsVO> goods;

    Context context;

    public SalesUpShelveMorePositionListVMAdapter(Context context) {
        this.context = context;
    }

    public void setViewModel(SalesUpShelveMorePositionListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so the adapter is safe to attach before setData is called.
        if (null == goods) return 0;
        return goods.size();
    }

    public void setData(List<SalesShelveGoodsVO> goods) {
        this.goods = goods;
        // The whole list is replaced and redrawn, because no single-item change events are sent.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemSalesUpShelveListDbBinding> holder, int position) {
        SalesShelveGoodsVO goods = this.goods.get(position);

        holder.getBinding().setViewModel(this.viewModel);
        holder.getBinding().setItem(goods);

        // The info length comes from the "goods_info" preference loaded into the list state, with
        // a default of 18.
        holder.getBinding().tvGoodsInfo.setText(GoodsInfoUtils.getInfo(viewModel.getStateValue().getGoodsInfoLength()
                , goods.getGoodsName(), goods.getShortName(), goods.getGoodsNo(), goods.getSpecNo()
                , goods.getSpecName(), goods.getSpecCode(), goods.getBarcode()));

        // 有效期
        holder.getBinding().tvExpireDate.setText(viewModel.getStateValue().isShowProductKey() ?
                DateShiftUtil.shiftDate(goods.getExpireDate(), goods.getValidityDays(), goods.getValidityType(), false) :
                goods.getExpireDate());
    }

    @NonNull
    @Override
    public BaseRVHolder<ItemSalesUpShelveListDbBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseRVHolder<>(LayoutInflater.from(this.context).inflate(R.layout.item_sales_up_shelve_list_db, viewGroup, false));
    }

}
