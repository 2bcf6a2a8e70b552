/*
 * Shows each stock-in goods detail as a row and lets the user raise or lower how many of its
 * stockout orders will be printed. setData swaps in the list and redraws every row.
 * onBindViewHolder fills the binding, builds the title through GoodsInfoUtils with the view
 * model's goods info type, and wires two clicks to adjustStockout with type 0 (increase) or 1
 * (decrease). setViewModel has to run before any row is bound, because binding reads the view
 * model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.databinding.ItemQuickPurchaseShowPrintOrderDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import java.util.List;

public class QuickPurchaseShowPrintOrderVMAdapter extends RecyclerView.Adapter<BaseRVHolder<ItemQuickPurchaseShowPrintOrderDbBinding>>
{
    List<StockinGoodsDetail> goodsDetails;
    Context context;
    QuickPurchaseShowPrintOrderViewModel viewModel;

    public QuickPurchaseShowPrintOrderVMAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        // A null list, before setData runs or when it is given null, shows as an empty list.
        if (goodsDetails == null) return 0;
        return goodsDetails.size();
    }

    public void setViewModel(QuickPurchaseShowPrintOrderViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    public void setData(List<StockinGoodsDetail> goodsDetails)
    {
        this.goodsDetails = goodsDetails;
        // Rebinds every row, so the positions captured by the click listeners are refreshed after
        // each data change.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemQuickPurchaseShowPrintOrderDbBinding> holder, int position)
    {
        if (position >= goodsDetails.size()) return;
        StockinGoodsDetail goodsDetail = goodsDetails.get(position);
        holder.getBinding().setGoodsDetail(goodsDetail);
        // The position is captured at bind time; it stays valid as long as every list change is
        // followed by setData.
        holder.getBinding().ivGoodsImage.setOnClickListener(v -> increaseStockout(position, v));
        holder.getBinding().ivEdit.setOnClickListener(v -> decreaseStockout(position, v));
        holder.getBinding().tvTitle.setText(GoodsInfoUtils.getInfo(viewModel.getGoodsInfoType(), goodsDetail.getGoodsName(), goodsDetail.getShortName(), goodsDetail.getGoodsNo(), goodsDetail.getSpecNo(), goodsDetail.getSpecName(), goodsDetail.getSpecCode(), goodsDetail.getBarcode()));
    }

    @NonNull
    @Override
    public BaseRVHolder<ItemQuickPurchaseShowPrintOrderDbBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final View view = LayoutInflater.from(context).inflate(2131493506, parent, false);
        BaseRVHolder holder = new BaseRVHolder(view);
        return holder;
    }

    private void increaseStockout(int position, View view){
        viewModel.adjustStockout(position,0);
    }

    private void decreaseStockout(int position, View view){
        viewModel.adjustStockout(position,1);
    }
}
