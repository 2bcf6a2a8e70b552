/*
 * Public-field record of one interface call, with timings, success flag and error text.
 */
package com.telvodor.erp3.dc.bean;

public class PortInfo {

    public String actionId;

    public String portName;

    public String portTime;

    public String ongoingTime;

    public String isSuccess;

    public String errorInfo;
}
