/*
 * Notifies onStateChange after the superclass has stored the replacement goods-data list, so any
 * listener reads the new list.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_batch_pick_page_show_list_detail_ShowListDetailState$$SetState extends ShowListDetailState {

  @Override
  public void setGoodsDataList(
      List<SalesPickGoodsData> goodsDataList) {
    super.setGoodsDataList(goodsDataList);
    onStateChange.onChange();
  }
}
