/*
 * Stateless singleton function that passes each PickGoodsData to
 * StockoutByOrderGoodsFragment.updatePickGoodsData and returns the same reference it received, so
 * it can serve as a mapping step.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods;

import com.telvodor.erp3.api.dto.pick.PickGoodsData;

import java8.util.function.Function;

public final class StockoutPickGoodsFunction implements Function {
    public static final StockoutPickGoodsFunction INSTANCE = new StockoutPickGoodsFunction();

    private StockoutPickGoodsFunction() {
    }

    @Override // java8.util.function.Function
    public Object apply(Object obj) {
        // The cast throws ClassCastException for any argument that is not a PickGoodsData.
        StockoutByOrderGoodsFragment.updatePickGoodsData((PickGoodsData) obj);
        return obj;
    }
}
