/*
 * Statistics for one API call on a page, gathered into PageDetail.pageAction; new instances start
 * with stay time "300000" and a count of 1.
 */
package com.telvodor.erp3.dc.bean;

public class APIInfo {

    public String api_type;

    public String api_stay_time = "300000";

    public String api_name;

    public String api_detail;

    public int good = 0;

    public int normal = 0;

    public int poor = 0;

    public int range = 0;

    public int abnormal = 0;

    public int api_action_times = 1;

    public String api_time;
}
