/*
 * Describes a failed request with a message, a detail text and an integer code, all set through
 * plain setters; SimplePromise uses it as its rejection type.
 */
package com.telvodor.erp3.api.impl;

/**
 * 请求错误
 */
public class RequestError {
    private String message;
    private String detail;
    private int code;

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void onException(Exception ex){

    }
}
