/*
 * Serializable holder that pairs a list of pick goods with a list of integer stockout ids; its
 * setters store the given list references and its getters return them, and @Keep stops code
 * shrinking from removing or renaming its members.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check;

import androidx.annotation.Keep;

import com.telvodor.erp3.api.dto.pick.PickGoodsData;

import java.io.Serializable;
import java.util.List;

@Keep
public class CheckInfo implements Serializable {
    List<PickGoodsData> specList;
    List<Integer> stockoutIdList;

    public List<PickGoodsData> getSpecList() {
        return specList;
    }

    public List<Integer> getStockoutIdList() {
        return stockoutIdList;
    }

    public void setSpecList(List<PickGoodsData> specList) {
        this.specList = specList;
    }

    public void setStockoutIdList(List<Integer> stockoutIdList) {
        this.stockoutIdList = stockoutIdList;
    }
}
