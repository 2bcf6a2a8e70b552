/*
 * Serializable data holder for one SC code stock-in or stock-out detail line. It carries the spec,
 * the SC code, a quantity, numeric type and status values, and a status text, each with a getter
 * and setter. Being Serializable lets it travel in a Bundle or an Intent extra.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity;

import java.io.Serializable;

/**
 * <p>
 * sc码出入库明细
 */
public class DetailsVO implements Serializable {

    private int specId;
    private String specNo;
    private String goodsName;
    private String scCode;
    private int num;
    private int type;
    /**
     * status and statusStr are set independently; nothing here keeps the text in step with the
     * number.
     */
    private int status;
    private String statusStr;

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getSpecNo() {
        return specNo;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getScCode() {
        return scCode;
    }

    public void setScCode(String scCode) {
        this.scCode = scCode;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
