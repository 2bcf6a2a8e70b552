/*
 * Adds a notification to each of the four DelaySupplyGoodsState mutators: the superclass applies
 * the change, then onStateChange.onChange() runs.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_delay_supply_goods_DelaySupplyGoodsState$$SetState extends DelaySupplyGoodsState {

  @Override
  public void refresh() {
    super.refresh();
    onStateChange.onChange();
  }

  /**
   * A null or repeated number is passed through as is and still notifies.
   */
  @Override
  public void setDistributNo(String distributNo) {
    super.setDistributNo(distributNo);
    onStateChange.onChange();
  }

  @Override
  public void setGoodsShowMask(int goodsShowMask) {
    super.setGoodsShowMask(goodsShowMask);
    onStateChange.onChange();
  }

  @Override
  public void setSupplyGoodsList(
      List<SalesSupplyOrderDetail> supplyGoodsList) {
    super.setSupplyGoodsList(supplyGoodsList);
    onStateChange.onChange();
  }
}
