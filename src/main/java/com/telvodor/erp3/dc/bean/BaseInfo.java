/*
 * Device and app version header that writeBaseInfo serializes to JSON.
 */
package com.telvodor.erp3.dc.bean;

public class BaseInfo {
    public String type;

    public String softVersion;

    public String deviceInfo;

    public String deviceVersion;

}
