/*
 * Serializable holder for one case's shelving data: counts of goods and defects, the case number,
 * two lists of goods entries, a record id and a use type coded by the USE_TYPE_* constants. It
 * only stores and returns values through plain getters and setters. Nothing here computes or
 * validates them, so callers must keep goodsNum, defect and the lists consistent themselves.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;
import java.util.List;

public class CaseShelveInfo implements Serializable{
    int index;
    int goodsNum; // 商品数
    int defect; // 次品数
    String caseNo; // 箱号
    /**
     * Null until setDetails is called; the setter keeps the caller's list object itself, not a
     * copy.
     */
    List<SalesBatchPickGoodsDetail> details; // 商品信息
    String prefix;
    int recId;
    int useType; // 见 USE_TYPE_* 常量

    List<CaseGoodsInfo> caseGoodsList;
    boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * useType takes one of these values; since int fields start at 0, an object never given a use
     * type reads as USE_TYPE_NONE.
     */
    public static final int USE_TYPE_NONE = 0;
    public static final int USE_TYPE_PICK = 1;
    public static final int USE_TYPE_BACK = 2;

    public int getRecId() {
        return recId;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getDefect() {
        return defect;
    }

    public void setDefect(int defect) {
        this.defect = defect;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public List<SalesBatchPickGoodsDetail> getDetails() {
        return details;
    }

    public void setDetails(List<SalesBatchPickGoodsDetail> details) {
        this.details = details;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public List<CaseGoodsInfo> getCaseGoodsList() {
        return caseGoodsList;
    }

    public void setCaseGoodsList(List<CaseGoodsInfo> caseGoodsList) {
        this.caseGoodsList = caseGoodsList;
    }
}
