/*
 * Holds the logistics list shown by the logistics picker, as filled by
 * PreSelectLogisticsViewModel, whose first entry is the added none option.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics;

import android.os.Bundle;

import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class PreSelectLogisticsState extends BaseState {

	public static final String LOGISTICS_NAME = "logistics_name";
	public static final String LOGISTICS_ID = "logistics_id";
	/**
	 * Has the same value as the bundle key selectLogistics uses when returning the chosen
	 * Logistics.
	 */
	public static final String LOGISTICS = "logistics";

	private List<Logistics> mLogisticsList = new ArrayList<>();
	
	public PreSelectLogisticsState() {
	}

	public List<Logistics> getLogisticsList() {
		return mLogisticsList;
	}

	public void setLogisticsList(List<Logistics> logisticsList) {
		this.mLogisticsList = logisticsList;
	}

	@Override
	protected void initState(Bundle arg) {

	}
}
