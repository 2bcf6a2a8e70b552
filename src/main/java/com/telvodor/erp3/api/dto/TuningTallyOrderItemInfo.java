/*
 * Holds one row of the optimize tally order list (order number, status code and remark) and turns
 * the status code into its Chinese label.
 */
package com.telvodor.erp3.api.dto;

import androidx.annotation.Keep;

@Keep
//调优理货单列表 单个理货单信息
public class TuningTallyOrderItemInfo {

    //理货单状态
    public static final int STATUS_CANCEL = 10;                            // 已取消
    public static final int STATUS_EDITING = 20;                           // 编辑中
    public static final int STATUS_WAIT_OPTIMIZE = 30;                     // 待调优
    public static final int STATUS_OPTIMIZEING = 40;                       // 进行中
    public static final int STATUS_FINISHED = 50;                          // 已完成

    private String optimizeNo;                                             // 理货单号
    /**
     * Meant to hold one of the STATUS_ values, but setStatus accepts any int without checking.
     */
    private int status;                                                    // 理货单状态
    private String remark;                                                 // 备注信息

    public String getOptimizeNo() {
        return optimizeNo;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Maps the five status constants to the labels matching their comments. Any other code,
     * including 0 on a fresh object, yields an empty string rather than null. For example, status
     * 40 gives 进行中 and status 35 gives an empty string.
     */
    public String getStateName() {
        String stateName = "";
        switch (status) {
            case STATUS_CANCEL:
                stateName = "已取消";
                break;
            case STATUS_EDITING:
                stateName = "编辑中";
                break;
            case STATUS_WAIT_OPTIMIZE:
                stateName = "待调优";
                break;
            case STATUS_OPTIMIZEING:
                stateName = "进行中";
                break;
            case STATUS_FINISHED:
                stateName = "已完成";
                break;
        }
        return stateName;
    }

    public int getStatus() {
        return status;
    }

    public void setOptimizeNo(String optimizeNo) {
        this.optimizeNo = optimizeNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TuningTallyOrderItemInfo{" +
                "optimizeNo='" + optimizeNo + '\'' +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                '}';
    }
}
