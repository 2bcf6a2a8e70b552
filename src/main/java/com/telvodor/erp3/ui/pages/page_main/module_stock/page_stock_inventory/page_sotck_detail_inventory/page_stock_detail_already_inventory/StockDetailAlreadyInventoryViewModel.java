/*
 * Drives the already-counted detail page. A row tap opens a quantity dialog, and its result is
 * stored as a pending count in the state. The submit action writes the pending counts onto the
 * goods and sends every row to the save-entry API. On success the page pops with "isSubmit" set to
 * true. The API client is created in initStateEvent, so submit depends on that having run.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class StockDetailAlreadyInventoryViewModel extends RouteFragment.RouteViewModel<StockDetailAlreadyInventoryState> {

    private ErpServiceApi api;

    /**
     * A null result means the dialog closed without a value, and nothing changes. Otherwise "num"
     * replaces the pending count; it is not added to it.
     */
    private void updateGoodsNum(PdGoods goods, Bundle result) {
        if (result == null) return;

        int num = result.getInt("num");
        getStateValue().setGoodsPdNum(goods, num);
    }

    /**
     * The goods at position is captured in the lambda, so the result updates the same goods even
     * if the list is scrolled.
     */
    public void inputGoodsNum(int position) {
        PdGoods pdGoods = getStateValue().getGoodsList().get(position);

        (new InputGoodsNumDialog()).showInputGoodsNum(pdGoods, pdGoods.getBarcode())
                .done(result -> {
                    updateGoodsNum(pdGoods, result);
                });
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // Creates the client bound to the lifecycle and tagged with this instance's hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
    }

    /**
     * Only action 1, the single menu item built in the state, submits. Every action returns true.
     */
    public boolean submitInventory(int action) {
        if (action == 1) {
            // Pending counts must reach the goods first, because the map below reads getNewNum
            // from each goods.
            getStateValue().acceptNewNum();

            List<Map<String, Object>> maps = new ArrayList<>();

            StreamSupport.stream(getStateValue().getGoodsList())
                    .forEach(pdGoods -> {
                        Map<String, Object> map = new HashMap<>();
                        // rec_id is sent as a string, while the other fields keep their own types.
                        map.put("rec_id", String.valueOf(pdGoods.getRecId()));
                        map.put("spec_id", pdGoods.getSpecId());
                        map.put("defect", pdGoods.isDefect());
                        map.put("position_id", pdGoods.getPositionId());
                        map.put("batch_id", pdGoods.getBatchId());
                        map.put("expire_date", pdGoods.getExpireDate());
                        map.put("new_num", pdGoods.getNewNum());
                        map.put("remark", pdGoods.getRemark());
                        maps.add(map);
                    });

            LoadingDialog.setLoading(true);
            // Sends the rows as a JSON array with the count order id and a fresh random UUID on
            // each call.
            api.getStockPd()
                    .savePdEntry(getStateValue().getPdId(), JSON.toJSONString(maps), UUID.randomUUID().toString())
                    .done(aVoid -> {
                        // On success the loading indicator is cleared and the caller receives
                        // "isSubmit" true.
                        LoadingDialog.setLoading(false);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSubmit", true);
                        RouteUtils.popWithBundle(bundle);
                    });
        }

        return true;
    }
}
