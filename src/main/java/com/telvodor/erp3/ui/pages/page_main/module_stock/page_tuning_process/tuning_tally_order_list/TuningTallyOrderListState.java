/*
 * Holds the tuning tally order list for data binding, along with the up- or down-shelves mode read
 * from the page arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.telvodor.erp3.api.dto.TuningTallyOrderItemInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class TuningTallyOrderListState extends BaseState {
    private String orderNo;
    /**
     * Set only from the "shelvesType" argument, so it stays false when arguments are absent or
     * lack that key; the view model treats false as down-shelves mode.
     */
    private boolean upShelves;
    private List<TuningTallyOrderItemInfo> orderList = new ArrayList<>();

    @Bindable
    public List<TuningTallyOrderItemInfo> getOrderList() {
        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        return orderList;
    }

    public void setOrderList(List<TuningTallyOrderItemInfo> orderList) {
        this.orderList = orderList;
        notifyPropertyChanged(80);
    }

    @Bindable
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        notifyPropertyChanged(81);
    }

    public boolean isUpShelves() {
        return upShelves;
    }

    @Override
    protected void initState(@Nullable Bundle initArgs) {
        if (initArgs != null) {
            upShelves = initArgs.getBoolean("shelvesType");
        }
    }
}
