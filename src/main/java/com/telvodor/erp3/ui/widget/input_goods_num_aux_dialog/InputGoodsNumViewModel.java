/*
 * Handles the quantity dialog's actions: validating and confirming, cancelling, and scanning
 * further barcodes to add to the quantity. Confirming pops {"num": int}. When bounds are set and
 * the value is above the min, a MessageDialog asks first. Scanning the dialog's own barcode adds
 * its contain number locally. Other barcodes are looked up through searchSmartGoods for the
 * current warehouse, matched by spec id and added, and pack barcodes that were already counted are
 * rejected.
 */
package com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class InputGoodsNumViewModel extends RouteFragment.RouteViewModel<InputGoodsNumState> {
    ErpServiceApi mApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API is created here, bound to the lifecycle, so onScanBarcode can only query after
        // initStateEvent has run.
        mApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
    }

    public void onClickCancel() {
        // Pops without a result Bundle, unlike the confirm path.
        RouteUtils.pop();
    }

    public void onClickEnsure() {
        // Empty text is rejected first, then a value of zero; both show a toast and keep the
        // dialog open.
        if (TextUtils.isEmpty(getStateValue().getNumTextController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.warn_input_empty));
            return;
        }
        if (NumberParser.parseInt(getStateValue().getNumTextController().getText()) == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_num_can_not_zero));
            return;
        }
        // Either bound equal to 1 disables the range check. With show(goods, code), both are 1, so
        // any nonzero value pops directly.
        if(getStateValue().getInputNumMin()==1||getStateValue().getInputNumMax()==1) {
            Bundle bundle = new Bundle();
            bundle.putInt("num", NumberParser.parseInt(getStateValue().getNumTextController().getText()));
            RouteUtils.popWithBundle(bundle);
        }
        else{
            // With min 5 and max 10, a value of 12 shows a toast and stays open. A value of 7 asks
            // for confirmation first. A value of 5 or less pops directly.
            if(NumberParser.parseInt(getStateValue().getNumTextController().getText())>getStateValue().getInputNumMax()){
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_beyond_maxNum));
            }
            else if(NumberParser.parseInt(getStateValue().getNumTextController().getText())>getStateValue().getInputNumMin()){
                new MessageDialog().show(ResourceUtils.getString2(R.string.hint_enter_input_num),ResourceUtils.getString2(R.string.cancel),ResourceUtils.getString2(R.string.ensure))
                        .done(bundle -> onMessageDialogResult(bundle));
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("num", NumberParser.parseInt(getStateValue().getNumTextController().getText()));
                RouteUtils.popWithBundle(bundle);
            }

        }
    }
    /**
     * Pops only when the message dialog returns ensure = true, re-reading the text at that moment.
     * Otherwise the quantity dialog stays open.
     */
    private void onMessageDialogResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            Bundle bun = new Bundle();
            bun.putInt("num", NumberParser.parseInt(getStateValue().getNumTextController().getText()));
            RouteUtils.popWithBundle(bun);
        }
    }

    public void onScanBarcode(String barcode) {

        // The pack-list check runs before the barcode comparison, so a recorded pack barcode is
        // rejected even when it equals the dialog's own barcode.
        if (getStateValue().checkPackNoList(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.duplicate_pack_no));
            return;
        }
        // The comparison ignores case. The goods' contain number is added to the current text:
        // with a contain number of 6 and text 12, the text becomes 18.
        if (barcode.equalsIgnoreCase(getStateValue().getBarcode())) {
            int num = getStateValue().getPdGoods().getContainNum() + NumberParser.parseInt(getStateValue().getNumTextController().getText());
            getStateValue().getNumTextController().setText(String.valueOf(num));
        } else {
            LoadingDialog.setLoading(true);
            // The loading indicator shown here is cleared at the start of onScanQueryResult.
            mApi.getStock().searchSmartGoods(Erp3Application.getInstance().getWarehouseId(), barcode).done(goodsList -> onScanQueryResult(barcode, goodsList));
        }
    }

    //    查询goodsList
    private void onScanQueryResult(String barcode, List<SmartGoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);
        // A null or empty result returns silently, with no toast.
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        if (goodsList.size() == 1) {
            SmartGoodsInfo goods = goodsList.get(0);
            // A single result counts only if its spec id matches the dialog's goods. If its scan
            // type is 1, its barcode is checked against and added to the pack list.
            if (goods.getSpecId() == getStateValue().getPdGoods().getSpecId()) {
                if (goods.getScanType() == 1) {
                    if (getStateValue().checkPackNoList(barcode)) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pack_no_empty_error));
                        return;
                    }
                    getStateValue().addToPackNoList(barcode);
                }
                int num = goods.getContainNum() + NumberParser.parseInt(getStateValue().getNumTextController().getText());
                getStateValue().getNumTextController().setText(String.valueOf(num));
                return;
            }

        } else {
            // With several results, the first one that has the same spec id and a scan type of 0
            // or 4 is used. Pack-number entries are not recorded on this path.
            for (int index = 0; index < goodsList.size(); index++) {
                SmartGoodsInfo goods = goodsList.get(index);
                if (goods.getSpecId() == getStateValue().getPdGoods().getSpecId() && (goods.getScanType() == 0 || goods.getScanType() == 4)) {
                    int num = goods.getContainNum() + NumberParser.parseInt(getStateValue().getNumTextController().getText());
                    getStateValue().getNumTextController().setText(String.valueOf(num));
                    return;
                }
            }
        }

        // Reached when a single result has another spec id, or when no entry in a longer list
        // qualifies.
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.error_barcode_not_merge));

    }
}
