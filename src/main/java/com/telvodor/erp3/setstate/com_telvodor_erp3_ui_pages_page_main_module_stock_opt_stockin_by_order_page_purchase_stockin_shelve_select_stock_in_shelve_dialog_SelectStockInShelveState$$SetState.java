/*
 * Extends SelectStockInShelveState so that the goods mask and the purchase goods detail list each
 * notify onStateChange after the parent stores them. goodsMask is forwarded unchanged, with no
 * masking or range check applied here.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_purchase_stockin_shelve_select_stock_in_shelve_dialog_SelectStockInShelveState$$SetState extends SelectStockInShelveState {

    @Override
    public void setGoodsMask(int goodsMask) {
        super.setGoodsMask(goodsMask);
        onStateChange.onChange();
    }

    @Override
    public void setPurchaseGoodDetails(List<PurchaseGoodDetail> purchaseGoodDetails) {
        super.setPurchaseGoodDetails(purchaseGoodDetails);
        onStateChange.onChange();
    }
}
