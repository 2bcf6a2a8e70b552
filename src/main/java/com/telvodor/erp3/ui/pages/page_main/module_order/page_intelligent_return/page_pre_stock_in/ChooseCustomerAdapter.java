/*
 * Shows a list of CustomerDto rows from the choose-customer item layout with data binding,
 * wrapping each binding in a Holder and reporting a tapped row's customer to an optional
 * ItemClickListener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import android.content.Context;
import android.support.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemPreStockInChooseCustomerDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class ChooseCustomerAdapter extends BaseRVBindingAdapter<CustomerDto,ItemPreStockInChooseCustomerDbBinding> {


    /**
     * Null until setItemClickListener is called; while it is null, row taps are ignored.
     */
    private ItemClickListener mItemClickListener;

    public ChooseCustomerAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    protected BaseRVHolder initHolder(ItemPreStockInChooseCustomerDbBinding binging) {
        return new Holder(binging);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemPreStockInChooseCustomerDbBinding> holder, final int position) {
        // 12 is the generated binding variable id of the item's customer
        holder.getBinding().setVariable(12,mData.get(position));
        // The listener field is read at tap time, so a listener set after binding still gets
        // clicks; the customer is fetched from mData at the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(v -> {
            if(mItemClickListener != null){
                mItemClickListener.onClick(mData.get(position));
            }
        });
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_pre_stock_in_choose_customer_db;
    }

    public interface ItemClickListener{
        void onClick(CustomerDto customerDto);
    }
}
