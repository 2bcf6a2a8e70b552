/*
 * Stream mapping step, shared as one singleton, that sets a shelve detail's quantity to its stock
 * quantity and returns that same object, so the input is changed in place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List;

import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;

import java8.util.function.Function;

final class ShelveGoodsNumFunction implements Function {
    static final ShelveGoodsNumFunction INSTANCE = new ShelveGoodsNumFunction();

    private ShelveGoodsNumFunction() {
    }

    public final Object apply(Object obj) {
        ShelveGoodsDetail shelveGoodsDetail = (ShelveGoodsDetail) obj;
        shelveGoodsDetail.setNum(shelveGoodsDetail.getStockNum());
        return shelveGoodsDetail;
    }
}
