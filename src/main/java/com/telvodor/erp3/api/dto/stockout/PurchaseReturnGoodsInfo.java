/*
 * Holds one goods line for a purchase return stock-out. It carries the quantity to send out, the
 * price, several stock and position counts, a serial code with its status, and lists of providers
 * and storage positions. It builds on StockGoodsInfo but keeps its own stock count behind the
 * overridden accessor pair. Every member is a plain getter or setter with no checks, so unset
 * lists stay null and unset counts stay 0.
 */
package com.telvodor.erp3.api.dto.stockout;

import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.local.ProviderInfo;

import java.util.List;

public class PurchaseReturnGoodsInfo extends StockGoodsInfo {

    private int stockOutNum; //出库数量(应还数量)
    private double price;
    /**
     * Backs the overridden getStockNum/setStockNum, so those calls on this object use this field,
     * even through a StockGoodsInfo reference.
     */
    private int stockNum;
    private int positionNum;
    private int positionAvailableNum;
    private int availableNum;
    /**
     * Both lists are stored and returned as the same reference, so a caller that changes a
     * returned list changes this object; they stay null until a setter runs.
     */
    private List<ProviderInfo> providerList;
    private List<PositionInfo> positionList;
    private String scCode ;//外部序列号
    private int scStatus;//序列号状态

    public int getAvailableNum() {
        return availableNum;
    }

    public int getPositionAvailableNum() {
        return positionAvailableNum;
    }

    public List<PositionInfo> getPositionList() {
        return positionList;
    }

    public int getPositionNum() {
        return positionNum;
    }

    public double getPrice() {
        return price;
    }

    public List<ProviderInfo> getProviderList() {
        return providerList;
    }

    public String getScCode() {
        return scCode;
    }

    public int getScStatus() {
        return scStatus;
    }

    /**
     * Overridden so that reads come from this subclass's own stockNum field.
     */
    @Override
    public int getStockNum() {
        return stockNum;
    }

    public int getStockOutNum() {
        return stockOutNum;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public void setPositionAvailableNum(int positionAvailableNum) {
        this.positionAvailableNum = positionAvailableNum;
    }

    public void setPositionList(List<PositionInfo> positionList) {
        this.positionList = positionList;
    }

    public void setPositionNum(int positionNum) {
        this.positionNum = positionNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProviderList(List<ProviderInfo> providerList) {
        this.providerList = providerList;
    }

    public void setScCode(String scCode) {
        this.scCode = scCode;
    }

    public void setScStatus(int scStatus) {
        this.scStatus = scStatus;
    }

    @Override
    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setStockOutNum(int stockOutNum) {
        this.stockOutNum = stockOutNum;
    }

    /**
     * One storage position entry, with a numeric id and a text number. Its two counts share names
     * with the outer class's fields but are separate values, and nothing here sums or compares
     * them.
     */
    public static class PositionInfo{
        private int positionId;
        private String positionNo;
        private int positionAvailableNum;
        private int positionNum;

        public int getPositionAvailableNum() {
            return positionAvailableNum;
        }

        public int getPositionId() {
            return positionId;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public int getPositionNum() {
            return positionNum;
        }

        public void setPositionAvailableNum(int positionAvailableNum) {
            this.positionAvailableNum = positionAvailableNum;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public void setPositionNum(int positionNum) {
            this.positionNum = positionNum;
        }
    }


}
