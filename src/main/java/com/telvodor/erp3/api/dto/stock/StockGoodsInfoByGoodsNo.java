/*
 * Pairs a GoodsPropertyMap with a list of StockGoodsInfo specs. Both are plain fields that stay
 * null until set, and neither is created on first read.
 */
package com.telvodor.erp3.api.dto.stock;

import java.util.List;

public class StockGoodsInfoByGoodsNo {
    GoodsPropertyMap propMap;
    List<StockGoodsInfo> specList;

    public GoodsPropertyMap getPropMap() {
        return propMap;
    }

    public List<StockGoodsInfo> getSpecList() {
        return specList;
    }

    public void setPropMap(GoodsPropertyMap propMap) {
        this.propMap = propMap;
    }

    public void setSpecList(List<StockGoodsInfo> specList) {
        this.specList = specList;
    }
}
