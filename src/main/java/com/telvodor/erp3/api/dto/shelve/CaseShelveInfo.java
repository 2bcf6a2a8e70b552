/*
 * Carries one case, identified by recId and caseNo, with its use type, defect value, shelf-binding
 * progress (prefix, index, aislenoSize, aisleList, flag) and two goods lists. The fields are
 * package-private, so code in this package can read or write them without the accessors. Only
 * getCaseGoodsList creates a missing list; getDetails and getAisleList may return null. Java
 * serialization of a whole instance succeeds only if the lists and their elements are serializable
 * too.
 */
package com.telvodor.erp3.api.dto.shelve;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The three USE_TYPE constants are 0, 1 and 2. Until setUseType is called, useType reads 0, the
 * same value as USE_TYPE_NONE.
 */
public class CaseShelveInfo implements Serializable {
    /**
     * 无彩盒
     */
    public static final int USE_TYPE_NONE = 0;
    /**
     * 拣货彩盒
     */
    public static final int USE_TYPE_PICK = 1;
    /**
     * 退货彩盒
     */
    public static final int USE_TYPE_BACK = 2;
    /**
     * 暂存架拼接前缀
     */
    String prefix;
    /**
     *当前绑定货架个数
     */
    int index;
    /**
     * 绑定货架前缀个数
     */
    int aislenoSize;
    /**
     * 货架总号列表
     */
    List<String> aisleList;
    /**
     * 绑定后整合提示
     */
    boolean flag;
    /**
     * 当前彩盒绑定规格数
     */
    int goodsNum;
    int recId;
    String caseNo;
    int useType;
    /**
     * 货品列表
     */
    List<CaseGoodsData> details;
    /**
     * 是否已装载商品
     */
    List<CaseGoodsInfo> caseGoodsList;
    /**
     * Here defect is an int, while CollectGoodsSubmitDetailDTO and PositionStockDetail keep defect
     * as a boolean.
     */
    int defect;

    public List<String> getAisleList() {
        return aisleList;
    }

    public int getAislenoSize() {
        return aislenoSize;
    }

    /**
     * On the first call with a null field, this creates and stores an empty ArrayList. The result
     * is therefore never null, and items added to the returned list stay in this object.
     */
    public List<CaseGoodsInfo> getCaseGoodsList() {
        if (caseGoodsList == null) {
            caseGoodsList = new ArrayList<>();
        }
        return caseGoodsList;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public int getDefect() {
        return defect;
    }

    public List<CaseGoodsData> getDetails() {
        return details;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getIndex() {
        return index;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getRecId() {
        return recId;
    }

    public int getUseType() {
        return useType;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setAisleList(List<String> aisleList) {
        this.aisleList = aisleList;
    }

    public void setAislenoSize(int aislenoSize) {
        this.aislenoSize = aislenoSize;
    }

    public void setCaseGoodsList(List<CaseGoodsInfo> caseGoodsList) {
        this.caseGoodsList = caseGoodsList;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public void setDefect(int defect) {
        this.defect = defect;
    }

    public void setDetails(List<CaseGoodsData> details) {
        this.details = details;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
