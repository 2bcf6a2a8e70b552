/*
 * Hosts the logistics picker screen, inflating its data-binding layout, and passes itself to the
 * view model's bindFragment each time the fragment resumes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PreSelectLogisticsVMFragment extends RouteFragment<PreSelectLogisticsViewModel> {

	@Override
	public void onResume() {
		super.onResume();
		mViewModel.bindFragment(this);
	}

	@Override
	protected int initView() {
		return R.layout.fragment_pre_select_logistics_db;
	}

}
