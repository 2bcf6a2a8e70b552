/*
 * Loads logistics entries through the base API and exposes them as a lazily created LiveData. A
 * placeholder entry with id 0 is inserted at index 0, so choosing the first row yields id 0.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public class SelectStockInLogisticsViewModel extends BaseViewModel {
    private MutableLiveData<List<Logistics>> mLogisticsListState;

    @Override
    public void initModelEvent() {
        api().base().listOtherLogistics().done(logisticsList -> {
            Logistics noneLogisitics = new Logistics();
            noneLogisitics.setLogisticsId((short) 0);
            noneLogisitics.setLogisticsName("无");
            // The fetched list is changed in place, so it must accept add at index 0, and every
            // fetched entry shifts down one position.
            logisticsList.add(0, noneLogisitics);
            getLogisticsListState().setValue(logisticsList);
        });
    }

    public MutableLiveData<List<Logistics>> getLogisticsListState() {
        if (mLogisticsListState == null) {
            mLogisticsListState = new MutableLiveData<>();
        }
        return mLogisticsListState;
    }
}
