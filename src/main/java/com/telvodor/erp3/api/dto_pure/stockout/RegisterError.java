/*
 * Serializable record pairing an order's name and number with an error message string; all three
 * fields start null and are set and read only through their plain accessors.
 */
package com.telvodor.erp3.api.dto_pure.stockout;

import java.io.Serializable;
import java.util.List;

public class RegisterError implements Serializable {
    private String orderName;
    private String orderNo;
    private String error;

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getError() {
        return error;
    }
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setError(String error) {
        this.error = error;
    }

}
