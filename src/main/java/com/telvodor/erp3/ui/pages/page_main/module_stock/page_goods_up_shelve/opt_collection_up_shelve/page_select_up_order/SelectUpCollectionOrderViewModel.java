/*
 * Turns a barcode into a collect-goods list and opens the next page. Input comes either from the
 * bound BarcodeState through onConfirmBarcode or straight from a scan through onScanBarcode, and
 * both reject empty text with a spoken prompt. A loading dialog covers the request for the current
 * warehouse. openCollectionList then clears the dialog and either prompts for a goods barcode or
 * opens CollectionUpGoodsListVMFragment with the list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_select_up_order;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectionUpGoodsListVMFragment;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SelectUpCollectionOrderViewModel extends BaseViewModel<SelectUpCollectionOrderViewModel.BarcodeState> {

    @Override
    protected BarcodeState initState(Bundle bundle) {
        return new BarcodeState();
    }

    @Override
    public void initModelEvent() {

    }

    /**
     * Manual confirm path; it delegates to onScanBarcode so typed and scanned input take the same
     * route.
     */
    public void onConfirmBarcode() {
        if (StringUtils.isEmpty(getStateValue().getBarcode())) {
            showAndSpeak(getStringRes(R.string.toast_please_input_barcode));
            return;
        }
        onScanBarcode(getStateValue().getBarcode());
    }


    @Override
    public void onScanBarcode(String barcode) {
        if (StringUtils.isEmpty(barcode)) {
            showAndSpeak(getStringRes(R.string.toast_please_input_barcode));
            return;
        }
        // Switched off again only in the done callback, openCollectionList.
        LoadingDialog.setLoading(true);
        api().shelve().getCollectGoodsList(mApp.getWarehouseId(), barcode).done(this::openCollectionList);
    }

    private void openCollectionList(List collectList) {
        LoadingDialog.setLoading(false);
        if (collectList == null || collectList.size() == 0) {
            showAndSpeak(getStringRes(R.string.toast_please_scan_goods_barcode));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_down_shelve",false);
        // The list travels as a JSON string, so the receiving fragment has to parse it back from
        // collect_up_goods_list.
        bundle.putString("collect_up_goods_list",JSON.toJSONString(collectList));
        RouteUtils.startFragmentWithArgs(new CollectionUpGoodsListVMFragment(),bundle);
    }


    /**
     * Non-static inner class, so each instance keeps a reference to its view model.
     */
    public class BarcodeState {
        String barcode;

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }
    }
}
