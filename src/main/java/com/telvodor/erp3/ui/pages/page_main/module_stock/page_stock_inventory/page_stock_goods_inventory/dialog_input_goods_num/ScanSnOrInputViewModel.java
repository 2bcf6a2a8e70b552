/*
 * Handles the dialog's actions. A scanned serial is sent to the server for the goods record, and
 * the integer the server returns is stored with it in the state's map and list. Deleting a serial
 * sends that stored integer for removal and then drops the serial locally. Ensure and cancel both
 * pop the route with a quantity and the serial map as JSON.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanSnOrInputViewModel extends RouteFragment.RouteViewModel<ScanSnOrInputNumState> {
    ErpServiceApi api;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to this lifecycle and tagged with the instance hash, so it exists
        // only after initStateEvent has run.
        api = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
    }

    public int getDialogWidth() {
        return ScreenMetrics.getInstance().scaleHeight(0.5);
    }

    public void onScanBarcode(String sn) {
        // Scans are acted on only for goods whose sn type is 1; for any other type the scan is
        // dropped without feedback.
        if (getStateValue().getPdGoods().getSnType() == 1) {
            LoadingDialog.setLoading(true);
            api.getStockPd().insertSNDetail(getStateValue().getPdGoods().getRecId(), sn).done(num -> {
                onSnAdded(sn, num);
            });
        }
    }

    private void onSnAdded(String sn, Integer index) {
        LoadingDialog.setLoading(false);
        // The returned integer is kept as the map value because deleteSnCode sends it back to
        // identify the record.
        getStateValue().getSnInfoMap().put(sn, index);
        getStateValue().getSnList().add(sn);
        getStateValue().refreshPage();
    }

    public void deleteSnCode(String sn) {
        List<Integer> indexList = new ArrayList<>();
        indexList.add(getStateValue().getSnInfoMap().get(sn));
        LoadingDialog.setLoading(true);
        api.getStockPd().deleteSNDetail(indexList).done(v -> {
            onSnRemoved(sn, v);
        });
    }

    private void onSnRemoved(String sn,Void v) {
        LoadingDialog.setLoading(false);
        getStateValue().getSnInfoMap().remove(sn);
        getStateValue().getSnList().remove(sn);
        getStateValue().refreshPage();
    }

    public void onClickEnsure() {
        // An empty quantity blocks closing and shows a toast; otherwise the text is parsed, so
        // "12" returns 12.
        if (TextUtils.isEmpty(getStateValue().getInputNum())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.please_input_goods_inventory_num));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("num", NumberParser.parseInt(getStateValue().getInputNum()));
        bundle.putString("snInfo", JSON.toJSONString(getStateValue().getSnInfoMap()));
        RouteUtils.popWithBundle(bundle);
    }

    public void onClickCancel() {
        Bundle bundle = new Bundle();
        // Cancel discards the typed quantity and returns the goods' original new num. The serial
        // map still carries every add and delete already sent to the server while the dialog was
        // open.
        bundle.putInt("num", getStateValue().getPdGoods().getNewNum());
        bundle.putString("snInfo", JSON.toJSONString(getStateValue().getSnInfoMap()));
        RouteUtils.popWithBundle(bundle);
    }
}
