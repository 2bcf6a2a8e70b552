/*
 * Adds change notification to TruckShelveUpZoneState. Each refresh method and setter is overridden
 * to call the parent version first and then the inherited onStateChange.onChange(). The order
 * ensures the listener always reads values the parent has already stored. This class holds no
 * fields of its own, and a run of setter calls produces one notification per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneState;

import java.util.List;
import java.util.Set;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_supply_goods_by_zone_page_truck_shelve_up_zone_TruckShelveUpZoneState$$SetState extends TruckShelveUpZoneState {

    @Override
    public void refresh() {
        // If the parent refresh throws, the exception propagates and onChange is skipped for this
        // call.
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

    /**
     * From-zone id and number, and likewise the to-zone pair, are set by separate calls. Each call
     * notifies, so a listener can run between them with only one half of the pair updated.
     */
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
    public void setOneToOneBarcodeSet(Set<String> oneToOneBarcodeSet) {
        super.setOneToOneBarcodeSet(oneToOneBarcodeSet);
        onStateChange.onChange();
    }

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
    public void setShowBatch(boolean showBatch) {
        super.setShowBatch(showBatch);
        onStateChange.onChange();
    }

    @Override
    public void setShowExpire(boolean showExpire) {
        super.setShowExpire(showExpire);
        onStateChange.onChange();
    }

    @Override
    public void setShowImg(boolean showImg) {
        super.setShowImg(showImg);
        onStateChange.onChange();
    }

    /**
     * Unlike the shelve-down state, this one takes a SupplyOrder rather than a SalesSupplyOrder.
     * It notifies after the parent stores it.
     */
    @Override
    public void setSupplyOrder(SupplyOrder supplyOrder) {
        super.setSupplyOrder(supplyOrder);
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
