/*
 * Holds one box line: spec, batch, expiry date, pack number and a num count. The plain fields have
 * no defaults beyond Java's, which are 0 for the ints and null for the strings.
 */
package com.telvodor.erp3.api.dto.stock;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BoxGoodsDetailDTO implements Serializable {

    private int batchId;
    private int specId;
    private String expireDate;
    private String packNo;
    private int num;

    public int getBatchId() {
        return batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getNum() {
        return num;
    }

    public String getPackNo() {
        return packNo;
    }

    public int getSpecId() {
        return specId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }
}
