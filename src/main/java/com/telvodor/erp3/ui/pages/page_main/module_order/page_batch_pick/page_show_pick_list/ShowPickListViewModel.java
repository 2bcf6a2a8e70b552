/*
 * Drives the pick-list screen: it loads the picker's assigned pick orders into
 * `ShowPickListState`, lets the user select rows by scan or search, merges the selected orders and
 * opens a detail page. Each server round trip shows the loading dialog, and its success callback
 * hides the dialog again. Loads happen on start, on the refresh menu, after a merge and after the
 * detail page closes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class ShowPickListViewModel extends RouteFragment.RouteViewModel<ShowPickListState> {
    private Erp3Application app;
    private ErpServiceApi erpServiceApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        loadPickList();
    }

    /**
     * A null or empty result only shows a toast and returns, so any previously loaded list stays
     * in the state.
     */
    private void onPickListLoaded(List<PickListInfo> pickListInfos) {
        LoadingDialog.setLoading(false);
        if (pickListInfos == null || pickListInfos.size() == 0) {
            ToastUtils.showToastAndReport("无已分配分拣单");
            return;
        }
        getStateValue().setPickOrderList(pickListInfos);
    }

    public void loadPickList() {
        Map<String, Object> params = new HashMap<>();
        params.put("picker_id", ErpServiceClient.getUid());
        params.put("warehouse_id", app.getWarehouseId());
        // The 10 is sent unchanged as the `status` filter.
        params.put("status", 10);
        LoadingDialog.setLoading(true);
        erpServiceApi.getStockout().queryPickOrderForPda(params).done(this::onPickListLoaded);
    }

    public void refreshList() {
        loadPickList();
    }

    /**
     * Collects the rec ids of every selected row in list order; for example, rows A, B and C with
     * B and C selected send `[B.recId, C.recId]`. With nothing selected, no request is sent.
     */
    public void mergeSelectedPicks() {
        List<Integer> idList = new ArrayList<>();
        for (PickListInfo pickListInfo : getStateValue().getPickOrderList()) {
            if (pickListInfo.isSelected()) {
                idList.add(pickListInfo.getRecId());
            }
        }
        if (idList.isEmpty()) {
            ToastUtils.showToastAndReport("请选择分拣单");
            return;
        }
        LoadingDialog.setLoading(true);
        erpServiceApi.getStockout().mergePickOrder(idList).done(this::onMergeSuccess);
    }

    /**
     * Reloads after a successful merge so the list reflects the merged orders.
     */
    private void onMergeSuccess(Void nothing) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport("合并成功");
        loadPickList();
    }

    /**
     * Finds a row whose pick number equals `value`, ignoring case. Clearing the flag before
     * `selectOrder` toggles it means a scan always leaves the row selected, even if it already
     * was.
     */
    public void onScanBarcode(String value) {
        PickListInfo pickListInfo = StreamSupport.stream(getStateValue().getPickOrderList()).filter(i -> value.equalsIgnoreCase(i.getPickNo())).findAny().orElse(null);
        if (pickListInfo != null) {
            pickListInfo.setSelected(false);
            getStateValue().selectOrder(getStateValue().getPickOrderList().indexOf(pickListInfo));
        }else {
            ToastUtils.showToastAndReport("分拣单不正确，请刷新后再试");
        }
    }

    public boolean onMenuItemSelected(int id) {
        if (id == 1) {
            loadPickList();
        }
        return true;
    }

    /**
     * Mode 0 selects at most one row, by exact pick number; mode 1 selects every row whose group
     * name contains the text. Any other mode, or no group match, does nothing and shows no
     * message.
     */
    public void submitSearch() {
        if (StringUtils.isEmpty(getStateValue().orderInfo)) {
            ToastUtils.showToastAndReport("请输入单号或拣货分组");
            return;
        }
        if (getStateValue().getTypeSelection() == 0) {
            onScanBarcode(getStateValue().orderInfo);
        } else if (getStateValue().getTypeSelection() == 1) {
            List<PickListInfo> matchedList = StreamSupport.stream(getStateValue().pickOrderList).filter(this::isGroupMatched).collect(Collectors.toList());
            if (matchedList.size() > 0) {
                for (PickListInfo pickListInfo : matchedList) {
                    pickListInfo.setSelected(false);
                    // As in `onScanBarcode`, clearing then toggling forces each matched row to
                    // selected.
                    getStateValue().selectOrder(getStateValue().getPickOrderList().indexOf(pickListInfo));
                }
            }
        }

    }

    private boolean isGroupMatched(PickListInfo pickListInfo) {
        // Case-sensitive substring test; for example, a search for "A2" matches the group
        // "Zone-A2" but not "zone-a2".
        return pickListInfo.getPickGroupName().contains(getStateValue().orderInfo);
    }

    /**
     * Passes the order's rec id and zone id to the detail page, and reloads the list when that
     * page returns, whatever bundle it returns with.
     */
    public void openPickDetail(PickListInfo pickListInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("pick_order_id", pickListInfo.getRecId());
        bundle.putInt("pick_zone_id", pickListInfo.getZoneId());
        RouteUtils.startFragmentWithArgs(new ShowListDetailFragment(), bundle).done(this::onDetailClosed);
    }

    private void onDetailClosed(Bundle bundle) {
        loadPickList();
    }
}
