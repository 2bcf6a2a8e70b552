/*
 * Drives the delayed-supply page. initStateEvent obtains the application and a lifecycle-scoped
 * API client, reads the display mask and loads supply rows for the current zone and distribution
 * number. A scanned barcode is first matched against the loaded rows, then against a remote goods
 * search by spec id. One match scrolls to that row and opens a position-check dialog, and several
 * open a picker first. A confirmed check posts the new count, and success removes the row; picking
 * a new zone reloads the list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class DelaySupplyGoodsViewModel extends RouteFragment.RouteViewModel<DelaySupplyGoodsState> {
    /**
     * Both fields are assigned in initStateEvent and are null before it runs.
     */
    Erp3Application application;
    ErpServiceApi erpServiceApi;

    public void scanBarcode(String barcode) {
        // Calls equalsIgnoreCase on the scanned barcode, so rows with a null barcode simply fail
        // to match.
        List<SalesSupplyOrderDetail> detailList = StreamSupport.stream(getStateValue().getSupplyGoodsList())
                .filter(e -> barcode.equalsIgnoreCase(e.getBarcode()))
                .collect(Collectors.toList());

        // No match falls back to the server search, one match opens the check dialog directly, and
        // two or more let the user choose first.
        switch (detailList.size()) {
            case 0:
                searchGoodsRemote(barcode);
                break;
            case 1:
                // Maps the match back to its position in the full list, because the scroll
                // controller and the dialog both work by index.
                int index = getStateValue().getSupplyGoodsList().indexOf(detailList.get(0));
                getStateValue().getScrollController().notifySelected(index);
                showPositionCheckDetail(index);
                break;
            default:
                showMultipleGoodsDialog(detailList);
                break;
        }

    }

    private void searchGoodsRemote(String keyword) {
        LoadingDialog.setLoading(true);
        erpServiceApi.getStock().searchGoods(application.getWarehouseId(), keyword).done((specs) -> {
            onSpecsMatched(specs);
        });
    }

    private void onSpecsMatched(List<SmartGoodsInfo> specs) {
        LoadingDialog.setLoading(false);

        List<SalesSupplyOrderDetail> orderDetailList = new ArrayList<>();
        // Collects every loaded row sharing each returned spec id. For example, two specs matching
        // one row each give a size of 2, which opens the picker.
        for (SmartGoodsInfo spec : specs) {
            List<SalesSupplyOrderDetail> detailList = StreamSupport.stream(getStateValue().getSupplyGoodsList())
                    .filter(e -> spec.getSpecId() == e.getSpecId()).collect(Collectors.toList());
            orderDetailList.addAll(detailList);
        }

        switch (orderDetailList.size()) {
            case 0:
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
                break;
            case 1:
                int index = getStateValue().getSupplyGoodsList().indexOf(orderDetailList.get(0));
                getStateValue().getScrollController().notifySelected(index);
                showPositionCheckDetail(index);
                break;
            default:
                showMultipleGoodsDialog(orderDetailList);
                break;
        }
    }

    public void onResume() {
        // Re-read on resume so changes made in the goods display settings screen take effect; 18
        // is the default when nothing is stored.
        getStateValue().setGoodsShowMask(application.getInt("goods_info", 18));
    }

    private void onGoodsSelected(List<SalesSupplyOrderDetail> data, Bundle bundle) {
        // A null bundle means the picker closed without a choice. "index" is a position within
        // data, not the full list, hence the indexOf lookup.
        if (bundle != null) {
            int selected = bundle.getInt("index");
            SalesSupplyOrderDetail orderDetail = data.get(selected);
            int index = getStateValue().getSupplyGoodsList().indexOf(orderDetail);
            getStateValue().getScrollController().notifySelected(index);
            showPositionCheckDetail(index);
        }
    }

    private void showMultipleGoodsDialog(List<SalesSupplyOrderDetail> data) {
        // Copies each row's position number into goods prop 1 so the picker can show it. This
        // changes the shared row objects themselves.
        for (SalesSupplyOrderDetail detail : data) {
            detail.setGoodsProp1(detail.getPositionNo());
        }

        new MultipleGoodsSelectDialog()
                .show(data, getStateValue().getGoodsShowMask(), "缺货货位")
                .done(bundle -> onGoodsSelected(data, bundle));
    }

    public void showPositionCheckDetail(int index) {
        PositionCheckGoodsDetail goods = new PositionCheckGoodsDetail();
        SalesSupplyOrderDetail detail = getStateValue().getSupplyGoodsList().get(index);
        // The dialog takes a PositionCheckGoodsDetail, so the row's matching properties are copied
        // into a new one.
        ObjectConverter.copyProperties(detail, goods);
        new PositionCheckDetailDialog()
                .showDialog(goods, getStateValue().getGoodsShowMask())
                .done((bundle) -> submitPositionCheck(detail, index, bundle));
    }

    private void submitPositionCheck(SalesSupplyOrderDetail orderDetail, int index, Bundle bundle) {
        // A null bundle means the dialog was cancelled, so nothing is sent.
        if (bundle == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("warehouse_id", application.getWarehouseId());
        params.put("spec_id", orderDetail.getSpecId());
        params.put("defect", orderDetail.getDefect());
        // The counted quantity entered in the dialog, or 0 if the bundle lacks "new_num".
        params.put("num", bundle.getInt("new_num", 0));
        params.put("zone_id", orderDetail.getZoneId());
        params.put("position_id", orderDetail.getPositionId());

        // The index captured when the dialog opened is the one removed once the server confirms
        // the check.
        erpServiceApi.getShelve().positionCheck(params).done((aVoid) -> removeSupplyGoods(index, aVoid));
    }

    private void removeSupplyGoods(int index, Void aVoid) {
        getStateValue().getSupplyGoodsList().remove(index);
        getStateValue().refresh();
    }

    public boolean onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 1:
                GoodsShowSettingActivity_.intent(mFragment).start();
                break;
        }
        // Reports the event as handled for every item id, including ids with no case.
        return true;
    }

    public void openZoneSelect() {
        Bundle params = new Bundle();
        params.putShort(NewSelectZoneState.WAREHOUSE_ID, application.getWarehouseId());
        // Asks the zone picker for type 2 and to offer both the distribution-number field and an
        // "all" choice; the chosen zone and number come back in the result bundle.
        params.putByte(NewSelectZoneState.TYPE, (byte) 2);
        params.putBoolean(NewSelectZoneState.SHOW_DISTRIBUTE, true);
        params.putBoolean(NewSelectZoneState.SHOW_ALL, true);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, params)
                .done(this::onZoneSelected);
    }

    private void onZoneSelected(Bundle bundle) {
        NewZone zone = (NewZone) bundle.getSerializable(NewSelectZoneState.ZONE);
        getStateValue().setSelectZone(zone);
        getStateValue().setDistributNo(bundle.getString(NewSelectZoneState.DISTRIBUTE_NO));
        loadSupplyGoods();
    }

    public void loadSupplyGoods() {
        // Cleared before the request so rows from the previous zone are not shown while the new
        // query runs.
        getStateValue().setSupplyGoodsList(new ArrayList<>());
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().querySupplyOrderDetails(application.getWarehouseId(), getStateValue().getSelectZone().getZoneId(), getStateValue().getDistributNo())
                .done((list) -> onSupplyGoodsLoaded(list));

    }

    private void onSupplyGoodsLoaded(List<SalesSupplyOrderDetail> orderDetails) {
        LoadingDialog.setLoading(false);
        // On a null or empty result a message is shown and the list stays as the empty one set in
        // loadSupplyGoods.
        if (orderDetails == null || orderDetails.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822324));
            return;
        }

        getStateValue().setSupplyGoodsList(orderDetails);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        application = Erp3Application.getInstance();
        // The client is tied to this lifecycle and tagged with this view model's hash code.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());

        getStateValue().setGoodsShowMask(
                application.getInt("goods_info", 18));
        loadSupplyGoods();
    }
}
