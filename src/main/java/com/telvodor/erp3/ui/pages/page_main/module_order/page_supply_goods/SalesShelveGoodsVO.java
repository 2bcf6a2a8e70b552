/*
 * Adds a target position number and a containNum count to the goods fields inherited from
 * SalesShelveGoodsDTO, and can be serialized along with them.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import java.io.Serializable;

public class SalesShelveGoodsVO extends SalesShelveGoodsDTO implements Serializable {
    String toPositionNo;
    int containNum;

    public int getContainNum() {
        return containNum;
    }

    public String getToPositionNo() {
        return toPositionNo;
    }

    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public void setToPositionNo(String toPositionNo) {
        this.toPositionNo = toPositionNo;
    }


}
