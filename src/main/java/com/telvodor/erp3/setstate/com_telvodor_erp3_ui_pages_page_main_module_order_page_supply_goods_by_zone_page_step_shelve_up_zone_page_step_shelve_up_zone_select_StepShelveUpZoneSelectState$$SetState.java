/*
 * Adds change notification to the state of the shelve-up zone selection screen. Each override
 * calls the matching StepShelveUpZoneSelectState method first and then calls the inherited
 * onStateChange.onChange(). An instance can stand wherever the parent type is expected. Through
 * such an instance, every setter or refresh call reaches the listener once per call, with nothing
 * extra for the caller to do. The class keeps no state of its own and only reads the inherited
 * onStateChange field.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.StepShelveUpZoneSelectState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_supply_goods_by_zone_page_step_shelve_up_zone_page_step_shelve_up_zone_select_StepShelveUpZoneSelectState$$SetState extends StepShelveUpZoneSelectState {

    @Override
    public void refresh() {
        // The parent runs before onChange, so the listener already sees the updated values. If the
        // parent method throws, onChange is not reached and no notification is sent.
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setFromZoneId(int fromZoneId) {
        super.setFromZoneId(fromZoneId);
        onStateChange.onChange();
    }

    @Override
    public void setFromZoneNo(String fromZoneNo) {
        super.setFromZoneNo(fromZoneNo);
        onStateChange.onChange();
    }

    /**
     * Notification happens on every call, even when the list passed is the one already held,
     * because this class makes no comparison before calling onChange.
     */
    @Override
    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    @Override
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        super.setMenuItemList(menuItemList);
        onStateChange.onChange();
    }

    @Override
    public void setOrderName(String orderName) {
        super.setOrderName(orderName);
        onStateChange.onChange();
    }

    @Override
    public void setPickMode(boolean pickMode) {
        super.setPickMode(pickMode);
        onStateChange.onChange();
    }

    @Override
    public void setSalesSupplyOrder(SalesSupplyOrder salesSupplyOrder) {
        super.setSalesSupplyOrder(salesSupplyOrder);
        onStateChange.onChange();
    }

    @Override
    public void setToZoneId(int toZoneId) {
        super.setToZoneId(toZoneId);
        onStateChange.onChange();
    }

    @Override
    public void setToZoneNo(String toZoneNo) {
        super.setToZoneNo(toZoneNo);
        onStateChange.onChange();
    }

    @Override
    public void setUpShelveList(List<SalesSupplyOrderDetail> upShelveList) {
        super.setUpShelveList(upShelveList);
        onStateChange.onChange();
    }

    @Override
    public void setWarehouseId(short warehouseId) {
        super.setWarehouseId(warehouseId);
        onStateChange.onChange();
    }
}
