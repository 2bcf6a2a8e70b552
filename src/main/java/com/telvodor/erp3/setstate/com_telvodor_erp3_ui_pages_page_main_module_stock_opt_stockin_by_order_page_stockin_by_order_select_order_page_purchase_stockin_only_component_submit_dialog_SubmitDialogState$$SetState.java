/*
 * Adds a change notification to the four SubmitDialogState setters. Each one stores its value
 * through the base class and then calls onStateChange.onChange, so a caller that sets goods kind,
 * goods count, quick consign and remark in turn triggers four notifications.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_select_order_page_purchase_stockin_only_component_submit_dialog_SubmitDialogState$$SetState
        extends SubmitDialogState {
	@Override
    public void setGoodsKind(int goodsKind) {
        super.setGoodsKind(goodsKind);
        onStateChange.onChange();
    }

	@Override
    public void setGoodsNum(int goodsNum) {
        super.setGoodsNum(goodsNum);
        onStateChange.onChange();
    }

	@Override
    public void setOpenQuickConsign(boolean openQuickConsign) {
        super.setOpenQuickConsign(openQuickConsign);
        onStateChange.onChange();
    }

	@Override
    public void setRemark(String remark) {
        super.setRemark(remark);
        onStateChange.onChange();
    }
}
