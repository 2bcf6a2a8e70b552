/*
 * Serializable record of one logistics entry: name and number strings plus integer print status,
 * tag, record id and logistics id, each reached through a plain getter and setter. Int fields
 * default to 0 and strings to null until set, so a reader cannot tell an unset id from one set to
 * zero.
 */
package com.telvodor.erp3.api.dto_pure.stockout;

import java.io.Serializable;

public class MoreLogisticsDetailDto implements Serializable {
    private String logisticsName;
    private String logisticsNo;
    /**
     * Kept as a raw int; this class defines and checks no values, so any int is accepted.
     */
    private int logisticsPrintStatus;
    private int tag;
    private int recId;
    private int logisticsId;

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public int getLogisticsPrintStatus() {
        return logisticsPrintStatus;
    }

    public void setLogisticsPrintStatus(int logisticsPrintStatus) {
        this.logisticsPrintStatus = logisticsPrintStatus;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getRecId() {
        return recId;
    }

    public int getLogisticsId() {
        return logisticsId;
    }
    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

}
