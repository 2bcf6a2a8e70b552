/*
 * Adds a notification to each StepShelveUpZoneState mutator, including the archive list, menu
 * items and shelve-up mode. Each override lets the superclass apply the change, then calls
 * onStateChange.onChange() exactly once. If that call throws, the change stays applied and later
 * steps in the caller do not run.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_supply_goods_by_zone_page_step_shelve_up_zone_page_step_shelve_up_zone_goods_up_StepShelveUpZoneState$$SetState extends StepShelveUpZoneState {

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
   * Replacing the archive list notifies once; editing the list after it is stored does not call
   * onChange.
   */
  @Override
  public void setArchiveList(List<SalesSupplyOrderDetail> archiveList) {
    super.setArchiveList(archiveList);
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

  /**
   * Menu items are stored like any other value, so replacing them notifies the listener too.
   */
  @Override
  public void setMenuItemList(
      List<Scaffold.MenuItem> menuItemList) {
    super.setMenuItemList(menuItemList);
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
   * Switching the shelve-up mode notifies once per call, with no comparison to the current mode.
   */
  @Override
  public void setShelveUpMode(boolean shelveUpMode) {
    super.setShelveUpMode(shelveUpMode);
    onStateChange.onChange();
  }

  @Override
  public void setShowImg(boolean showImg) {
    super.setShowImg(showImg);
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
  public void setUpShelveInfo(SalesSupplyOrder upShelveInfo) {
    super.setUpShelveInfo(upShelveInfo);
    onStateChange.onChange();
  }

  /**
   * The short id goes to the superclass unchanged, and the notification follows.
   */
  @Override
  public void setWarehouseId(short warehouseId) {
    super.setWarehouseId(warehouseId);
    onStateChange.onChange();
  }
}
