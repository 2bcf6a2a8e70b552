/*
 * Extends GoodsNumInfo with a position number and a refund flag for one goods line. The flag
 * defaults to false.
 */
package com.telvodor.erp3.api.dto.pick;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;

public class BlockGoodsData extends GoodsNumInfo {
    boolean isRefund;
    String positionNo;

    public String getPositionNo() {
        return positionNo;
    }

    public boolean isRefund() {
        return isRefund;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setRefund(boolean isRefund) {
        this.isRefund = isRefund;
    }
}
