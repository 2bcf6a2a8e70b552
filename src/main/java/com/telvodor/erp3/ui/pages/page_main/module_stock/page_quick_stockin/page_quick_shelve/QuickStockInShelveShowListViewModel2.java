/*
 * Drives the quick shelve list screen, where the user removes goods lines, saves the remaining
 * list and leaves, or confirms and submits the whole list as one quick stock-in request.
 * confirmShelve shows a dialog whose answer picks the storage flag. submitStockIn then turns each
 * goods line into an order map plus one box record per pack entry. A success reply or a
 * duplicate-submission reply clears the cached list and pops the route. A random request token is
 * sent with each submit and is replaced only after a completed one.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class QuickStockInShelveShowListViewModel2 extends RouteFragment.RouteViewModel<QuickStockInShelveShowListState> {

    private KVCache prefs = KVCache.getInstance();
    private Erp3Application application;
    private ErpServiceApi serviceApi;
    /**
     * The token stays the same across retries of one attempt and is regenerated only once the
     * server has accepted the request or reported it as a repeat.
     */
    private String requestToken;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        application = Erp3Application.getInstance();

        requestToken = UUID.randomUUID().toString();
    }

    private void submitStockIn(boolean doStockInAfterStorage, String label) {
        // The stock-in warehouse comes from preferences, defaults to 0, and is sent as a short.
        short warehouseId = (short) application.getInt("stockin_warehouse", 0);

        List<Map<String, Object>> orders = new ArrayList<>();
        List<ShelveGoodsDetail> details = getStateValue().getGoodsDetailList();
        List<BoxGoodsDetailDTO> packGoodsList = new ArrayList<>();
        // Builds one order map per goods line, and each line adds one box record per pack entry.
        // For example, a line with packs {A:2, B:3} adds two records with nums 2 and 3 for the
        // same spec id.
        for (int i = 0; i < details.size(); i++) {
            ShelveGoodsDetail detail = details.get(i);
            Map<String, Object> order = new HashMap<>();
            order.put("spec_id", detail.getSpecId());
            // 良品
            order.put("defect", 0);
            order.put("num", detail.getNum());
            order.put("position_id", detail.getPositionId());
            order.put("expire_date", detail.getExpireDate());
            order.put("batch_id", detail.getBatchId());
            order.put("remark", detail.getRemark());
            orders.add(order);

            // 处理箱商品
            Map<String, Integer> packMap = detail.getPackMap();
            for (Map.Entry<String, Integer> packItem : packMap.entrySet()) {
                BoxGoodsDetailDTO packGoods = new BoxGoodsDetailDTO();
                packGoods.setSpecId(detail.getSpecId());
                packGoods.setPackNo(packItem.getKey());
                packGoods.setNum(packItem.getValue());
                packGoodsList.add(packGoods);
            }

        }

        Map<String, Object> stockIn = new HashMap<>();
        stockIn.put("warehouse_id", warehouseId);
        stockIn.put("mask", 1);
        // The remark field carries the label argument, which both callers fill with the state's
        // remark.
        stockIn.put("remark", label);

        //add logistic params
        stockIn.put("reason_id", getStateValue().getStockinReason());
        stockIn.put("logistics_id", getStateValue().getLogisticId());
        stockIn.put("logistics_no", getStateValue().getLogisticOrderNo());

        // Passing true (storage done afterwards) maps to 2, and false maps to 1.
        int storage_flag = doStockInAfterStorage ? 2 : 1;

        LoadingDialog.setLoading(true);

        serviceApi.getStockin()
                .quickShelveStockin(stockIn, orders, 0, packGoodsList, storage_flag, requestToken)
                .done(this::onSubmitSuccess)
                .fail(this::onSubmitFailure);

    }

    /**
     * On success the cached remaining list is dropped and the state list is cleared, so the saved
     * list is not reused. The new token keeps the next submit from being taken as a repeat.
     */
    private void onSubmitSuccess(Void aVoid) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(application, application).addOp("668");
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));

        requestToken = UUID.randomUUID().toString();

        List<String> keys = new ArrayList<>();
        keys.add("stockin_shelve_goods_remove_list_arg");
        prefs.removeAll(keys);

        getStateValue().setGoodsDetailList(null);

        RouteUtils.pop();
    }

    /**
     * Only a duplicate-submission detail is handled, and it runs the success cleanup and exit
     * without the toast. Any other failure leaves the list and the token unchanged, so a retry
     * resends the same token.
     */
    private void onSubmitFailure(RequestError error) {
        String detail = error.getDetail();
        if (detail.equals("重复提交")) {
            DCDBHelper.getInstants(application, application).addOp("668");
            requestToken = UUID.randomUUID().toString();

            List<String> keys = new ArrayList<>();
            keys.add("stockin_shelve_goods_remove_list_arg");
            prefs.removeAll(keys);

            getStateValue().setGoodsDetailList(null);

            RouteUtils.pop();
        }
    }

    /**
     * Choice 1 opens the shelve confirmation, and every choice returns true.
     */
    public boolean onDialogChoice(int type) {
        if (type == 1) {
            confirmShelve();
        }
        return true;
    }

    /**
     * Caches the current list as JSON under the key that the submit paths clear, then leaves the
     * screen.
     */
    public boolean saveRemainingAndExit() {

        KVCache.getInstance().put("stockin_shelve_goods_remove_list_arg", JSON.toJSONString(getStateValue().getGoodsDetailList()));
        RouteUtils.pop();

        return true;
    }

    public void confirmShelve() {
        // An empty list has nothing to submit, so no dialog is shown.
        if (getStateValue().getGoodsDetailList().isEmpty()) return;
        final MessageDialog dialog = new MessageDialog();
        String message = ResourceUtils.getString2(2131822171);
        String leftText = ResourceUtils.getString2(2131822181);
        String rightText = ResourceUtils.getString2(2131822303);
        dialog.show(message, leftText, rightText).done(this::onShelveConfirmed);
    }

    private void onShelveConfirmed(Bundle data) {
        if (data == null)
            return;
        boolean hasBoxGoods;
        // Confirming submits with storage flag 1 but is refused with a toast if any line has pack
        // entries. The other answer submits with flag 2 even when box goods exist.
        if (data.getBoolean("ensure")) {
            ShelveGoodsDetail firstDetail = StreamSupport.stream(getStateValue().getGoodsDetailList())
                    .filter(item -> item.getPackMap() != null && item.getPackMap().size() > 0)
                    .findAny()
                    .orElse(null);
            hasBoxGoods = firstDetail != null;
            if (hasBoxGoods) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822184));
            } else {
                submitStockIn(false, getStateValue().getRemark());
            }
        } else {
            submitStockIn(true, getStateValue().getRemark());
        }
    }

    public void confirmRemoveAt(int pos) {

        String message = ResourceUtils.getString2(2131820581);
        String leftText = ResourceUtils.getString2(2131820878);
        final MessageDialog dialog = new MessageDialog();
        dialog.show(message, leftText, ResourceUtils.getString2(2131820750)).done(data -> onRemoveConfirmed(pos, data));
    }

    private void onRemoveConfirmed(int pos, Bundle data) {
        if (data != null && data.getBoolean("ensure")) {
            getStateValue().removeGoodsByPosition(pos);
            // Removing the last line saves the now-empty list and leaves the screen.
            if (getStateValue().getGoodsDetailList().size() == 0) {
                saveRemainingAndExit();
            }
        }
    }
}
