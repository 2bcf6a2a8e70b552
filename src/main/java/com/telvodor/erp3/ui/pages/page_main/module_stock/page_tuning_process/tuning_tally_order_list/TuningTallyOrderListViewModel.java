/*
 * Loads unfinished tuning orders for the current warehouse and opens the shelving page for the
 * order the user taps or scans. Each resume runs a fresh query, and its result replaces the
 * state's list. A scanned or typed optimize number is matched against that list and then goes
 * through the same onItemClick path as a tap. That path picks the up- or down-shelves page from
 * the state's mode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.TuningTallyOrderItemInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.TextInputHelper;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

public class TuningTallyOrderListViewModel extends RouteFragment.RouteViewModel<TuningTallyOrderListState> {
    private ErpServiceApi api;
    public TextInputHelper scanner = new TextInputHelper();
    private Erp3Application app;
    private short shopId;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to this lifecycle and tagged with the class name plus this instance's
        // hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + this.hashCode());
        app = Erp3Application.getInstance();
        shopId = app.getWarehouseId();
    }

    private void loadOrderList() {
        LoadingDialog.setLoading(true);
        // Sends 1 in up-shelves mode and 0 otherwise; the loading dialog stays up until
        // showOrderList runs.
        api.getOther().queryUnfinishedOptimizeOrders(shopId, getStateValue().isUpShelves() ? 1 : 0).done(this::showOrderList);
    }

    private void showOrderList(List<TuningTallyOrderItemInfo> data) {
        LoadingDialog.setLoading(false);
        getStateValue().setOrderList(data);
    }

    public void onScanButtonClick() {
        String text = scanner.getText();
        // TextUtils.isEmpty covers both null and empty input, so neither is dispatched.
        if (!TextUtils.isEmpty(text)) {
            onDispatchBarcode(text);
        }
    }

    @Override
    public void onDispatchBarcode(String code) {
        // With nothing loaded yet, any scan is dropped without a message.
        if (getStateValue().getOrderList().isEmpty()) {
            return;
        }

        // Takes the first entry whose optimize number equals the code exactly; for example, a code
        // matching the third entry opens it just as a tap on row 2 would.
        TuningTallyOrderItemInfo itemInfo = StreamSupport.stream(getStateValue().getOrderList())
                .filter(item -> code.equals(item.getOptimizeNo()))
                .findFirst()
                .orElse(null);
        if (itemInfo != null) {
            onItemClick(getStateValue().getOrderList().indexOf(itemInfo));
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_order_no));
        }
    }

    public void onItemClick(int position) {
        // position must be a valid index into the current list, or get throws.
        TuningTallyOrderItemInfo item = getStateValue().getOrderList().get(position);
        RouteFragment<?> fragment = null;
        Bundle args = new Bundle();
        // The next page receives the optimize number under "orderNo" and the mode under
        // "isUpShelves", the keys TuningTallyUpShelvesState.initState reads.
        args.putString("orderNo", item.getOptimizeNo());
        args.putBoolean("isUpShelves", getStateValue().isUpShelves());
        if (!getStateValue().isUpShelves()) {
            fragment = new TuningTallyDownShelvesFragment();
        } else {
            fragment = new TuningTallyUpShelvesFragment();
        }
        RouteUtils.startFragmentWithArgs(fragment, args);
    }

    public void onResume() {
        // Each call reruns the query and replaces the whole list in the state.
        loadOrderList();
    }
}
