/*
 * Loads the sell waiting pick lists for the current warehouse when its state events start. It
 * closes the dialog route either with a chosen pick number or without one. An empty or failed load
 * pops the route at once, so after loading the dialog stays open only when there is data.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class SellWaitingListViewModel extends RouteFragment.RouteViewModel<SellWaitingListState> {
    private ErpServiceApi erpServiceApi;
    private Erp3Application application;

    private void onWaitingListLoaded(List<SellWaitingPickInfo> pickInfoList) {
        LoadingDialog.setLoading(false);
        // Null and empty responses are handled the same way: the loading indicator is hidden, the
        // no-data toast is shown and the route is popped, leaving the state untouched.
        if ((pickInfoList == null) || (pickInfoList.size() == 0)) {
            ToastUtils.showToast(ResourceUtils.getString2(R.string.toast_no_data));
            RouteUtils.pop();
            return;
        }
        getStateValue().setOrderList(pickInfoList);
    }

    public void loadWaitingList() {
        LoadingDialog.setLoading(true);
        erpServiceApi.getPick().getSellWaitingPickList(application.getWarehouseId())
                .done(this::onWaitingListLoaded)
                .fail((e)-> RouteUtils.pop());
    }

    /**
     * position indexes the merged list from getOrderList, so it must be below that list's size.
     * The chosen pick's number goes back under the key pick_no as the route closes.
     */
    public void openPickDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("pick_no",getStateValue().getOrderList().get(position).getPickNo());
        RouteUtils.popWithBundle(bundle);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to the lifecycle and must exist before loadWaitingList below uses it.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        application = Erp3Application.getInstance();
        loadWaitingList();
    }

}
