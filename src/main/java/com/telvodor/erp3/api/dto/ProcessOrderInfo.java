/*
 * Summarises a process order: operator, current status, id and number. toString shows only the
 * number.
 */
package com.telvodor.erp3.api.dto;

/**
 * 流程单信息
 */
public class ProcessOrderInfo {

    /**
     * "process_id":49,//流程 Id
     * "process_no":"PS1509180005",//流程编号
     * "now_status":"two",//流程单状态
     */

    int operatorId;
    /**
     * Status is free text, like the sample two, not a numeric code.
     */
    String nowStatus;
    int processId;
    String processNo;

    public String getNowStatus() {
        return nowStatus;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public int getProcessId() {
        return processId;
    }

    public String getProcessNo() {
        return processNo;
    }

    public void setNowStatus(String nowStatus) {
        this.nowStatus = nowStatus;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setProcessNo(String processNo) {
        this.processNo = processNo;
    }

    @Override
    public String toString() {
        // Returns the process number alone, or null if it was never set.
        return processNo;
    }
}
