/*
 * Holds the one AutoLogButton of a bound layout, stored by the constructor under both button and
 * saveButton, plus two bindable view model fields, mViewModel and viewModel, that subclasses
 * assign; the field count is passed straight to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting.OrderShowSettingViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentOrderShowSettingBinding extends ViewDataBinding {
    public final AutoLogButton button;
    @Bindable
    protected OrderShowSettingViewModel mViewModel;

	@NonNull
	public final AutoLogButton saveButton;

	@Bindable
	protected OrderShowSettingViewModel viewModel;

	protected FragmentOrderShowSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
		, AutoLogButton saveButton
		) {
		super(_bindingComponent, _root, _localFieldCount);
        this.button = saveButton;
		this.saveButton = saveButton;
	}

}
