/*
 * Public mutable record of one action; isSuccess starts as "1" and errorInfo as "error" until
 * overwritten.
 */
package com.telvodor.erp3.dc.bean;

public class ActionDetail {
    public String actionId;
    public String actionName;
    public long actionTime;           //操作结束时间
    public long ongoingTime;          //操作进行时间
    public String isSuccess = "1";
    public String pageId;
    public String errorInfo = "error";
}
