/*
 * Holds one returned goods line for stock-in: batch, refund and input quantities for normal and
 * defect units, warehouse and position ids, the linked trade order, serial numbers kept apart for
 * normal and defect units, and a list of per-trade-order goods counts. getBatchNo and
 * getExpireDate depend on batchId: when it is negative they overwrite their fields with a resource
 * string, so reading them can change the object. The two serial-number getters create their lists
 * on first read, and the per-order list starts empty.
 */
package com.telvodor.erp3.api.dto.stockin;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.utils.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReturnGoods extends GoodsInfo implements Serializable, Cloneable{

    private String batchNo;
    private String expireDate;
    private int batchId;
    private String refundTypeInfo;
    private int inputNum;
    private int inputDefectNum;
    private int warehouseId;
    private String warehouseName;
    private int positionId;
    private String positionNo;
    private int tradeOrderId;
    private int returnPositionId;
    private int returnDefectPositionId;
    private List<String> snCodeList;
    private List<String> snCodeListForDefect;
    private int refundNum;
    private int refundOrderGoodsNum;

    private int receiverMobile;

    private int actualWaitStockinNum;

    /**
     * Starts as an empty list, so getOrderContainNumList returns a list that can be added to
     * unless setOrderContainNumList stored null.
     */
    private List<TradeOrderContainNum> mOrderContainNumList =new ArrayList<>();


    public int getActualWaitStockinNum() {
        return actualWaitStockinNum;
    }

    public int getBatchId() {
        return batchId;
    }

    public String getBatchNo() {
        // For batchId below 0 the resource string is written into batchNo and returned. Example:
        // with batchId -1 the call stores and returns that string; after setBatchId(3) the field
        // still holds it until setBatchNo replaces it. A batchId of 0 returns the stored value
        // unchanged.
        if (batchId < 0) {
            return batchNo = ResourceUtils.getString(R.string.batchId_no_num);
        }
        return batchNo;
    }

    public String getExpireDate() {
        // Same rule as getBatchNo, done as an assignment followed by the return; for batchId 0 or
        // above the stored expireDate comes back, which may be null.
        if (batchId < 0) {
            expireDate = ResourceUtils.getString(R.string.batchId_no_num);
        }
        return expireDate;
    }

    public int getInputDefectNum() {
        return inputDefectNum;
    }

    public int getInputNum() {
        return inputNum;
    }

    public List<TradeOrderContainNum> getOrderContainNumList() {
        return mOrderContainNumList;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public int getReceiverMobile() {
        return receiverMobile;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public int getRefundOrderGoodsNum() {
        return refundOrderGoodsNum;
    }

    public String getRefundTypeInfo() {
        return refundTypeInfo;
    }

    public int getReturnDefectPositionId() {
        return returnDefectPositionId;
    }

    public int getReturnPositionId() {
        return returnPositionId;
    }

    public List<String> getSnCodeList() {
        // The created list is kept in the field, so serial numbers added to it stay in this
        // object.
        if (snCodeList == null) {
            snCodeList = new ArrayList<>();
        }
        return snCodeList;
    }

    public List<String> getSnCodeListForDefect() {
        // Defect-unit serial numbers live in a list separate from getSnCodeList, created and kept
        // the same way.
        if (snCodeListForDefect == null) {
            snCodeListForDefect = new ArrayList<>();
        }
        return snCodeListForDefect;
    }

    public int getTradeOrderId() {
        return tradeOrderId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setActualWaitStockinNum(int actualWaitStockinNum) {
        this.actualWaitStockinNum = actualWaitStockinNum;
    }

    /**
     * Only batchId changes here; batchNo and expireDate keep whatever their getters last wrote.
     */
    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setInputDefectNum(int inputDefectNum) {
        this.inputDefectNum = inputDefectNum;
    }

    public void setInputNum(int inputNum) {
        this.inputNum = inputNum;
    }

    public void setOrderContainNumList(List<TradeOrderContainNum> mOrderContainNumList) {
        this.mOrderContainNumList = mOrderContainNumList;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setReceiverMobile(int receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundOrderGoodsNum(int refundOrderGoodsNum) {
        this.refundOrderGoodsNum = refundOrderGoodsNum;
    }

    public void setRefundTypeInfo(String refundTypeInfo) {
        this.refundTypeInfo = refundTypeInfo;
    }

    public void setReturnDefectPositionId(int returnDefectPositionId) {
        this.returnDefectPositionId = returnDefectPositionId;
    }

    public void setReturnPositionId(int returnPositionId) {
        this.returnPositionId = returnPositionId;
    }

    public void setSnCodeList(List<String> snCodeList) {
        this.snCodeList = snCodeList;
    }

    public void setSnCodeListForDefect(List<String> snCodeListForDefect) {
        this.snCodeListForDefect = snCodeListForDefect;
    }

    public void setTradeOrderId(int tradeOrderId) {
        this.tradeOrderId = tradeOrderId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Pairs a trade order id with a goods count; being static, it can be built without a
     * ReturnGoods. The no-argument constructor leaves both at 0 for the setters to fill.
     */
    public static class TradeOrderContainNum {
        private int tradeOrderId;
        private int goodsNum;

        public TradeOrderContainNum() {
        }

        public TradeOrderContainNum(int tradeOrderId, int goodsNum) {
            this.tradeOrderId = tradeOrderId;
            this.goodsNum = goodsNum;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public int getTradeOrderId() {
            return tradeOrderId;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setTradeOrderId(int tradeOrderId) {
            this.tradeOrderId = tradeOrderId;
        }
    }
}
