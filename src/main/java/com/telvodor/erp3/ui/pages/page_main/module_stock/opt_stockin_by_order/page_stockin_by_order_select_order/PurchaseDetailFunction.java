/*
 * Supplies one shared, stateless Function instance. Its apply casts each input to
 * PurchaseGoodDetail, passes it to a static StockInSelectOrderViewModel helper for that helper's
 * side effect, and returns the same object unchanged. An input of any other type throws
 * ClassCastException.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;

import java8.util.function.Function;

public final /* synthetic */ class PurchaseDetailFunction implements Function {
    public static final /* synthetic */ PurchaseDetailFunction INSTANCE = new PurchaseDetailFunction();

    private /* synthetic */ PurchaseDetailFunction() {
    }

    @Override // java8.util.function.Function
    public final Object apply(Object obj) {
        StockInSelectOrderViewModel.lambda$purchaseDetail2StockDetail$0((PurchaseGoodDetail) obj);
        return obj;
    }
}
