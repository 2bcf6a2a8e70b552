/*
 * Adds a notification to the two ArchiveListState mutators and overrides the goods-name getter
 * without one, so only writes reach onStateChange.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_supply_goods_by_zone_page_step_shelve_up_zone_page_step_shelve_up_zone_goods_up_up_archive_list_ArchiveListState$$SetState extends ArchiveListState {

  @Override
  public String getGoodsName(SalesSupplyOrderDetail pickGoods) {
    // A read signals no change: each shown row reads the name whenever the state is published.
    return super.getGoodsName(pickGoods);
  }

  /**
   * The superclass recomputes the mask before onChange, so the listener reads the refreshed mask.
   */
  @Override
  public void refreshGoodsMask() {
    super.refreshGoodsMask();
    onStateChange.onChange();
  }

  @Override
  public void setGoodsList(
      List<SalesSupplyOrderDetail> goodsList) {
    super.setGoodsList(goodsList);
    onStateChange.onChange();
  }
}
