/*
 * Subclasses NewStockoutChooseInfoState so that each setter stores its value through the parent
 * and then calls onStateChange.onChange(). This keeps the view in step with the order, JIT order,
 * provider, zone, menu, title and remark-check data. A listener therefore always sees the new
 * value, and a setter that throws in the parent never notifies.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.JITOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_out_by_order_page_choose_order_info_NewStockoutChooseInfoState$$SetState extends NewStockoutChooseInfoState {

    @Override
    public void setJitOrderList(List<JITOrderInfo> jitOrderList) {
        super.setJitOrderList(jitOrderList);
        onStateChange.onChange();
    }

    @Override
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        super.setMenuItemList(menuItemList);
        onStateChange.onChange();
    }

    @Override
    public void setOpenRemarkCheck(boolean openRemarkCheck) {
        super.setOpenRemarkCheck(openRemarkCheck);
        onStateChange.onChange();
    }

    @Override
    public void setOrderList(List<StockOrderListDetail> orderList) {
        super.setOrderList(orderList);
        onStateChange.onChange();
    }

    @Override
    public void setProviderList(List<ProviderInfo> providerList) {
        super.setProviderList(providerList);
        onStateChange.onChange();
    }

    @Override
    public void setSelectZone(int selectZone) {
        super.setSelectZone(selectZone);
        onStateChange.onChange();
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        onStateChange.onChange();
    }

    @Override
    public void setZoneList(List<NewZone> zoneList) {
        super.setZoneList(zoneList);
        onStateChange.onChange();
    }
}
