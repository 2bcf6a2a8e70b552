/*
 * Adds a notification to each StepShelveDownZoneState mutator: the superclass stores the new zone,
 * position, order, list or display flag, then onStateChange.onChange() runs. Because the
 * notification comes second, the listener never sees a value that has not been stored yet. A
 * caller that sets the source zone id and then its number causes two separate notifications, one
 * after each step.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone.StepShelveDownZoneState;

import java.util.List;

/**
 * All state stays in StepShelveDownZoneState; this subclass only sequences each mutation before
 * its notification.
 */
public class com_telvodor_erp3_ui_pages_page_main_module_order_page_supply_goods_by_zone_page_step_shelve_down_zone_StepShelveDownZoneState$$SetState extends StepShelveDownZoneState {

  @Override
  public void refresh() {
    super.refresh();
    onStateChange.onChange();
  }

  @Override
  public void refreshGoodsMask() {
    super.refreshGoodsMask();
    onStateChange.onChange();
  }

  /**
   * The argument is forwarded unchanged, and the notification follows whether the order flips or
   * stays the same.
   */
  @Override
  public void setAscending(boolean isAscending) {
    super.setAscending(isAscending);
    onStateChange.onChange();
  }

  @Override
  public void setCartSeat(int cartSeat) {
    super.setCartSeat(cartSeat);
    onStateChange.onChange();
  }

  /**
   * The down-goods list and the goods list are replaced by separate calls, so setting both gives
   * two notifications.
   */
  @Override
  public void setDownGoodsList(
      List<SalesSupplyOrderDetail> downGoodsList) {
    super.setDownGoodsList(downGoodsList);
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
  public void setGoodsList(
      List<SalesSupplyOrderDetail> goodsList) {
    super.setGoodsList(goodsList);
    onStateChange.onChange();
  }

  @Override
  public void setGoodsMask(int goodsMask) {
    super.setGoodsMask(goodsMask);
    onStateChange.onChange();
  }

  @Override
  public void setOneToOneBarcodeSet(List<String> oneToOneBarcodeSet) {
    super.setOneToOneBarcodeSet(oneToOneBarcodeSet);
    onStateChange.onChange();
  }

  @Override
  public void setPositionId(int positionId) {
    super.setPositionId(positionId);
    onStateChange.onChange();
  }

  @Override
  public void setPositionList(List<String> positionList) {
    super.setPositionList(positionList);
    onStateChange.onChange();
  }

  @Override
  public void setPositionNo(String positionNo) {
    super.setPositionNo(positionNo);
    onStateChange.onChange();
  }

  /**
   * Passing null reaches the superclass without a check and still notifies.
   */
  @Override
  public void setSalesSupplyOrder(SalesSupplyOrder salesSupplyOrder) {
    super.setSalesSupplyOrder(salesSupplyOrder);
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

  @Override
  public void setShowTips(boolean showTips) {
    super.setShowTips(showTips);
    onStateChange.onChange();
  }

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

  /**
   * The short warehouse id is forwarded without widening or a range check.
   */
  @Override
  public void setWarehouseId(short warehouseId) {
    super.setWarehouseId(warehouseId);
    onStateChange.onChange();
  }
}
