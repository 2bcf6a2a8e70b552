/*
 * Adds a notification to each mutator of InputNewGoodsPositionState. Each override lets the
 * superclass apply the new pack number, count, position, zone or flag, then calls
 * onStateChange.onChange(), so the listener sees the dialog's updated values. Updating several
 * fields one after another gives one notification per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input.InputNewGoodsPositionState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_supply_goods_by_zone_dialog_new_goods_position_input_InputNewGoodsPositionState$$SetState extends InputNewGoodsPositionState {

  /**
   * Notifies once for each pack number added; for example, three scans in a row give three
   * onChange calls. A null or duplicate number is not filtered here.
   */
  @Override
  public void addToPackNoList(String packNo) {
    super.addToPackNoList(packNo);
    onStateChange.onChange();
  }

  @Override
  public void refresh() {
    super.refresh();
    onStateChange.onChange();
  }

  @Override
  public void setInputNum(int inputNum) {
    super.setInputNum(inputNum);
    onStateChange.onChange();
  }

  /**
   * The whole barcode list is replaced in one call and gives one notification, whatever its
   * length.
   */
  @Override
  public void setOneToOneBarcodeSet(List<String> oneToOneBarcodeSet) {
    super.setOneToOneBarcodeSet(oneToOneBarcodeSet);
    onStateChange.onChange();
  }

  @Override
  public void setPdGoods(SalesSupplyOrderDetail pdGoods) {
    super.setPdGoods(pdGoods);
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
  public void setShowGoodsStockNum(boolean showGoodsStockNum) {
    super.setShowGoodsStockNum(showGoodsStockNum);
    onStateChange.onChange();
  }

  @Override
  public void setShowNewGoodsInput(boolean showNewGoodsInput) {
    super.setShowNewGoodsInput(showNewGoodsInput);
    onStateChange.onChange();
  }

  @Override
  public void setToZoneId(int toZoneId) {
    super.setToZoneId(toZoneId);
    onStateChange.onChange();
  }

  /**
   * Toggling the auxiliary-unit flag notifies even when the value does not change.
   */
  @Override
  public void setUseAuxUnit(boolean useAuxUnit) {
    super.setUseAuxUnit(useAuxUnit);
    onStateChange.onChange();
  }

  @Override
  public void setZoneId(int zoneId) {
    super.setZoneId(zoneId);
    onStateChange.onChange();
  }
}
