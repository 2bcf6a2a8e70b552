/*
 * Applies the result of a goods scan of any scan type other than 1 by adding the goods' contain
 * number to the quantity text. No barcode is recorded, so repeated scans keep adding.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberParser;

final class SetGoodsRefresh implements BaseViewModel.StateRefresh {
    private final SmartGoodsInfoEx goods;

    SetGoodsRefresh(SmartGoodsInfoEx goods) {
        this.goods = goods;
    }

    @Override
    public Object onRefresh(Object originState) {
        SalesUpShelveComponentViewModel.ComponentState state = (SalesUpShelveComponentViewModel.ComponentState) originState;
        // For example, a quantity of "2" and a contain number of 6 give "8".
        state.setQuantity(String.valueOf(NumberParser.parseInt(state.getQuantity()) + goods.getContainNum()));

        return state;
    }
}
