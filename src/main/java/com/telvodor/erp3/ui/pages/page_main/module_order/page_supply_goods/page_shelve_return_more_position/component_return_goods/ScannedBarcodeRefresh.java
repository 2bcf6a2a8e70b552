/*
 * Records a scanned barcode for goods of scan type 1 and raises the shelve quantity by that goods'
 * contain num.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberUtils2;

public final /* synthetic */ class ScannedBarcodeRefresh implements BaseViewModel.StateRefresh {
    public final /* synthetic */ String f$0;
    public final /* synthetic */ SmartGoodsInfoEx f$1;

    public /* synthetic */ ScannedBarcodeRefresh(String str, SmartGoodsInfoEx smartGoodsInfoEx) {
        this.f$0 = str;
        this.f$1 = smartGoodsInfoEx;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        String str = this.f$0;
        SmartGoodsInfoEx smartGoodsInfoEx = this.f$1;
        SalesReturnShelveComponentViewModel.SalesReturnShelveState salesReturnShelveState = (SalesReturnShelveComponentViewModel.SalesReturnShelveState) obj;
        // The barcode list must already exist; adding the barcode here is what later lets
        // onGoodsFound reject the same barcode as a repeat.
        salesReturnShelveState.getScannedBarcodes().add(str);
        // Each recorded barcode adds the contain num, not one: quantity "4" with contain num 1
        // gives "5", and with contain num 12 it gives "16".
        salesReturnShelveState.setQuantity(String.valueOf(NumberUtils2.parseInt(salesReturnShelveState.getQuantity()) + smartGoodsInfoEx.getContainNum()));
        return obj;
    }
}
