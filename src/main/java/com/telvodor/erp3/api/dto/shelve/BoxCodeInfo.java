/*
 * Holds a batch, position, provider and spec id with an expiry date and a list of pack numbers,
 * each paired with a count. The class has only plain getters and setters and checks nothing. Int
 * fields start at 0, and the date and the list start as null.
 */
package com.telvodor.erp3.api.dto.shelve;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BoxCodeInfo {

    private int batchId;
    private int positionId;
    private int providerId;
    private int specId;
    private String expireDate;
    /**
     * This list stays null until setPackNoNumList is called, and the getter does not create it, so
     * callers must check for null before iterating.
     */
    private List<BoxNoInfo> packNoNumList;

    public int getBatchId() {
        return batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public List<BoxNoInfo> getPackNoNumList() {
        return packNoNumList;
    }

    public int getPositionId() {
        return positionId;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getSpecId() {
        return specId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPackNoNumList(
            List<BoxNoInfo> packNoNumList) {
        this.packNoNumList = packNoNumList;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    /**
     * Each entry of packNoNumList is one pack number with its num value. The class is static, so
     * it can be built without an outer BoxCodeInfo.
     */
    public static class BoxNoInfo{
        private int num;
        private String packNo;

        public int getNum() {
            return num;
        }

        public String getPackNo() {
            return packNo;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPackNo(String packNo) {
            this.packNo = packNo;
        }
    }
}
