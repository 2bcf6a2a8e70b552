/*
 * Screen state for the put-in way picker: it fills the way labels from a string-array resource
 * when initialised and also holds a chosen storage way.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.Arrays;
import java.util.List;

public class StockInChooseKindState extends BaseState {
    private List<String> putInWays;
    private String storageWay;

    public List<String> getPutInWays() {
        return this.putInWays;
    }

    public String getStorageWay() {
        return this.storageWay;
    }

    @Override
    protected void initState(Bundle bundle) {
        // Arrays.asList returns a fixed-size list backed by the array, so adding or removing items
        // throws; use setPutInWays to replace the list instead.
        this.putInWays = Arrays.asList(Erp3Application.getInstance().getResources().getStringArray(R.array.put_in_ways));
    }

    public void setPutInWays(List<String> list) {
        this.putInWays = list;
    }

    public void setStorageWay(String storageWay) {
        this.storageWay = storageWay;
    }
}
