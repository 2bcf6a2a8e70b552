/*
 * Describes one trade order during picking and packing as a serializable bean: order and stockout
 * identifiers, goods detail lines, suite goods, unique numbers, examination counts, package and
 * operator data, and logistics numbers. Each field is reached only through a plain getter and
 * setter with no checks, copies or defaults, so strings and lists stay null and ints stay 0 until
 * set. Unlike SalesSinglePickData, the buyerMessage and csRemark getters here return null when
 * nothing was set.
 */
package com.telvodor.erp3.api.dto.pick;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.UniqueNo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TradeDetailInfo implements Serializable {

    /**
     * 固定筐装箱中该单所在筐位
     */
    private int basketIndex;
    /**
     * 买家留言
     */
    private String buyerMessage;
    /**
     * Stored as an int code; the setter accepts any value, and nothing in this class interprets
     * it.
     */
    private int consignStatus;
    /**
     * 客服备注
     */
    private String csRemark;
    private List<PickGoodsData> details;
    /**
     * examinedNum and notExamineNum are set independently; nothing here keeps their sum equal to
     * any count of details, so callers that update one must update the other themselves.
     */
    private int examinedNum;
    private String examiner;
    private int notExamineNum;
    /**
     * Each element is a String-to-String map whose keys are not fixed by this class, so readers
     * must agree on the key names with whoever filled the list.
     */
    private List<Map<String, String>> operatorInfo;
    private int packageId;
    private String packageName;
    private int packagerId;
    private int pickerId;

    /**
     * 顺序关联物流单号
     */
    private List<String> picklistLogisticsNoSeq;

    /**
     * 是否指定批次
     */
    private boolean specifyBatch;

    /**
     * 进入电子面单备打时的物流单号
     */
    private String startLogisticsNo;

    /**
     * 发货单id
     */
    private int stockoutId;
    /**
     * 合并发货单id
     */
    private List<Integer> stockoutIdList;

    /**
     * A String held apart from the int stockoutId; no code here keeps the two consistent.
     */
    private String stockoutNo;
    private List<GoodsInfo> suiteList;
    private String tradeNo;
    /**
     * Like the other lists, stored and returned as the same instance, and null until
     * setUniqueNoList is called.
     */
    private List<UniqueNo> uniqueNoList;

    public int getBasketIndex() {
        return this.basketIndex;
    }

    public String getBuyerMessage() {
        return this.buyerMessage;
    }

    public int getConsignStatus() {
        return this.consignStatus;
    }

    public String getCsRemark() {
        return this.csRemark;
    }

    /**
     * Returns the list that setDetails received, not a copy; edits made through it change this
     * object, and it is null when never set.
     */
    public List<PickGoodsData> getDetails() {
        return this.details;
    }

    public int getExaminedNum() {
        return this.examinedNum;
    }

    public String getExaminer() {
        return this.examiner;
    }

    public int getNotExamineNum() {
        return this.notExamineNum;
    }

    public List<Map<String, String>> getOperatorInfo() {
        return this.operatorInfo;
    }

    public int getPackageId() {
        return this.packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getPackagerId() {
        return this.packagerId;
    }

    public int getPickerId() {
        return this.pickerId;
    }

    /**
     * Returns the caller's list unchanged, so element order is exactly the order the setter's
     * input had; nothing here sorts or checks it.
     */
    public List<String> getPicklistLogisticsNoSeq() {
        return this.picklistLogisticsNoSeq;
    }

    public String getStartLogisticsNo() {
        return this.startLogisticsNo;
    }

    public int getStockoutId() {
        return this.stockoutId;
    }

    /**
     * Separate from getStockoutId: setting one never updates the other, and nothing here requires
     * stockoutId to appear in this list.
     */
    public List<Integer> getStockoutIdList() {
        return this.stockoutIdList;
    }

    public String getStockoutNo() {
        return this.stockoutNo;
    }

    public List<GoodsInfo> getSuiteList() {
        return this.suiteList;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    public boolean isSpecifyBatch() {
        return this.specifyBatch;
    }

    public void setBasketIndex(int basketIndex) {
        this.basketIndex = basketIndex;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public void setConsignStatus(int consignStatus) {
        this.consignStatus = consignStatus;
    }

    public void setCsRemark(String csRemark) {
        this.csRemark = csRemark;
    }

    public void setDetails(List<PickGoodsData> details) {
        this.details = details;
    }

    public void setExaminedNum(int examinedNum) {
        this.examinedNum = examinedNum;
    }

    public void setExaminer(String examiner) {
        this.examiner = examiner;
    }

    public void setNotExamineNum(int notExamineNum) {
        this.notExamineNum = notExamineNum;
    }

    public void setOperatorInfo(List<Map<String, String>> operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagerId(int packagerId) {
        this.packagerId = packagerId;
    }

    public void setPickerId(int pickerId) {
        this.pickerId = pickerId;
    }

    public void setPicklistLogisticsNoSeq(List<String> picklistLogisticsNoSeq) {
        this.picklistLogisticsNoSeq = picklistLogisticsNoSeq;
    }

    public void setSpecifyBatch(boolean specifyBatch) {
        this.specifyBatch = specifyBatch;
    }

    public void setStartLogisticsNo(String startLogisticsNo) {
        this.startLogisticsNo = startLogisticsNo;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setStockoutIdList(List<Integer> stockoutIdList) {
        this.stockoutIdList = stockoutIdList;
    }

    public void setStockoutNo(String stockoutNo) {
        this.stockoutNo = stockoutNo;
    }

    public void setSuiteList(List<GoodsInfo> suiteList) {
        this.suiteList = suiteList;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public List<UniqueNo> getUniqueNoList() {
        return uniqueNoList;
    }

    public void setUniqueNoList(List<UniqueNo> uniqueNoList) {
        this.uniqueNoList = uniqueNoList;
    }
}
