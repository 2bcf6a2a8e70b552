/*
 * Summarises one pick order: its id and number, status, total goods count, examined count and
 * carrier id. It holds plain values only. Nothing keeps examinedNum at or below totalNum; any
 * progress figure, such as totalNum minus examinedNum, is computed by the callers.
 */
package com.telvodor.erp3.api.dto_pure.pick;

public class SinglePickOrderInfo {
    private int pickId;  //拣货单id
    private String pickNo; //拣货单号
    /**
     * A raw int status code with no label mapping here, unlike SonMotherOrderInfo.
     */
    private int status;  //拣货单状态
    private int totalNum;  //拣货商品总数
    private int examinedNum;  //拣货商品已拣数量
    private int logisticsId; //承运商id

    public int getExaminedNum() {
        return examinedNum;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public int getPickId() {
        return pickId;
    }

    public String getPickNo() {
        return pickNo;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setExaminedNum(int examinedNum) {
        this.examinedNum = examinedNum;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setPickNo(String pickNo) {
        this.pickNo = pickNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
