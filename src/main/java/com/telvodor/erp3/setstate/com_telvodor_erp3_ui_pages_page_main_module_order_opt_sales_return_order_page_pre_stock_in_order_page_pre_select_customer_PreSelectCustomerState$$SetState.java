/*
 * Subclass of PreSelectCustomerState whose three setters each run the parent setter and then call
 * onStateChange.onChange(). Replacing the customer list and the input text in turn therefore
 * produces two notifications, each after its value is stored.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_sales_return_order_page_pre_stock_in_order_page_pre_select_customer_PreSelectCustomerState$$SetState extends PreSelectCustomerState {
    @Override
    public void setCustomerList(List<CustomerDto> customerList){
        super.setCustomerList(customerList);
        onStateChange.onChange();
    }

    @Override
    public void setInputSelectInfo(String inputSelectInfo){
        super.setInputSelectInfo(inputSelectInfo);
        onStateChange.onChange();
    }

    @Override
    public void setKeyWordTextController(EditTextController keyWordTextController){
        super.setKeyWordTextController(keyWordTextController);
        onStateChange.onChange();
    }
}
