/*
 * Adds a change notification to each overridden SmartReturnOrderState method: the superclass call
 * applies the change, then the inherited onStateChange.onChange() tells the listener. Because of
 * that order, the listener always sees the new values and never the old ones. Setters and the
 * argument-free check, put and refresh methods are handled the same way. onStateChange must be
 * assigned before the first call; if it is null, each method throws NullPointerException after its
 * change has already been applied.
 */
package com.telvodor.erp3.setstate;

import android.widget.RadioGroup;

import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stockin.ReturnGoods;
import com.telvodor.erp3.api.dto.stockin.ReturnGoodsOrder;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState;

import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own, so all state stays in SmartReturnOrderState; only the methods
 * overridden here gain a notification.
 */
public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_sales_return_order_page_smart_return_order_SmartReturnOrderState$$SetState extends SmartReturnOrderState {

  /**
   * If the superclass call throws, the exception propagates before onChange, so the listener is
   * not told about a change that failed.
   */
  @Override
  public void checkOpenDefectNormal() {
    super.checkOpenDefectNormal();
    onStateChange.onChange();
  }

  @Override
  public void checkPrintBarcode() {
    super.checkPrintBarcode();
    onStateChange.onChange();
  }

  @Override
  public void checkScanWeakSn() {
    super.checkScanWeakSn();
    onStateChange.onChange();
  }

  /**
   * Argument-free methods like this one notify every time, even when the superclass call leaves
   * every value as it was.
   */
  @Override
  public void putReturnNum() {
    super.putReturnNum();
    onStateChange.onChange();
  }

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
   * No comparison with the previous value is made, so setting the same boolean twice in a row
   * gives two notifications.
   */
  @Override
  public void setBoxFocus(boolean boxFocus) {
    super.setBoxFocus(boxFocus);
    onStateChange.onChange();
  }

  @Override
  public void setClickControl(boolean clickControl) {
    super.setClickControl(clickControl);
    onStateChange.onChange();
  }

  @Override
  public void setCurrentLogisticsNo(String currentLogisticsNo) {
    super.setCurrentLogisticsNo(currentLogisticsNo);
    onStateChange.onChange();
  }

  @Override
  public void setExistRefundOrder(boolean existRefundOrder) {
    super.setExistRefundOrder(existRefundOrder);
    onStateChange.onChange();
  }

  @Override
  public void setFlagTypeIndex(int flagTypeIndex) {
    super.setFlagTypeIndex(flagTypeIndex);
    onStateChange.onChange();
  }

  @Override
  public void setGoodsMask(int goodsMask) {
    super.setGoodsMask(goodsMask);
    onStateChange.onChange();
  }

  /**
   * The list reference goes to the superclass untouched; this override checks neither null nor
   * empty, and both still trigger onChange.
   */
  @Override
  public void setGoodsOrderList(
      List<ReturnGoodsOrder> goodsOrderList) {
    super.setGoodsOrderList(goodsOrderList);
    onStateChange.onChange();
  }

  @Override
  public void setGoodsSnType() {
    super.setGoodsSnType();
    onStateChange.onChange();
  }

  @Override
  public void setGoodsTogetherList(
      List<ReturnGoods> goodsTogetherList) {
    super.setGoodsTogetherList(goodsTogetherList);
    onStateChange.onChange();
  }

  /**
   * Storing a listener object also counts as a state change and triggers a notification.
   */
  @Override
  public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
    super.setOnCheckedChangeListener(onCheckedChangeListener);
    onStateChange.onChange();
  }

  @Override
  public void setPickZoneIdList(List<Integer> pickZoneIdList) {
    super.setPickZoneIdList(pickZoneIdList);
    onStateChange.onChange();
  }

  @Override
  public void setReturnFilerLogisticsNo(String returnFilerLogisticsNo) {
    super.setReturnFilerLogisticsNo(returnFilerLogisticsNo);
    onStateChange.onChange();
  }

  @Override
  public void setReturnFlag(int returnFlag) {
    super.setReturnFlag(returnFlag);
    onStateChange.onChange();
  }

  @Override
  public void setShowDefect(boolean showDefect) {
    super.setShowDefect(showDefect);
    onStateChange.onChange();
  }

  @Override
  public void setShowExistMorePosition(boolean showExistMorePosition) {
    super.setShowExistMorePosition(showExistMorePosition);
    onStateChange.onChange();
  }

  @Override
  public void setShowMorePosition(boolean showMorePosition) {
    super.setShowMorePosition(showMorePosition);
    onStateChange.onChange();
  }

  @Override
  public void setSmartStockInSaveCode(String smartStockInSaveCode) {
    super.setSmartStockInSaveCode(smartStockInSaveCode);
    onStateChange.onChange();
  }

  /**
   * Replacing the map notifies once, but editing entries of a map that is already stored does not
   * pass through this override and notifies nothing.
   */
  @Override
  public void setSpecIdToPositionMap(
      Map<Integer, StockSpecInfo> specIdToPositionMap) {
    super.setSpecIdToPositionMap(specIdToPositionMap);
    onStateChange.onChange();
  }

  @Override
  public void setWarehouseSelection(int warehouseSelection) {
    super.setWarehouseSelection(warehouseSelection);
    onStateChange.onChange();
  }
}
