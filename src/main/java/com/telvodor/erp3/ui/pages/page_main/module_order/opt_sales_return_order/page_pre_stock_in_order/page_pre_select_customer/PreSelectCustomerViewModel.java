/*
 * Runs the customer picker: searchCustomers sends the trimmed keyword and a page number,
 * onCustomersLoaded stores the reply in PreSelectCustomerState, and selectCustomer pops the route
 * with the entry at a list position. A loading dialog spans each request, and the service client
 * built in initStateEvent must exist before a search.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PreSelectCustomerViewModel extends RouteFragment.RouteViewModel<PreSelectCustomerState> {

	private ErpServiceApi erpServiceApi;

	@Override
	protected void initStateEvent(Lifecycle lifecycle) {
		super.initStateEvent(lifecycle);

		erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
	}

	public void bindFragment(Fragment context) {

	}

	/**
	 * 客户信息加载成功
	 */
	private void onCustomersLoaded(List customers) {
		LoadingDialog.setLoading(false);
		
		// 客户信息 为空 则返回 并显示提示信息
		if (customers == null || customers.size() == 0) {
			ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.toast_no_customer));
			// An empty list rather than null lets the list binding and selectCustomer work on it
			// without a null check after a search with no hits.
			getStateValue().setCustomerList(new ArrayList<>());
		}
		else getStateValue().setCustomerList(ObjectConverter.convertList(customers, customer -> new CustomerDto()));
	}

	/**
	 * 选择客户
	 */
	public void selectCustomer(int position) {
		// position must lie within the current list, otherwise get throws; the DTO goes back under
		// the key customer when the route pops.
		CustomerDto customer = getStateValue().getCustomerList().get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("customer", customer);
		RouteUtils.popWithBundle(bundle);
	}

	/**
	 * 搜索 客户列表
	 */
	public void searchCustomers(int page) {
		// An empty keyword stops here with a hint toast and no request, so the loading dialog is
		// never shown.
		if (TextUtils.isEmpty(getStateValue().getKeyWordTextController().getText())) {
			ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.hint_input_keyword));
			return;
		}
		
		LoadingDialog.setLoading(true);
		erpServiceApi.getOther().searchCustomer(getStateValue().getKeyWordTextController().getText().trim(), page).done(this::onCustomersLoaded);
	}
}
