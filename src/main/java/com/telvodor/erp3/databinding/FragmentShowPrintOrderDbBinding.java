/*
 * Declares the abstract binding base for the print-order fragment layout. It exposes the confirm
 * button, the print list and the info text as public fields, and keeps a protected, bindable view
 * model slot.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order.ShowPrintOrderViewModel;

public abstract class FragmentShowPrintOrderDbBinding extends ViewDataBinding {
	@Bindable
	protected ShowPrintOrderViewModel viewModel;
	// views
	@NonNull
	public final Button confirmButton;
	@NonNull
	public final RecyclerView printList;
	@NonNull
	public final TextView infoText;

	protected FragmentShowPrintOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount
		, Button confirmButton
		, LinearLayout printLayout
		, LinearLayout buttonsLayout
		, RecyclerView printList
		, TextView infoText
		, TextView printButton
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.confirmButton = confirmButton;
		this.printList = printList;
		this.infoText = infoText;
	}

	/**
	 * This is abstract so that code holding only this base type can still supply the view model;
	 * the subclass stores it, marks it dirty and requests a rebind.
	 */
	public abstract void setViewModel(@Nullable ShowPrintOrderViewModel ViewModel);
}
