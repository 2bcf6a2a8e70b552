/*
 * Serializable carrier for one trade's shipping view. It holds the trade number, the receiver
 * name, area and address, and the logistics name and number as strings. It also holds integer ids
 * for the warehouse, the stockout, the logistics and a logistics order record, plus an integer
 * status and a multi flag. Each field has only a plain getter and setter with no checks, so the
 * object holds whatever the caller last set. Unset ints read as 0, the flag as false and strings
 * as null.
 */
package com.telvodor.erp3.api.dto_pure.stockout;

import java.io.Serializable;

public class TradInfoDTO implements Serializable {
    private String tradeNo;
    private String receiverArea;
    private String logisticsNo;
    private String receiverAddress;
    private String receiverName;
    private String logisticsName;
    private int warehouseId;
    /**
     * Status is a raw int; this class neither defines nor checks its values.
     */
    private int status;
    private int stockoutId;
    private int logisticsId;
    /**
     * Read through isMulti, the JavaBeans form for a boolean property, rather than a get-prefixed
     * accessor.
     */
    private boolean multi;
    /**
     * Stored separately from logisticsId; each is set on its own and nothing here keeps the two
     * consistent.
     */
    private int logisticsOrderRecId;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public int getStatus() {
        return status;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public boolean isMulti() {
        return multi;
    }

    public int getLogisticsOrderRecId() {
        return logisticsOrderRecId;
    }
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setReceiverArea(String receiverArea) {
        this.receiverArea = receiverArea;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public void setLogisticsOrderRecId(int logisticsOrderRecId) {
        this.logisticsOrderRecId = logisticsOrderRecId;
    }

}
