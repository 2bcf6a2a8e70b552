/*
 * Abstract binding base for the move-by-box-number component: it exposes the confirm button,
 * barcode input, title text and count text as public fields for code that holds the binding, and
 * keeps the bindable view model that the Impl subclass reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentMoveByBoxNoBinding extends ViewDataBinding {
	@NonNull
	public final AutoLogButton confirmButton;
	@NonNull
	public final ClearEditView barcodeInput;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView countText;
	/**
	 * Written by the subclass's setViewModel; read on every rebind and on every tap.
	 */
	@Bindable
	protected MoveByBoxViewModel viewModel;

	protected FragmentMoveByBoxNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AutoLogButton confirmButton, ClearEditView barcodeInput, LinearLayout LinearLayout, TextView titleText,
			TextView countText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.confirmButton = confirmButton;
		this.barcodeInput = barcodeInput;
		this.titleText = titleText;
		this.countText = countText;
	}
}
