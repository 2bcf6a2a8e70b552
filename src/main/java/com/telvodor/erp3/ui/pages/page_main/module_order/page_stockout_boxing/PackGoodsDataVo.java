/*
 * Pack goods entry that adds a count of currently packed units to the fields of PackGoodsDataDto.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

public class PackGoodsDataVo extends PackGoodsDataDto {
    private int currentPackedNum;

    public int getCurrentPackedNum() {
        return currentPackedNum;
    }

    public void setCurrentPackedNum(int currentPackedNum) {
        this.currentPackedNum = currentPackedNum;
    }
}
