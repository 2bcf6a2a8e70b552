/*
 * Names one price type by id, with Chinese and English labels. toString returns chName, so
 * anything that shows the object through toString, such as an ArrayAdapter, lists the Chinese
 * name, and toString returns null while chName is unset.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import java.io.Serializable;

public class PriceTypeInfoDto implements Serializable {
    String chName;//中文名称
    String enName;//英文名称
    int id; //类型id  0零售价  1批发价 N:自定义价格类型

    public String getChName() {
        return chName;
    }

    public String getEnName() {
        return enName;
    }

    public int getId() {
        return id;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return chName;
    }
}
