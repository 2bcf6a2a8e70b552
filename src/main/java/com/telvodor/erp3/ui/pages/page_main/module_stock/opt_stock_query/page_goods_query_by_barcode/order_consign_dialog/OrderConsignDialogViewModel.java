/*
 * Checks and returns the dialog's quantity, and grows it as barcodes are scanned. Ensure and
 * cancel both pop the route with a bundle whose "ensure" flag tells the caller which one was
 * chosen; only ensure adds "input_num". A scan of the current spec's own barcode adds its main
 * contain count locally. Any other barcode is looked up in the current warehouse, and the contain
 * count of an entry with the same spec id is added if one is found.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class OrderConsignDialogViewModel extends RouteFragment.RouteViewModel<OrderConsignDialogState> {
    ErpServiceApi erpApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to the given lifecycle and keyed by this instance's hash code.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));
    }

    public void onClickEnsure() {
        if (StringUtils.isEmpty(getStateValue().getCurrentNum())) {
            ToastUtils.showToastAndReport("请输入现货数量");
            return;
        }

        // Rejects a quantity above the matched order count, e.g. 6 against a match of 5; an equal
        // value passes.
        if (NumberParser.parseInt(getStateValue().getCurrentNum()) > getStateValue().getMatchNum()) {
            ToastUtils.showToastAndReport("不可大于匹配订单数");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("ensure", true);
        bundle.putInt("input_num", NumberParser.parseInt(getStateValue().getCurrentNum()));
        RouteUtils.popWithBundle(bundle);
    }

    public void onClickCancel() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ensure", false);
        RouteUtils.popWithBundle(bundle);
    }

    private boolean isSameSpec(SmartGoodsInfo goodsInfo) {
        return getStateValue().getCurrentGoods().getSpecId() == goodsInfo.getSpecId();
    }

    private void addMatchedNum(List<SmartGoodsInfo> list) {
        // Takes any one entry with the same spec id, so if several share it only one is added; an
        // empty list or no match adds nothing.
        SmartGoodsInfo matchedGoods = StreamSupport.stream(list).filter(goodsInfo -> isSameSpec(goodsInfo)).findAny().orElse(null);
        if (matchedGoods != null) {
            getStateValue().addNum(matchedGoods.getContainNum());
        }
    }

    public void onScanBarcode(String barcode) {
        if(barcode.equals(getStateValue().getCurrentGoods().getBarcode())){
            getStateValue().addNum(getStateValue().getCurrentGoods().getMainContainNum());
        } else{
            erpApi.getStock().queryByBarcode(Erp3Application.getInstance().getWarehouseId(), barcode)
                    .done(list -> addMatchedNum(list));
        }
    }
}
