/*
 * Describes one goods line of a quick purchase: what is bought, from whom, where it goes and which
 * trades it links to. It stores the values and checks none.
 */
package com.telvodor.erp3.api.dto.stockin;

import java.io.Serializable;
import java.util.List;

public class QuickPurchaseGoodsDetail implements Serializable {
    private int specId;
    private int num;
    /**
     * False by default, so a line never marked reads as non-defective.
     */
    private boolean defect;
    private int providerId;
    /**
     * Kept as text, and nothing here parses or checks the date format.
     */
    private String expireDate;
    /**
     * Ints default to 0, so unset batch and position ids read as 0.
     */
    private int batchId;
    private int positionId;
    private String remark;
    /**
     * Null until set, and the setter keeps the caller's list by reference rather than copying it.
     */
    private List<Integer> tradeIdList;

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTradeIdList(List<Integer> tradeIdList) {
        this.tradeIdList = tradeIdList;
    }
    public int getSpecId() {
        return specId;
    }

    public int getNum() {
        return num;
    }

    public boolean isDefect() {
        return defect;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getBatchId() {
        return batchId;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getRemark() {
        return remark;
    }

    public List<Integer> getTradeIdList() {
        return tradeIdList;
    }

}
