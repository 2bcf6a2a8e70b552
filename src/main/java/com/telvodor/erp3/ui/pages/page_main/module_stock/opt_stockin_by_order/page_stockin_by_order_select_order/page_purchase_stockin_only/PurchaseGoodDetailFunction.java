/*
 * A stateless singleton java8 Function: apply casts its argument to PurchaseGoodDetail, passes it
 * to PurchaseStockinOnlyViewModel.access$4800 and returns that same object, so it can serve as a
 * map step in a stream.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;

import java8.util.function.Function;

public final class PurchaseGoodDetailFunction implements Function {
    public static final PurchaseGoodDetailFunction $instance = new PurchaseGoodDetailFunction();

    private PurchaseGoodDetailFunction() {
    }

    @Override // java8.util.function.Function
    public final Object apply(Object obj) {
        // The cast throws ClassCastException for anything that is not a PurchaseGoodDetail.
        PurchaseGoodDetail detail = (PurchaseGoodDetail) obj;
        PurchaseStockinOnlyViewModel.access$4800(detail);
        return detail;
    }
}
