/*
 * Subclass of PreSelectLogisticsState whose setLogisticsList runs the parent setter and then fires
 * onStateChange.onChange(), once per call and whether or not the list differs.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_sales_return_order_page_pre_stock_in_order_page_pre_select_logistics_PreSelectLogisticsState$$SetState extends PreSelectLogisticsState {
    @Override
    public void setLogisticsList(List<Logistics> logisticsList){
        super.setLogisticsList(logisticsList);
        onStateChange.onChange();
    }
}
