/*
 * Holds the bindable order number for the box-check order search. setOrderNo notifies data binding
 * so bound views refresh, and the view model clears it after a found order is opened.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.ui.widget.base.BaseState;

public class SelectBoxCheckOrderState extends BaseState{

    private String orderNo;

    @Bindable
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        notifyPropertyChanged(BR.orderNo);
    }

    @Override
    protected void initState(Bundle arguments) {
    }
}
