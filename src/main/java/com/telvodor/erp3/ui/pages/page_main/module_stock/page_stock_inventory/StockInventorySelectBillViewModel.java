/*
 * Lists pending inventory orders for the current warehouse and opens the counting page that
 * matches a chosen order's mode. On start it loads the order list into the state. The user then
 * selects an order, types a number or scans one, and that order's detail is fetched and routed by
 * mode. Returning from any counting page reloads the list. The loading dialog is shown before each
 * request and hidden in its done callback.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PdOrder;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.bean.PdOrderEnhance;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class StockInventorySelectBillViewModel extends RouteFragment.RouteViewModel<StockInventorySelectBillState> {

    ErpServiceApi serviceApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");

        // This runs after serviceApi is created, since the load request goes through it.
        loadPendingOrders();
    }

    public void onStartInventory() {
        String pd_no;
        PdOrderEnhance orderEnhance = getStateValue().getCurrentOrder();
        // A selected order takes priority; the typed number is used only when nothing is selected.
        if (orderEnhance == null) {
            if (StringUtils.isEmpty(getStateValue().getPdNoController().getText())) {
                ToastHelper.getInstance().showToast("请选择盘点单");
                return;
            }
            pd_no = getStateValue().getPdNoController().getText();
        } else {
            pd_no = orderEnhance.getPdOrder().getPdNo();
        }
        loadOrderDetail(pd_no);
    }

    private void loadPendingOrders() {
        Map<String, Object> params = new HashMap<>();
        // Both status codes are sent as one comma-separated value, and all parameters are
        // serialized as one JSON string.
        params.put("status", "30,31");
        params.put("mine", "0");
        params.put("warehouse_id", Erp3Application.getInstance().getWarehouseId());

        LoadingDialog.setLoading(true);
        serviceApi.getStockPd().queryPdOrders(JSON.toJSONString(params)).done(this::onOrderListLoaded);
    }

    private void onOrderListLoaded(List<PdOrder> pdOrders) {
        LoadingDialog.setLoading(false);

        // A null or empty result returns early, leaving the previous list and selection in place.
        if (pdOrders == null || pdOrders.size() == 0) {
            return;
        }

        // Each order is wrapped in PdOrderEnhance; storing the list also clears the selection.
        List<PdOrderEnhance> pdOrderEnhances = StreamSupport.stream(pdOrders).map(PdOrderEnhance::new).toList();
        getStateValue().setPdOrderList(pdOrderEnhances);
    }

    private void loadOrderDetail(String pd_no) {
        LoadingDialog.setLoading(true);

        serviceApi.getStockPd().getPdOrderDetail(pd_no, Erp3Application.getInstance().getWarehouseId()).done(pdOrderDetail -> routeByMode(pd_no, pdOrderDetail));
    }

    private void routeByMode(String pd_no, PdOrderDetail orderDetail) {
        LoadingDialog.setLoading(false);

        Bundle bundle = new Bundle();
        // The looked-up number is written into the detail so the next page gets it inside the
        // serialized detail.
        orderDetail.setPdNo(pd_no);
        bundle.putSerializable("orderDetail", orderDetail);
        // Mode 0 opens the goods page and mode 2 the detail page. Modes 1 and 3 open the position
        // page only when positions exist. Any other mode, or an empty position list, opens
        // nothing.
        switch (orderDetail.getMode()) {
            case 0:
                //goods

                RouteUtils.startPageWithArgs(RouteUtils.Page.STOCK_GOODS_INVENTORY, bundle).done(this::onReturnFromGoods);
                break;
            case 2:
                RouteUtils.startPageWithArgs(RouteUtils.Page.STOCK_DETAIL_INVENTORY, bundle).done(this::onReturnFromDetail);
                break;
            case 1:
            case 3:
                if (orderDetail.getPositionList() != null && orderDetail.getPositionList().size() != 0)
                    RouteUtils.startPageWithArgs(RouteUtils.Page.STOCK_POSITION_INVENTORY, bundle).done(this::onReturnFromPosition);
                break;
        }
    }

    /**
     * A scanned code is used directly as the order number, bypassing both the selection and the
     * typed text.
     */
    public void onScanBarcode(String pdNo) {
        loadOrderDetail(pdNo);
    }

    /**
     * The returned bundle is ignored; the list is reloaded so finished orders drop out.
     */
    private void onReturnFromDetail(Bundle bundle) {
        loadPendingOrders();
    }

    private void onReturnFromPosition(Bundle bundle) {
        loadPendingOrders();
    }

    private void onReturnFromGoods(Bundle bundle) {
        loadPendingOrders();
    }
}
