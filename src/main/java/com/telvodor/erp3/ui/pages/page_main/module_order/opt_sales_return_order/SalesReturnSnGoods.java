/*
 * Serializable record of one serial number on a sales return, with its spec, trade order, type,
 * defect flag and status; @Keep stops code shrinking from removing or renaming it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SalesReturnSnGoods implements Serializable {

    /**
     * Two status codes exposed as constants; the status field itself is a plain int, and its
     * setter accepts any value.
     */
    public final static int SN_STATUS_STOCKOUT = 40;
    public final static int SN_STATUS_SCAN = 41;

    /**
     * Fields are package-private, so code in this package can read and write them without the
     * accessors.
     */
    int recId;
    String sn;
    int snType;
    boolean defect;

    int specId;
    int tradeOrderId;
    int status;


    public int getRecId() {
        return recId;
    }

    public String getSn() {
        return sn;
    }

    public int getSnType() {
        return snType;
    }

    public int getSpecId() {
        return specId;
    }

    public int getStatus() {
        return status;
    }

    public int getTradeOrderId() {
        return tradeOrderId;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeOrderId(int tradeOrderId) {
        this.tradeOrderId = tradeOrderId;
    }
}
