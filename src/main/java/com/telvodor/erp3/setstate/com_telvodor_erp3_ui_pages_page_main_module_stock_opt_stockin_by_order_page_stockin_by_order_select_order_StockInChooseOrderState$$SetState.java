/*
 * Extends StockInChooseOrderState so that the list refresh and changes to the order list, order
 * number, remark flag and zone list each notify onStateChange once the parent has applied them. No
 * value comparison happens here.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInChooseOrderState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_select_order_StockInChooseOrderState$$SetState extends StockInChooseOrderState {

    @Override
    public void refreshList() {
        super.refreshList();
        onStateChange.onChange();
    }

    @Override
    public void setOrderList(List<StockOrderListDetail> orderList) {
        super.setOrderList(orderList);
        onStateChange.onChange();
    }

    @Override
    public void setOrderNo(String orderNo) {
        super.setOrderNo(orderNo);
        onStateChange.onChange();
    }

    @Override
    public void setShowRemark(boolean showRemark) {
        super.setShowRemark(showRemark);
        onStateChange.onChange();
    }

    @Override
    public void setZoneList(List<NewZone> zoneList) {
        super.setZoneList(zoneList);
        onStateChange.onChange();
    }
}
