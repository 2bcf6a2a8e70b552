/*
 * View model for the change-batch screen. Scanning a position loads the batch stock for the line's
 * spec and number there. Menu item 2 submits the old and selected batch, and on success pops the
 * route with the chosen goods under "select_goods". On failure it reloads the candidates for the
 * same position. The API client is created in initStateEvent, which must run before any scan or
 * submit.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class ChangeBatchGoodsViewModel extends RouteFragment.RouteViewModel<ChangeBatchGoodsState> {
    private ErpServiceApi api;

    private short warehouseId;

    /**
     * Shows the loading dialog; onChangeDone hides it, and on failure the reload started by
     * onScanBarcode hides it when its list arrives.
     */
    private void submitChange() {

        LoadingDialog.setLoading(true);
        api.getStockout()
                .changeBatchAndExpire(getStateValue().getOldGoods(), getStateValue().getSelectGoods())
                .done(this::onChangeDone)
                .fail(this::onChangeFailed);
    }

    private void onChangeDone(Void aVoid) {
        LoadingDialog.setLoading(false);

        Bundle bundle = new Bundle();
        bundle.putSerializable("select_goods", getStateValue().getBundleGoods());
        RouteUtils.popWithBundle(bundle);
    }

    /**
     * Reloading also resets the selection to -1, so the user has to pick a batch again.
     */
    private void onChangeFailed(RequestError error) {
        onScanBarcode(getStateValue().getPositionStr());
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to the lifecycle and tagged with this view model's hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        warehouseId = Erp3Application.getInstance().getWarehouseId();
        Erp3Application.getInstance();
    }

    /**
     * Returns false only when submit is blocked because no batch is selected; any other id,
     * including unknown ones, returns true.
     */
    public boolean onMenuItemClick(int itemId) {

        if (itemId == 1) {
            RouteUtils.startFragment(new GoodsInfoSelectFragment()).done(this::onGoodsInfoSelected);
        }

        if (itemId == 2) {
            if (getStateValue().getCurrent() < 0) {
                ToastUtils.showToastAndReport("请选择要更换的货品");
                return false;
            }
            submitChange();
        }


        return true;
    }

    private void onGoodsInfoSelected(Bundle bundle) {
        getStateValue().refreshGoodsMask();
    }

    public void onScanBarcode(String barcode) {
        // Clears the selection first so that an old index is not applied to the new list.
        getStateValue().setCurrent(-1);
        LoadingDialog.setLoading(true);
        api.getStockout()
                .getBatchStockList(warehouseId,
                        barcode,
                        getStateValue().getChangeGoods().getSpecId(),
                        getStateValue().getChangeGoods().getNum())
                .done(changeGoodsResultList -> onBatchListLoaded(barcode, changeGoodsResultList));
    }

    /**
     * A null or empty result keeps the previous position and list and shows a toast; otherwise the
     * position is stored and the list rebuilt from the result maps.
     */
    private void onBatchListLoaded(String barcode, List changeGoodsResultList) {
        LoadingDialog.setLoading(false);
        if (changeGoodsResultList == null || changeGoodsResultList.size() == 0) {
            ToastUtils.showToastAndReport("无可切换库存");
        } else {
            getStateValue().setCurrentPosition(barcode);
            getStateValue().setChangeGoodsList(changeGoodsResultList);
        }

    }
}
