/*
 * Runs the wall display page. Setup creates an API client and restores the saved show style and
 * completed-order flag. attachFragment, called on each resume, finds the basket grid and the order
 * list and gives them layout managers. The settings menu re-filters the shown orders. The action
 * button asks for a zone and releases the wall to it, and the confirm menu releases the wall
 * itself and reports any failed orders. Each remote call shows the loading dialog, and its handler
 * hides it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryDialog;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingDialog;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallOrderDetail;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.show_list_dialog.ShowListDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ScWallShowViewModel extends RouteFragment.RouteViewModel<ScPickWallShowState> {

    private ErpServiceApi api;
    private Erp3Application app;
    private Fragment fragment;
    private RecyclerView basketRecycler;
    private RecyclerView orderRecycler;

    private void releaseToZone(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            // Zone id 0 means no zone was chosen, so the user is prompted and no request is sent.
            if (bundle.getInt("zone_id") == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.text_please_select_zone));
                return;
            }
            LoadingDialog.setLoading(true);
            api.getStockout().releaseWallToZone(app.getWarehouseId(), bundle.getInt("zone_id"), getStateValue().getCurrentWall().getRecId()).done(this::onReleaseDone);
        }
    }

    private void onReleaseDone(Void aVoid) {
        LoadingDialog.setLoading(false);
        // Records op code 951 and confirms before popping back from the page.
        DCDBHelper.getInstants(fragment.getContext(), app).addOp("951");
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.release_success));
        RouteUtils.pop();
    }

    private void showReleaseFailures(List<Map<String, Object>> failures) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(fragment.getContext(), app).addOp("952");
        // A null or empty failure list counts as full success: the user is told, and the page pops
        // with is_exit set to true.
        if (failures == null || failures.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.text_stall_wall_auto_complete));
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_exit", true);
            RouteUtils.popWithBundle(bundle);
        } else {
            List<String> errorMsg = new ArrayList<>();
            // Each failure map gives one two-line entry built from its "no" and "error" values.
            for (Map order : failures) {
                errorMsg.add(new StringBuffer().append("订单：" + order.get("no") + "\n" + order.get("error")).toString());
            }
            // The page is left with is_exit true only after the failure dialog completes, the same
            // result as the success branch.
            new ShowListDialog().show("释放墙失败列表", errorMsg).done(result -> {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_exit", true);
                RouteUtils.popWithBundle(bundle);
            });
        }
    }

    private void applyListSettings(Bundle result) {
        // A null result stops here, leaving both the settings and the shown list unchanged.
        if (result == null) {
            return;
        }
        int showStyle = result.getInt("stall_wall_show_style", 0);
        boolean isComplete = result.getBoolean("stall_wall_wall_watch_complete_order", false);

        getStateValue().setListShow(showStyle, isComplete);

        // Only style 1 with the completed flag filters. Of 4 orders with 1 complete, just that one
        // shows; any other combination shows all 4.
        if (showStyle == 1 && isComplete) {
            List<StallOrderDetail> filteredOrders = StreamSupport.stream(getStateValue().orderList)
                    .filter(StallOrderDetail::isComplete)
                    .collect(Collectors.toList());
            getStateValue().setShowOrderList(filteredOrders);
        } else {
            // Passes the order list itself, so the shown list and orderList become the same
            // object.
            getStateValue().setShowOrderList(getStateValue().getOrderList());
        }
    }

    private void completePick(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            LoadingDialog.setLoading(true);
            api.getStall().releaseWall(getStateValue().getCurrentWall().getRecId()).done(this::showReleaseFailures);
        }
    }

    public void onActionClick() {
        // An empty shown list makes the button do nothing, even when the filter hides orders that
        // orderList still holds.
        if (getStateValue().getShowOrderList().size() == 0) {
            return;
        }
        new CreateOrderQueryDialog().show().done(this::releaseToZone);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        api = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        // Only the style and flag are restored here; the shown list keeps every order until the
        // settings dialog changes it.
        int showStyle = getKVCache().getIntWithDefault("stall_wall_show_style", 0);
        boolean isComplete = getKVCache().getBooleanWithDefault("stall_wall_wall_watch_complete_order", false);
        getStateValue().setListShow(showStyle, isComplete);
    }

    public boolean onMenuClick(int id) {
        // Id 1 matches the single menu item the state creates; every id is reported as handled by
        // returning true.
        if (id == 1) {
            new StallWallSettingDialog().show().done(this::applyListSettings);
        }
        return true;
    }

    public void onMenuClickConfirm() {
        if (getStateValue().getShowOrderList().size() == 0) {
            return;
        }
        new MessageDialog().show(ResourceUtils.getString(R.string.text_stall_wall_complete_pick), ResourceUtils.getString(R.string.dc_str_ensure), ResourceUtils.getString(R.string.dc_str_cancel)).done(this::completePick);
    }

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
        // Needs the fragment's view to exist, which holds by the time onResume calls this.
        this.basketRecycler = fragment.getView().findViewById(R.id.pick_wall_basket_num_list);
        this.orderRecycler = this.fragment.getView().findViewById(R.id.pick_wall_order_list);
        // The basket grid takes its column count from the current wall; a count of 4 puts four
        // baskets in each row.
        basketRecycler.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), getStateValue().getCurrentWall().getColumnCount()));
        orderRecycler.setLayoutManager(new LinearLayoutManager(this.fragment.getContext()));

    }
}
