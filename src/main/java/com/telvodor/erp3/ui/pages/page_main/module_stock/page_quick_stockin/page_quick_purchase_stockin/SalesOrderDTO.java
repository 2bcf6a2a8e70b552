/*
 * Holds four order counts as int fields with getters and setters. @Keep stops code shrinking from
 * removing or renaming the class, so its members keep their written names.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

import androidx.annotation.Keep;

@Keep
public class SalesOrderDTO {

    /**
     * Each count is 0 until its setter is called.
     */
    private int lackStockOrderCount;
    private int queueingOrderCount;
    private int waitCheckOrderCount;
    private int waitManOrderCount;

    public int getLackStockOrderCount() {
        return lackStockOrderCount;
    }

    public int getQueueingOrderCount() {
        return queueingOrderCount;
    }

    public int getWaitCheckOrderCount() {
        return waitCheckOrderCount;
    }

    public int getWaitManOrderCount() {
        return waitManOrderCount;
    }


    public void setLackStockOrderCount(int lackStockOrderCount) {
        this.lackStockOrderCount = lackStockOrderCount;
    }

    public void setQueueingOrderCount(int queueingOrderCount) {
        this.queueingOrderCount = queueingOrderCount;
    }

    public void setWaitCheckOrderCount(int waitCheckOrderCount) {
        this.waitCheckOrderCount = waitCheckOrderCount;
    }

    public void setWaitManOrderCount(int waitManOrderCount) {
        this.waitManOrderCount = waitManOrderCount;
    }
}
