/*
 * Serializable wrapper that carries a list of old pick orders as one intent extra. The list is
 * stored by reference and is null after the no-argument constructor, and its elements must also be
 * serializable for the extra to be written.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import com.telvodor.erp3.api.dto_pure.pick.OldPickOrderInfo;

import java.io.Serializable;
import java.util.List;

public class OldPickOrderInfoListBean implements Serializable {

    List<OldPickOrderInfo> orderList;

    public OldPickOrderInfoListBean() {
    }

    public OldPickOrderInfoListBean(List<OldPickOrderInfo> orderList) {
        this.orderList = orderList;
    }

    public List<OldPickOrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OldPickOrderInfo> orderList) {
        this.orderList = orderList;
    }
}
