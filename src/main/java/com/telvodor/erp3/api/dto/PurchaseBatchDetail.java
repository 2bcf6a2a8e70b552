/*
 * Adds three input controllers to a stock detail row: stock-in count, box count and position. Each
 * is created once per instance and has no setter, so the instances never change.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.utils.EditTextController;

/**
 * 批量入库请求参数的子项
 */
public class PurchaseBatchDetail extends StockDetail {

    private EditTextController stockinNumController = new EditTextController();

    private EditTextController boxNumController = new EditTextController();

    private EditTextController positionController = new EditTextController() ;

    public EditTextController getBoxNumController() {
        return boxNumController;
    }

    public EditTextController getPositionController() {
        return positionController;
    }

    public EditTextController getStockinNumController() {
        return stockinNumController;
    }
}
