/*
 * Abstract binding base for the order-show settings screen: it keeps the bindable view model field
 * that the Impl subclass fills and reads, and passes the binding component, root view and
 * observed-field count on to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.SettingOrderShowViewModel;

public abstract class FragmentLackGoodsReorganizationWaveSettingOrderShowBinding extends ViewDataBinding {
	@Bindable
	protected SettingOrderShowViewModel viewModel;

	protected FragmentLackGoodsReorganizationWaveSettingOrderShowBinding(Object _bindingComponent, View _root,
			int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
