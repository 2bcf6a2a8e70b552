/*
 * Applies the result of a goods scan of type 1: it records the barcode and adds the goods' contain
 * number to the quantity. The view model checks for a repeated barcode before it creates this
 * refresh.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberParser;

final class ScanGoodsRefresh implements BaseViewModel.StateRefresh {
    private final String barcode;
    private final SmartGoodsInfoEx goods;

    ScanGoodsRefresh(String barcode, SmartGoodsInfoEx goods) {
        this.barcode = barcode;
        this.goods = goods;
    }

    @Override
    public Object onRefresh(Object originState) {
        SalesUpShelveComponentViewModel.ComponentState state = (SalesUpShelveComponentViewModel.ComponentState) originState;
        // Records the barcode first, so that a second scan of the same code is refused. The
        // scanned list must not be null at this point.
        state.getScannedBarcodes().add(barcode);
        state.setQuantity(String.valueOf(NumberParser.parseInt(state.getQuantity()) + goods.getContainNum()));

        return state;
    }
}
