/*
 * Serializable wrapper that lets a list of OldPickOrderInfo travel as one intent extra.
 * Serializing it also needs the list type and every element to be serializable.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_old_pick_order;

import com.telvodor.erp3.api.dto_pure.pick.OldPickOrderInfo;

import java.io.Serializable;
import java.util.List;

public class OldPickOrderInfoListBean implements Serializable{
    List<OldPickOrderInfo> orderList;

    public List<OldPickOrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OldPickOrderInfo> orderList) {
        this.orderList = orderList;
    }

    public OldPickOrderInfoListBean(List<OldPickOrderInfo> orderList) {
        this.orderList = orderList;
    }

    /**
     * The no-argument constructor leaves orderList null.
     */
    public OldPickOrderInfoListBean() {
    }
}
