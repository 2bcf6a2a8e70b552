/*
 * Adds change notification to TruckShelveDownZoneState by overriding its refresh methods and each
 * of its setters. Every override runs the parent method first, so the parent's fields are already
 * updated, and then calls the inherited onStateChange.onChange(). Notification is therefore per
 * call, not per batch. Setting the cart, position, zones and order one after another fires one
 * onChange for each setter, and a listener called between them sees a partly updated state.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;
import java.util.Set;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_supply_goods_by_zone_page_truck_shelve_down_zone_TruckShelveDownZoneState$$SetState extends TruckShelveDownZoneState {

    @Override
    public void refresh() {
        // The parent refresh completes before the listener is told, so anything it recomputes is
        // visible when onChange runs.
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setAscending(boolean ascending) {
        super.setAscending(ascending);
        onStateChange.onChange();
    }

    @Override
    public void setCartId(int cartId) {
        super.setCartId(cartId);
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

    @Override
    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsMask(int goodsMask) {
        super.setGoodsMask(goodsMask);
        onStateChange.onChange();
    }

    @Override
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        super.setMenuItemList(menuItemList);
        onStateChange.onChange();
    }

    /**
     * The set passed on is handed to the parent unchanged, and notification follows whether or not
     * its contents differ from before.
     */
    @Override
    public void setOneToOneBarcodeSet(Set<String> oneToOneBarcodeSet) {
        super.setOneToOneBarcodeSet(oneToOneBarcodeSet);
        onStateChange.onChange();
    }

    /**
     * An id and its matching number are set through separate calls, setPositionId and then
     * setPositionNo, each of which notifies. A listener running after the first call can see the
     * new id with the old number.
     */
    @Override
    public void setPositionId(int positionId) {
        super.setPositionId(positionId);
        onStateChange.onChange();
    }

    @Override
    public void setPositionNo(String positionNo) {
        super.setPositionNo(positionNo);
        onStateChange.onChange();
    }

    @Override
    public void setSalesSupplyOrder(SalesSupplyOrder salesSupplyOrder) {
        super.setSalesSupplyOrder(salesSupplyOrder);
        onStateChange.onChange();
    }

    @Override
    public void setShowImg(boolean showImg) {
        super.setShowImg(showImg);
        onStateChange.onChange();
    }

    @Override
    public void setShowTips(boolean showTips) {
        super.setShowTips(showTips);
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
    public void setWarehouseId(short warehouseId) {
        super.setWarehouseId(warehouseId);
        onStateChange.onChange();
    }
}
