/*
 * Declares the abstract binding base for the pick-list fragment layout. It holds the public views
 * that subclasses and callers reach directly, plus a protected view model slot that the subclass
 * fills in and rebinds on change.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list.ShowPickListViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentShowPickListBinding extends ViewDataBinding {
	@Bindable
	protected ShowPickListViewModel viewModel;
	// views
	@NonNull
	public final AutoLogButton orderButton;
	@NonNull
	public final AutoLogButton secondButton;
	@NonNull
	public final Spinner typeSpinner;
	@NonNull
	public final ClearEditView orderEditView;

	protected FragmentShowPickListBinding(Object _bindingComponent, View _root, int _localFieldCount
		, AutoLogButton orderButton
		, AutoLogButton secondButton
		, RelativeLayout rootLayout
		, Spinner typeSpinner
		, ClearEditView orderEditView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.orderButton = orderButton;
		this.secondButton = secondButton;
		this.typeSpinner = typeSpinner;
		this.orderEditView = orderEditView;
	}
}
