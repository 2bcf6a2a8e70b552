/*
 * Handles taps in the refund batch list dialog: it returns the chosen batch or a blank one through
 * the route pop, or closes the dialog without a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;

public class RefundGoodsBatchListViewModel extends RouteFragment.RouteViewModel<RefundGoodsBatchListState> {
    @Override
    public void initModelContext(Fragment fragment, Bundle bundle, Lifecycle lifecycle) {
        super.initModelContext(fragment, bundle, lifecycle);

        if (mFragment instanceof BaseBottomDialog) {
            BaseBottomDialog dialog = (BaseBottomDialog) mFragment;
        }
    }

    public void editBatch(int i) {
        Bundle bundle = new Bundle();

        RefundGoodsBatchListState.RefundBatchDetail refundBatchDetail;
        // A negative index asks for a blank batch: empty number and expiry date with batch id 0,
        // so the caller can tell it apart from a listed one. A non-negative index must be within
        // the state's batch list.
        if (i>=0){
            refundBatchDetail = getStateValue().getBatchList().get(i);
        }else {
            refundBatchDetail = new RefundGoodsBatchListState.RefundBatchDetail();
            refundBatchDetail.setBatchNo("");
            refundBatchDetail.setExpireDate("");
            refundBatchDetail.setBatchId(0);
        }
        // The detail goes under "select_detail" as a Serializable and leaves with the popped
        // route.
        bundle.putSerializable("select_detail", refundBatchDetail);
        RouteUtils.popWithBundle(bundle);
    }

    public void closeDialog() {
        // Pops without a bundle, so no batch detail is returned.
        RouteUtils.pop();
    }
}
