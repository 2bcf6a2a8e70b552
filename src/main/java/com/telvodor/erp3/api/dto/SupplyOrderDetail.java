package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class SupplyOrderDetail implements Serializable {
    private int downNum;
    private int upNum;
    private int recommendDownNum;
    private int toPositionId;
    private int orderId;

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public void setRecommendDownNum(int recommendDownNum) {
        this.recommendDownNum = recommendDownNum;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public int getOrderId() {
        return orderId;
    }
    public int getDownNum() {
        return downNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getRecommendDownNum() {
        return recommendDownNum;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

}
