/*
 * Goods entry for box checking that adds four integer counts to GoodsInfo. They are plain
 * accessors with nothing derived between them, so diffNum, for example, is stored as given and not
 * computed from the others. @Keep retains the class and its members when the code is shrunk.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check;

import androidx.annotation.Keep;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

@Keep
public class BoxCheckGoodsInfo extends GoodsInfo {

    private int packNum;
    private int currentPackNum;
    private int diffNum;
    private int num;


    public int getCurrentPackNum() {
        return currentPackNum;
    }

    public int getDiffNum() {
        return diffNum;
    }

    public int getNum() {
        return num;
    }

    public int getPackNum() {
        return packNum;
    }

    public void setCurrentPackNum(int currentPackNum) {
        this.currentPackNum = currentPackNum;
    }

    public void setDiffNum(int diffNum) {
        this.diffNum = diffNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }
}
