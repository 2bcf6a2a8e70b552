/*
 * Gathers the data for a return-goods order: buyer and customer, receiver contact, return
 * logistics, remarks and the returned goods list. Values are kept exactly as set, with no checks
 * between them.
 */
package com.telvodor.erp3.api.dto.stockin;

import java.io.Serializable;
import java.util.List;

public class ReturnGoodsOrder implements Serializable {
    /**
     * Held separately from remark, and no method copies or merges one into the other.
     */
    private String rawCsRemark;
    private String remark;
    /**
     * A primitive boolean, so it reads false until set true.
     */
    private boolean tradeLogistics;
    /**
     * Null until setGoodsList. The setter keeps the caller's list itself, so edits to that list
     * after the call are seen here.
     */
    private List<ReturnGoods> goodsList;
    private String buyerNick;
    private String returnLogisticsName;
    /**
     * An int that defaults to 0 when never set.
     */
    private int customerId;
    /**
     * Stored as free text with no format check.
     */
    private String receiverMobile;
    private String receiverName;

    public String getRawCsRemark() {
        return rawCsRemark;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isTradeLogistics() {
        return tradeLogistics;
    }

    public List<ReturnGoods> getGoodsList() {
        return goodsList;
    }

    public String getBuyerNick() {
        return buyerNick;
    }

    public String getReturnLogisticsName() {
        return returnLogisticsName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }
    public void setRawCsRemark(String rawCsRemark) {
        this.rawCsRemark = rawCsRemark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTradeLogistics(boolean tradeLogistics) {
        this.tradeLogistics = tradeLogistics;
    }

    public void setGoodsList(List<ReturnGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setBuyerNick(String buyerNick) {
        this.buyerNick = buyerNick;
    }

    public void setReturnLogisticsName(String returnLogisticsName) {
        this.returnLogisticsName = returnLogisticsName;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

}
