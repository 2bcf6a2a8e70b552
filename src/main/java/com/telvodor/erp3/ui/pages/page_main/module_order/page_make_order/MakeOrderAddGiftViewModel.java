/*
 * Holds the barcode text for the add-gift dialog as LiveData, created lazily on first access with
 * an empty string so callers always get a holder; no model events are set up.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public class MakeOrderAddGiftViewModel extends BaseViewModel {
    private MutableLiveData<String> barcode;

    @Override
    public void initModelEvent() {

    }

    public MutableLiveData<String> getBarcode() {
        if (barcode == null) {
            barcode = new MutableLiveData<>();
            barcode.setValue("");
        }
        return barcode;
    }
}
