/*
 * Holds the view state of the customer picker: the search keyword, a free-form input value, and
 * the customers last loaded by PreSelectCustomerViewModel, which reads the keyword controller to
 * build searches.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;

public class PreSelectCustomerState extends BaseState {

	public static final String ORDER_INFO = "orderInfo";

	private String mInputSelectInfo;

	private EditTextController mKeyWordTextController = new EditTextController();

	/**
	 * Starts empty and is replaced, not mutated, by setCustomerList; selectCustomer indexes into
	 * whichever list is current, so positions refer to the last loaded results.
	 */
	private List<CustomerDto> mCustomerList = new ArrayList<>();

	public PreSelectCustomerState() {
	}

	public List<CustomerDto> getCustomerList() {
		return mCustomerList;
	}

	public String getInputSelectInfo() {
		return mInputSelectInfo;
	}

	public EditTextController getKeyWordTextController() {
		return mKeyWordTextController;
	}

	public void setCustomerList(List<CustomerDto> mCustomerList) {
		this.mCustomerList = mCustomerList;
	}

	public void setInputSelectInfo(String mInputSelectInfo) {
		this.mInputSelectInfo = mInputSelectInfo;
	}

	public void setKeyWordTextController(EditTextController mKeyWordTextController) {
		this.mKeyWordTextController = mKeyWordTextController;
	}

	@Override
	protected void initState(Bundle arg) {

	}
}
