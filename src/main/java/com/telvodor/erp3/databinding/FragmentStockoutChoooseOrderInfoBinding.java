/*
 * Abstract data-binding holder for a screen where an order number is typed or picked from one of
 * two lists. It exposes the confirm button, the order-number input and the two recycler views as
 * public fields for fragment code, and keeps the bound view model for its subclass to read when
 * binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentStockoutChoooseOrderInfoBinding extends ViewDataBinding
{
	@NonNull
	public final TextView confirmButton;

	@NonNull
	public final ClearEditView orderNoInput;

	@NonNull
	public final RecyclerView jitOrderRecycler;

	@NonNull
	public final RecyclerView orderRecycler;

	/**
	 * Written only through the subclass's setViewModel, which also marks the bindings dirty and
	 * queues a rebind.
	 */
	@Bindable
	protected NewStockoutChooseInfoViewModel viewModel;

	protected FragmentStockoutChoooseOrderInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView confirmButton, ClearEditView orderNoInput, LinearLayout zoneDropDown, LinearLayout userDropDown, RecyclerView jitOrderRecycler, RecyclerView
	orderRecycler, TextView scaffold)
	{
		super(bindingComponent, root, localFieldCount);
		this.confirmButton = confirmButton;
		this.orderNoInput = orderNoInput;
		this.jitOrderRecycler = jitOrderRecycler;
		this.orderRecycler = orderRecycler;
	}
}
