/*
 * Extends the shared goods fields of GoodsInfo with a count and a prefix string. Neither is
 * checked, so num defaults to 0 and prefix to null.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;

public class CaseGoodsInfo extends GoodsInfo implements Serializable {
    private int num;
    private String prefix;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrefix() {
        return prefix;
    }
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

}
