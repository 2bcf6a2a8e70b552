/*
 * Plain serializable bean holding processId, processNo, status, realityCount and lossFee, each
 * read and written through one getter and setter pair with no checks or defaults.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class ProcessOrderDetail implements Serializable {

    private int lossFee;
    private int processId;
    private String processNo;
    private int realityCount;
    /**
     * Unset int fields such as this one read as 0, so a 0 cannot be told apart from a value that
     * was never supplied.
     */
    private int status;

    public int getLossFee() {
        return lossFee;
    }

    public int getProcessId() {
        return processId;
    }

    public String getProcessNo() {
        return processNo;
    }

    public int getRealityCount() {
        return realityCount;
    }

    public int getStatus() {
        return status;
    }

    public void setLossFee(int lossFee) {
        this.lossFee = lossFee;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setProcessNo(String processNo) {
        this.processNo = processNo;
    }

    public void setRealityCount(int realityCount) {
        this.realityCount = realityCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
