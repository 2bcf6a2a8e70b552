/*
 * Raises the shelve quantity by a found goods' contain num, for goods that onGoodsFound does not
 * track by barcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberUtils2;

public final /* synthetic */ class ScannedGoodsRefresh implements BaseViewModel.StateRefresh {
    /**
     * The goods result chosen by spec match; only its contain num is read.
     */
    public final /* synthetic */ SmartGoodsInfoEx f$0;

    public /* synthetic */ ScannedGoodsRefresh(SmartGoodsInfoEx smartGoodsInfoEx) {
        this.f$0 = smartGoodsInfoEx;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        SmartGoodsInfoEx smartGoodsInfoEx = this.f$0;
        SalesReturnShelveComponentViewModel.SalesReturnShelveState salesReturnShelveState = (SalesReturnShelveComponentViewModel.SalesReturnShelveState) obj;
        // No barcode is recorded, so scanning the same barcode again adds again; two scans with
        // contain num 10 take "0" to "20".
        salesReturnShelveState.setQuantity(String.valueOf(NumberUtils2.parseInt(salesReturnShelveState.getQuantity()) + smartGoodsInfoEx.getContainNum()));
        return obj;
    }
}
