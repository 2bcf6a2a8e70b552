/*
 * Describes one error record. It combines an order's id, name and number with error text, an error
 * code, a separate error message and a check value.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class ErrorMessage implements Serializable {
    private String no;
    private String error;
    /**
     * id is an Integer, so it stays null when it is not supplied, while orderId and isCheck are
     * ints that default to 0.
     */
    private Integer id;
    private String errorCode;
    private int orderId;
    private String orderName;
    private String orderNo;
    /**
     * isCheck is an int rather than a boolean, and nothing in this class limits it to particular
     * values.
     */
    private int isCheck;
    /**
     * errorMessage is stored apart from error, and no accessor here copies one into the other, so
     * each must be set on its own.
     */
    private String errorMessage;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
