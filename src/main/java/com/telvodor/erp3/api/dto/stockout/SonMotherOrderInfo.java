/*
 * Summarises one source order in the parent/child view: its number, goods weight, goods count and
 * a numeric status. The status can only be set; it is read back only as a text label.
 */
package com.telvodor.erp3.api.dto.stockout;

public class SonMotherOrderInfo {
    /**
     * Fields are package-private, so same-package code may set them directly.
     */
    String srcOrderNo;
    int status;//订单状态
    double goodsWeight;//商品重量
    int goodsCount;//商品数量

    public int getGoodsCount() {
        return goodsCount;
    }

    public double getGoodsWeight() {
        return goodsWeight;
    }

    /**
     * Maps the status codes 10 to 90, in steps of ten, to Chinese labels. For example, status 40
     * gives "部分发货". Any other value, including the default 0, leaves the label as the empty
     * string.
     */
    public String getShowStatus() {
        String showStatus = "";
        switch (status) {
            case 10:
                showStatus = "未确认";
                break;
            case 20:
                showStatus = "待尾款";
                break;
            case 30:
                showStatus = "待发货";
                break;
            case 40:
                showStatus = "部分发货";
                break;
            case 50:
                showStatus = "已发货";
                break;
            case 60:
                showStatus = "已签收";
                break;
            case 70:
                showStatus = "已完成";
                break;
            case 80:
                showStatus = "已退款";
                break;
            case 90:
                showStatus = "已关闭(付款前取消)";
                break;
        }
        return showStatus;
    }

    public String getSrcOrderNo() {
        return srcOrderNo;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsWeight(double goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setSrcOrderNo(String srcOrderNo) {
        this.srcOrderNo = srcOrderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
