/*
 * Drives the quantity dialog. It raises the count when barcodes are scanned and returns the
 * confirmed count when the route is popped. A scan that matches the goods' own barcode adds one
 * right away. Any other barcode is looked up on the server, and the count goes up only if a result
 * has the same spec id.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastHelper;

import java.util.List;

public class GoodsInfoInputViewModel extends RouteFragment.RouteViewModel<GoodsInfoInputState> {

    ErpServiceApi erpService;

    /**
     * Clears the loading dialog started in onScanBarcode. Only the first match adds one. If
     * nothing matches, the count stays the same and no message is shown.
     */
    private void onBarcodeResult(List<SmartGoodsInfo> infos) {
        LoadingDialog.setLoading(false);
        if (null == infos || infos.size() == 0) {
            ToastHelper.getInstance().showToast("非此货品条码");
            return;
        }
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getSpecId() == getStateValue().getGoodsInfo().getSpecId()) {
                getStateValue().setGoodsNumString(String.valueOf(NumberUtils2.parseInt(getStateValue().getGoodsNumString().trim()) + 1));
                return;
            }
        }
    }

    /**
     * The dialog pops even when the count is zero. In that case the bundle has no "goodsNum" key,
     * so the caller gets no count back.
     */
    public void onClickConfirm() {
        Bundle data = new Bundle();
        getStateValue().setGoodsNum(NumberUtils2.parseInt(getStateValue().getGoodsNumString()));
        if (getStateValue().getGoodsNum() == 0) {
            ToastHelper.getInstance().showToast(ResourceUtils.getString2(R.string.caution_input_right_goods_num));
        } else {
            data.putSerializable("goodsNum", getStateValue().getGoodsNum());
        }
        RouteUtils.popWithBundle(data);
    }

    public void onClickClear() {
        getStateValue().setGoodsNumString("");
    }

    public void fillStockNum() {
        getStateValue().setGoodsNumString(String.valueOf(getStateValue().getGoodsInfo().getStockNum()));
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The service is bound to this lifecycle and tagged with the view model's hash code.
        erpService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        getStateValue().getGoodsNumTextController().requestFocus();
    }

    public void onScanBarcode(String barcode) {
        // A local match adds one to the trimmed text, so "5" becomes "6".
        if (getStateValue().getGoodsInfo().getBarcode().equals(barcode)) {
            getStateValue().setGoodsNumString(String.valueOf(NumberUtils2.parseInt(getStateValue().getGoodsNumString().trim()) + 1));
        } else {
            LoadingDialog.setLoading(true);
            erpService.getStock().searchGoodsByBarcode(Erp3Application.getInstance().getWarehouseId(), barcode).done(infos -> onBarcodeResult(infos));
        }
    }
}
