/*
 * Handles the dialog's actions against `InputPositionState`. A scan becomes a position lookup
 * while the position field has focus, otherwise it adds to the goods quantity. Confirm validates
 * the fields, looks the position up by number in the current warehouse and checks that it belongs
 * to the state's zone. It then pops the route with quantity and position. `initStateEvent` must
 * run before any handler, because each request goes through `mApi`. Every request shows the
 * loading indicator, and its done callback hides it.
 */
package com.telvodor.erp3.ui.widget.position_goods_dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class InputPositionViewModel extends RouteFragment.RouteViewModel<InputPositionState> {
    /**
     * Null until `initStateEvent` runs.
     */
    ErpServiceApi mApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is bound to the page lifecycle and tagged with this instance's hash code.
        mApi = ErpServiceClient.createDefaultApi(lifecycle, "" + this.hashCode());
    }

    public void onClickCancel() {
        // Pops with no result Bundle, so the caller gets none of the `NUM`/`POSITION_*` values.
        RouteUtils.pop();
    }

    /**
     * Checks run in order: quantity empty, position empty, quantity zero. The first failure shows
     * a toast and stops. A typed position is then looked up again, so it also passes the zone
     * check.
     */
    public void onClickEnsure() {
        if (TextUtils.isEmpty(getStateValue().getNumTextController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_goods_num_required));
            return;
        }
        if (TextUtils.isEmpty(getStateValue().getPositionTextController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_position_required));
            return;
        }
        if (NumberParser.parseInt(getStateValue().getNumTextController().getText()) == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_num_is_zero));
            return;
        }
        // 查询库位
        String posNo = getStateValue().getPositionTextController().getText();
        LoadingDialog.setLoading(true);
        mApi.getBase()
                .getPositionByNo(Erp3Application.getInstance().getWarehouseId(), posNo)
                .done(info -> applyPositionAndReturn(posNo, info));
    }

    public void onScanBarcode(String barcode) {
        // Focus decides what a barcode means: position code or goods code.
        if (getStateValue().getPositionTextController().hasFocus()) {
            onScanPosition(barcode);
            return;
        }
        // A package barcode that was already recorded is refused before any lookup.
        if (getStateValue().checkPackNoList(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_has_been_repeated));
            return;
        }
        // Rescanning the opening barcode (case ignored) adds one `containNum` locally, for example
        // 12 + 6 = 18, with no server call.
        if (barcode.equalsIgnoreCase(getStateValue().getBarcode())) {
            int num = NumberParser.parseInt(getStateValue().getNumTextController().getText()) + getStateValue().getPdGoods().getContainNum();
            getStateValue().getNumTextController().setText(String.valueOf(num));
            return;
        }
        LoadingDialog.setLoading(true);
        mApi.getStock()
                .queryGoods(Erp3Application.getInstance().getWarehouseId(), barcode)
                .done(smartGoodsInfos -> applyGoodsList(barcode, smartGoodsInfos));
    }

    public void onScanPosition(String posNo) {
        LoadingDialog.setLoading(true);
        mApi.getBase()
                .getPositionByNo(Erp3Application.getInstance().getWarehouseId(), posNo)
                .done(positionInfo -> applyPosition(posNo, positionInfo));
    }

    /**
     * Hides loading and returns silently when no goods come back. A single result counts only if
     * its spec id matches the dialog's goods; a package scan type (1) then goes through pack-code
     * dedupe. With several results, the first matching-spec entry with scan type 0 or 4 wins. With
     * no match, a "not same goods" toast is shown.
     */
    private void applyGoodsList(String barcode, List<SmartGoodsInfo> smartGoodsInfos) {
        LoadingDialog.setLoading(false);
        if (smartGoodsInfos == null || smartGoodsInfos.size() == 0) {
            return;
        }
        SmartGoodsInfo matchGoods = null;
        boolean scanTypeTrue = false;
        if (smartGoodsInfos.size() == 1) {
            matchGoods = smartGoodsInfos.get(0);
            if (matchGoods.getSpecId() == getStateValue().getPdGoods().getSpecId()) {
                if (smartGoodsInfos.get(0).getScanType() == 1) {
                    scanTypeTrue = true;
                }
            } else {
                matchGoods = null;
            }
        } else {
            for (int i = 0; i < smartGoodsInfos.size(); ++i) {
                matchGoods = smartGoodsInfos.get(i);
                if (matchGoods.getSpecId() == getStateValue().getPdGoods().getSpecId()) {
                    if (matchGoods.getScanType() == 0 ||
                            matchGoods.getScanType() == 4) {
                        break;
                    }
                }
                // Reset on every iteration that does not break, so the loop ends with null when no
                // entry qualifies.
                matchGoods = null;
            }
        }
        if (matchGoods != null) {
            if (scanTypeTrue) {
                if (getStateValue().checkPackNoList(barcode)) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.scan_has_been_repeated));
                } else {
                    // Recorded before adding, so the same package scanned again is refused here
                    // and in `onScanBarcode`.
                    getStateValue().addToPackNoList(barcode);
                    int num = NumberParser.parseInt(getStateValue().getNumTextController().getText()) + matchGoods.getContainNum();
                    getStateValue().getNumTextController().setText(String.valueOf(num));
                }
            } else {
                // Non-package barcodes add `containNum` on every scan, repeats included.
                int num = NumberParser.parseInt(getStateValue().getNumTextController().getText()) + matchGoods.getContainNum();
                getStateValue().getNumTextController().setText(String.valueOf(num));
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_scan_goods_not_same));
        }
    }

    /**
     * A position in another zone leaves the previous position untouched. On success, focus moves
     * to quantity so the next scan counts goods.
     */
    private void applyPosition(String posNo, PositionInfo info) {
        LoadingDialog.setLoading(false);
        if (info.getZoneId() != getStateValue().getZoneId()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_position_not_this_zone));
            return;
        } else {
            getStateValue().setPositionNo(posNo);
            getStateValue().setPositionId(info.getRecId());
            getStateValue().getPositionTextController().setText(posNo);
            getStateValue().getNumTextController().requestFocus();
        }
    }

    /**
     * Applies the position like `applyPosition` and then returns. `NUM` is parsed from the
     * quantity text at the time the response arrives.
     */
    private void applyPositionAndReturn(String posNo, PositionInfo info) {
        LoadingDialog.setLoading(false);
        if (info.getZoneId() != getStateValue().getZoneId()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_position_not_this_zone));
            return;
        } else {
            getStateValue().setPositionNo(posNo);
            getStateValue().setPositionId(info.getRecId());
            getStateValue().getPositionTextController().setText(posNo);
            getStateValue().getNumTextController().requestFocus();
        }
        Bundle data = new Bundle();
        data.putInt(InputPositionDialog.NUM, NumberParser.parseInt(getStateValue().getNumTextController().getText()));
        data.putString(InputPositionDialog.POSITION_NO, getStateValue().getPositionNo());
        data.putInt(InputPositionDialog.POSITION_ID, getStateValue().getPositionId());
        RouteUtils.popWithBundle(data);
    }


}
