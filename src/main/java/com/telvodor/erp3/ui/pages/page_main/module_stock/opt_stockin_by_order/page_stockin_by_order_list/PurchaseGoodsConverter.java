/*
 * Wraps a static routine of OldStockinListFragment as a java8 Function: apply passes each
 * PurchaseGoodDetail to that routine and returns the same object, so it fits wherever a Function
 * is expected. A single shared INSTANCE is exposed and the private constructor allows no other.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;

import java8.util.function.Function;

public final class PurchaseGoodsConverter implements Function<PurchaseGoodDetail, PurchaseGoodDetail> {

    public final static PurchaseGoodsConverter INSTANCE = new PurchaseGoodsConverter();

    private PurchaseGoodsConverter() {}

    @Override
    public PurchaseGoodDetail apply(PurchaseGoodDetail purchaseGoodDetail) {
        OldStockinListFragment.access$4800(purchaseGoodDetail);
        return purchaseGoodDetail;
    }
}
