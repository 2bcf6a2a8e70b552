/*
 * Models a stock-out order as one header object plus a list of detail lines, both as nested static
 * classes so each can be built and serialized on its own without an outer instance. Header fields
 * describe status, people involved, logistics and remarks. Detail lines describe each spec with
 * its position and counts. All three classes only hold values set through setters, with no checks
 * or derived fields.
 */
package com.telvodor.erp3.api.dto.stockout;

import java.io.Serializable;
import java.util.List;

public class StockOutOrderInfo implements Serializable {
    /**
     * Null until setOrder, so callers reading the header must handle that.
     */
    private OrderDTO order;
    /**
     * Null until set. The setter keeps the caller's list itself rather than a copy, so changes to
     * that list show through here.
     */
    private List<StockOutOrderInfo.OrderDetailListDTO> orderDetailList;

    public OrderDTO getOrder() {
        return order;
    }

    public List<StockOutOrderInfo.OrderDetailListDTO> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }

    public void setOrderDetailList(List<StockOutOrderInfo.OrderDetailListDTO> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * Header of the stock-out. Every field is written by its own setter, and nothing links
     * goodsCount to the length of the detail list.
     */
    public static class OrderDTO implements Serializable {
        private String blockReason;
        private String buyerMessage;
        private String csRemark;
        private String examinerName;
        /**
         * A primitive, so an unset count reads 0.
         */
        private int goodsCount;
        private String logisticsNo;
        private String packagerName;
        private String pickerName;
        /**
         * Source order number, stored apart from stockoutNo with no link kept between the two.
         */
        private String srcOrderNo;
        /**
         * Status and refund status are free text here, not enums, so this class accepts any value.
         */
        private String status;
        private String stockoutNo;
        private String tradeRefundStatus;

        public String getBlockReason() {
            return blockReason;
        }

        public String getBuyerMessage() {
            return buyerMessage;
        }

        public String getCsRemark() {
            return csRemark;
        }

        public String getExaminerName() {
            return examinerName;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public String getPackagerName() {
            return packagerName;
        }

        public String getPickerName() {
            return pickerName;
        }

        public String getSrcOrderNo() {
            return srcOrderNo;
        }

        public String getStatus() {
            return status;
        }

        public String getStockoutNo() {
            return stockoutNo;
        }

        public String getTradeRefundStatus() {
            return tradeRefundStatus;
        }
        public void setBlockReason(String blockReason) {
            this.blockReason = blockReason;
        }

        public void setBuyerMessage(String buyerMessage) {
            this.buyerMessage = buyerMessage;
        }

        public void setCsRemark(String csRemark) {
            this.csRemark = csRemark;
        }

        public void setExaminerName(String examinerName) {
            this.examinerName = examinerName;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public void setPackagerName(String packagerName) {
            this.packagerName = packagerName;
        }

        public void setPickerName(String pickerName) {
            this.pickerName = pickerName;
        }

        public void setSrcOrderNo(String srcOrderNo) {
            this.srcOrderNo = srcOrderNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStockoutNo(String stockoutNo) {
            this.stockoutNo = stockoutNo;
        }

        public void setTradeRefundStatus(String tradeRefundStatus) {
            this.tradeRefundStatus = tradeRefundStatus;
        }

    }

    /**
     * One line of the stock-out, identifying a spec by id, codes and names together with its
     * position and quantities.
     */
    public static class OrderDetailListDTO implements Serializable {
        /**
         * A boxed Double, so it stays null when no value was set, and unboxing it, for example to
         * compare with checkNum, then throws NullPointerException. Once unboxed, a value such as
         * 2.0 compares equal to a checkNum of 2.
         */
        private Double num;
        private String positionNo;
        /**
         * A primitive int starting at 0, with its own setter so the count can change independently
         * of num.
         */
        private int checkNum;
        /**
         * Image link kept as text, and nothing here loads or checks it.
         */
        private String imgUrl;
        private String goodsName;
        private String shortName;
        private String goodsNo;
        private String specNo;
        private String specName;
        private String specCode;
        private String barcode;
        /**
         * A primitive id that defaults to 0 when never set.
         */
        private int specId;

        public Double getNum() {
            return num;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public int getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(int checkNum) {
            this.checkNum = checkNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public String getSpecNo() {
            return specNo;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecCode() {
            return specCode;
        }

        public String getBarcode() {
            return barcode;
        }

        public int getSpecId() {
            return specId;
        }
        /**
         * Accepts null, which leaves num unset in the same way as a missing value.
         */
        public void setNum(Double num) {
            this.num = num;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setSpecNo(String specNo) {
            this.specNo = specNo;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecCode(String specCode) {
            this.specCode = specCode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

    }
}
