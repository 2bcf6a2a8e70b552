/*
 * Serializable holder for one goods entry, filled through plain setters and read back by the
 * order, basket and pick-order classes in this package. Two getters compute instead of just
 * returning a field. getScCode turns a null code into an empty string and stores it. getStatusStr
 * rebuilds statusStr from pickNum and num whenever scCode is null or empty. So a value passed to
 * setStatusStr survives only while scCode holds text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean;

import com.raizlabs.android.dbflow.StringUtils;

import java.io.Serializable;

public class StallGoodsDetail implements Serializable {

    String barcode;
    String goodsName;
    /**
     * Compared with pickNum in StallPickOrderInfo.isComplete; in StallOrderDetail it is the
     * quantity still to be matched.
     */
    int num;
    int pickNum;
    int recId;
    int specId;
    /**
     * Capitalised field name, so its setter assigns it without this.
     */
    String SpecNo;
    int status;
    String statusStr;
    int stockoutId;
    int type;
    String scCode;

    public String getBarcode() {
        return barcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getNum() {
        return num;
    }

    public int getPickNum() {
        return pickNum;
    }

    public int getRecId() {
        return recId;
    }

    public String getScCode() {
        // Writing the empty string back to the field means later direct reads of scCode also see
        // "" rather than null.
        scCode = scCode == null ? "" : scCode;
        return scCode;
    }

    public int getSpecId() {
        return specId;
    }

    public String getSpecNo() {
        return SpecNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        // Reads the field directly, so both null and "" trigger the rebuild. With pickNum 3 and
        // num 5 the result is "3/5", replacing whatever statusStr held.
        if (StringUtils.isNullOrEmpty(scCode)) {
            statusStr = pickNum + "/" + num;
        }
        return statusStr;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public int getType() {
        return type;
    }

    public void setBarcode( String barcode ) {
        this.barcode = barcode;
    }

    public void setGoodsName( String goodsName ) {
        this.goodsName = goodsName;
    }

    public void setNum( int num ) {
        this.num = num;
    }

    public void setPickNum( int pickNum ) {
        this.pickNum = pickNum;
    }

    public void setRecId( int recId ) {
        this.recId = recId;
    }

    public void setScCode( String scCode ) {
        this.scCode = scCode;
    }

    public void setSpecId( int specId ) {
        this.specId = specId;
    }

    public void setSpecNo( String specNo ) {
        SpecNo = specNo;
    }

    public void setStatus( int status ) {
        this.status = status;
    }

    public void setStatusStr( String statusStr ) {
        this.statusStr = statusStr;
    }

    public void setStockoutId( int stockoutId ) {
        this.stockoutId = stockoutId;
    }

    public void setType( int type ) {
        this.type = type;
    }

}
