/*
 * Carries a GoodsInfo record plus two plain int counts, num and useNum, which read as 0 until set.
 */
package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;

public class GoodsNumInfo extends GoodsInfo implements Serializable {
    private int num;
    private int useNum;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
    /**
     * Writes the goodsName field inherited from GoodsInfo directly, without any check.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

}
