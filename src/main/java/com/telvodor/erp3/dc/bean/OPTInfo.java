/*
 * Public-field record of an operation's name, time, count and detail.
 */
package com.telvodor.erp3.dc.bean;

public class OPTInfo {

    public String opt_name;

    public String opt_time;

    public int opt_action_times;

    public String opt_detail;
}
