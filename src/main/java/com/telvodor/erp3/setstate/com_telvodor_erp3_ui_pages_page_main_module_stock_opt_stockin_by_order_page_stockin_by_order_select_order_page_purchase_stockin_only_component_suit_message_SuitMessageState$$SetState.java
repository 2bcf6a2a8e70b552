/*
 * Makes the two SuitMessageState setters notify the inherited onStateChange listener after the
 * base class stores the goods name or the suit goods list. Base setters not overridden here get no
 * notification from this class.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_select_order_page_purchase_stockin_only_component_suit_message_SuitMessageState$$SetState
        extends SuitMessageState {
	@Override
    public void setGoodsName(String goodsName) {
        super.setGoodsName(goodsName);
        onStateChange.onChange();
    }

	@Override
    public void setSuitGoodsList(List<GoodsNumInfo> suitGoodsList) {
        super.setSuitGoodsList(suitGoodsList);
        onStateChange.onChange();
    }
}
