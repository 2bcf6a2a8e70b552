/*
 * A serializable holder of three strings that identify an order: a logistics number, a pick list
 * sequence and a source order number. Each is null until set.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;

public class ExceptionOrder implements Serializable {
    private String logisticsNo;
    /**
     * Kept as text, not a number, and no parsing is done here.
     */
    private String picklistSeq;
    private String srcOrderNo;

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getPicklistSeq() {
        return picklistSeq;
    }

    public String getSrcOrderNo() {
        return srcOrderNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setPicklistSeq(String picklistSeq) {
        this.picklistSeq = picklistSeq;
    }

    public void setSrcOrderNo(String srcOrderNo) {
        this.srcOrderNo = srcOrderNo;
    }
}
