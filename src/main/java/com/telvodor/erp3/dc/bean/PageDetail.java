/*
 * One page visit logged as JSON, with open time, stay time and API records.
 */
package com.telvodor.erp3.dc.bean;

import java.util.List;

public class PageDetail {
    public String pageName;
    public String openTime;
    public String stayTime;

    public String nextPage;
    public String pageId;
    public List<APIInfo> pageAction;

}
