/*
 * Summarises a register check: order and goods counts, plus two lists of errors, one of them for
 * repeated examine. Both lists start empty, and their getters never return null.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegisterCheckInfo implements Serializable {
    int orderCount;
    int goodsCount;
    /**
     * Starts as an empty list, so a fresh object never reports null errors.
     */
    List<RegisterError> orderErrorList = new ArrayList<>();
    List<RegisterError> repeatExamineErrorList = new ArrayList<>();

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public List<RegisterError> getOrderErrorList() {
        // If the field was set to null, each call returns a new empty list that is not stored, so
        // items added to it are lost. Otherwise the stored list itself is returned.
        return orderErrorList == null ? new ArrayList<RegisterError>() : orderErrorList;
    }

    public List<RegisterError> getRepeatExamineErrorList() {
        return repeatExamineErrorList == null ? new ArrayList<RegisterError>() : repeatExamineErrorList;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderErrorList(List<RegisterError> orderErrorList) {
        this.orderErrorList = orderErrorList;
    }

    public void setRepeatExamineErrorList(List<RegisterError> repeatExamineErrorList) {
        this.repeatExamineErrorList = repeatExamineErrorList;
    }
}
