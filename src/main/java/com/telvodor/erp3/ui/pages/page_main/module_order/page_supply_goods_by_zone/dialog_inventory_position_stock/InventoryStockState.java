/*
 * Keeps the goods line, its display mask and the text field controller for the stock dialog.
 * initState fills the field with the goods' stock number and focuses it, and
 * InventoryStockViewModel reads the field back when the dialog is closed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

public class InventoryStockState extends BaseState {

  private EditTextController editTextController = new EditTextController();
  private SalesSupplyOrderDetail mGoodsInfo;
  private int mGoodsMask;

  public EditTextController getEditTextController() {
    return editTextController;
  }

  public SalesSupplyOrderDetail getGoodsInfo() {
    return mGoodsInfo;
  }

  /**
   * Formats the goods passed in, not necessarily the stored one, with the mask from the arguments;
   * null goods give null.
   */
  public String getGoodsName(SalesSupplyOrderDetail goodsInfo) {
    if (goodsInfo == null) {
      return null;
    }
    return GoodsInfoUtils.getInfo(mGoodsMask, goodsInfo);
  }

  @Override
  protected void initState(Bundle arguments) {
    mGoodsInfo = (SalesSupplyOrderDetail) arguments.getSerializable("goods");
    mGoodsMask = arguments.getInt("mask");
    // Prefilling happens here, so the field starts with the current stock number instead of being
    // empty.
    editTextController.setText(String.valueOf(mGoodsInfo.getStockNum()));
    editTextController.requestFocus();
  }

  public void setEditTextController(EditTextController editTextController) {
    this.editTextController = editTextController;
  }

  public void setGoodsInfo(SalesSupplyOrderDetail goodsInfo) {
    mGoodsInfo = goodsInfo;
  }
}
