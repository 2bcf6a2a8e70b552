/*
 * Loads the logistics list as soon as the view model is initialised, prepends a none entry with id
 * 0, and stores the result in PreSelectLogisticsState; selectLogistics then returns the entry at a
 * list position to the previous route. A loading dialog spans each request.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class PreSelectLogisticsViewModel extends RouteFragment.RouteViewModel<PreSelectLogisticsState> {

	private ErpServiceApi erpServiceApi;

	@Override
	protected void initStateEvent(Lifecycle lifecycle) {
		super.initStateEvent(lifecycle);

		erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));

		// The api is created on the line above, so the load has to follow it.
		initLogistics();
	}

	public void bindFragment(Fragment context) {
	}

	/**
	 * 加载物流信息
	 */
	private void initLogistics() {
		requestLogistics();
	}

	/**
	 * 物流信息加载成功
	 */
	private void onLogisticsLoaded(List logistics) {
		LoadingDialog.setLoading(false);
		// 增加选项 无
		Logistics noLogistics = new Logistics();
		noLogistics.setLogisticsId((short) 0);
		noLogistics.setLogisticsName("无");
		
		// 增加 无
		logistics.add(0,noLogistics);

		getStateValue().setLogisticsList(logistics);
	}

	/**
	 * 请求物流信息
	 */
	public void requestLogistics() {
		LoadingDialog.setLoading(true);
		erpServiceApi.getBase().getLogisticsList().done(this::onLogisticsLoaded);
	}

	/**
	 * 选择物流
	 */
	public void selectLogistics(int position) {
		Logistics logistics = getStateValue().getLogisticsList().get(position);
		Bundle bundle = new Bundle();
		// Returned under the key logistics, the same text as PreSelectLogisticsState.LOGISTICS.
		bundle.putSerializable("logistics", logistics);
		RouteUtils.popWithBundle(bundle);
	}
}
