/*
 * Subclass of PreStockInOrderState in which every one of the twelve setters runs the parent setter
 * and then calls onStateChange.onChange(). Nothing is batched or compared, so filling customer
 * name, mobile and nickname in turn fires three notifications. Paired values such as logisticsId
 * and logisticsName are set by separate calls, so the listener can run in between and see a new id
 * with the old name.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_sales_return_order_page_pre_stock_in_order_PreStockInOrderState$$SetState extends PreStockInOrderState {
    @Override
    public void setCurrentFlag(Flag currentFlag){
        super.setCurrentFlag(currentFlag);
        onStateChange.onChange();
    }

    @Override
    public void setCustomerDto(CustomerDto customerDto){
        super.setCustomerDto(customerDto);
        onStateChange.onChange();
    }

    @Override
    public void setCustomerMobile(String customerMobile){
        super.setCustomerMobile(customerMobile);
        onStateChange.onChange();
    }

    @Override
    public void setCustomerName(String customerName){
        super.setCustomerName(customerName);
        onStateChange.onChange();
    }

    @Override
    public void setCustomerNickname(String customerNickname){
        super.setCustomerNickname(customerNickname);
        onStateChange.onChange();
    }

    @Override
    public void setFlagList(List<Flag> flagList){
        super.setFlagList(flagList);
        onStateChange.onChange();
    }

    @Override
    public void setLogisticsId(int logisticsId){
        super.setLogisticsId(logisticsId);
        onStateChange.onChange();
    }

    @Override
    public void setLogisticsName(String logisticsName){
        super.setLogisticsName(logisticsName);
        onStateChange.onChange();
    }

    @Override
    public void setLogisticsNo(String logisticsNo){
        super.setLogisticsNo(logisticsNo);
        onStateChange.onChange();
    }

    @Override
    public void setOrderFlag(Flag orderFlag){
        super.setOrderFlag(orderFlag);
        onStateChange.onChange();
    }

    @Override
    public void setWarehouseId(int warehouseId){
        super.setWarehouseId(warehouseId);
        onStateChange.onChange();
    }

    @Override
    public void setWarehouseName(String warehouseName){
        super.setWarehouseName(warehouseName);
        onStateChange.onChange();
    }
}
