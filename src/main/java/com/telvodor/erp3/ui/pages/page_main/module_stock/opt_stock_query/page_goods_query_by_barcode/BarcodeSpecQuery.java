/*
 * Contract for asking a page to run a stock lookup of a barcode restricted to one spec id.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode;

public interface BarcodeSpecQuery {
    void queryBarcodeSpec(String signBarcode, int boxSpecId);
}
