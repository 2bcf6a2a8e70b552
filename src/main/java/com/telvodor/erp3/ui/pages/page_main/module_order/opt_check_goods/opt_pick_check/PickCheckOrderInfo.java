/*
 * Serializable data holder for one pick order in pick checking: its id and number, plus counts of
 * examined, unexamined and total orders. PickCheckState reads it to build the order label and the
 * "已验N单"/"未验N单" texts. It treats the pick as complete when examinedNum equals totalNum.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check;

import java.io.Serializable;

public class PickCheckOrderInfo implements Serializable {

    /**
     * Fields are package-private, so classes in this package can also set them without the
     * setters.
     */
    int pickOrderId;

    String pickOrderNo;

    int notExamineNum;

    int examinedNum;

    int totalNum;

    public int getExaminedNum() {
        return examinedNum;
    }

    public int getNotExamineNum() {
        return notExamineNum;
    }

    public int getPickOrderId() {
        return pickOrderId;
    }

    public String getPickOrderNo() {
        return pickOrderNo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setExaminedNum(int examinedNum) {
        this.examinedNum = examinedNum;
    }

    public void setNotExamineNum(int notExamineNum) {
        this.notExamineNum = notExamineNum;
    }

    public void setPickOrderId(int pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public void setPickOrderNo(String pickOrderNo) {
        this.pickOrderNo = pickOrderNo;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
