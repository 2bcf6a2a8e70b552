/*
 * Drives EmptyPositionFragment's state. A dispatched barcode is stored as the position name and
 * queried through the stock API for the application's warehouse while the shared loading dialog is
 * shown. Both handlers hide the dialog and write the list and message into EmptyPositionState.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EmptyPositionViewModel extends RouteFragment.RouteViewModel<EmptyPositionState> {

    private ErpServiceApi erpApi;
    private Erp3Application application;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // Creates the API client bound to this lifecycle and tagged with this object's hash code;
        // erpApi stays null until this runs, so barcodes must arrive afterwards.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, this.hashCode() + "");
        application = Erp3Application.getInstance();
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        getStateValue().setPositionName(barcode);
        queryPosition(barcode);
    }

    private void queryPosition(String positionName) {
        LoadingDialog.setLoading(true);
        erpApi.getStock().recentEmptyPosition(application.getWarehouseId(), positionName).done(this::handleResult).fail(this::handleFailure);
    }

    private void handleResult(List<EmptyPositionInfo> list) {
        LoadingDialog.setLoading(false);
        // On no data the message is both toasted and stored; the null or empty list is still
        // stored, and the state getter turns null into an empty list.
        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.empty_position_no_data));
            getStateValue().setToastInfo(ResourceUtils.getString2(R.string.empty_position_no_data));
        }
        getStateValue().setPositionInfoList(list);
    }

    private void handleFailure(RequestError e) {
        LoadingDialog.setLoading(false);
        // Emptying the list on failure removes results left from the previous scan.
        getStateValue().setPositionInfoList(new ArrayList<>());
        getStateValue().setToastInfo(e.getDetail());
    }
}
