/*
 * Turns a scanned shipping number into navigation to the stall pick goods-detail page.
 * onScanBarcode picks a path from the stockout_reuse_logistics_no setting. With it on, the server
 * is first asked for walls tied to the scan: an empty answer falls through to a pick-order lookup
 * by the same code, and a non-empty one opens a selection dialog whose chosen result_info is
 * looked up instead. A pick order is accepted only when its pick group is -6 and it names a wall,
 * and it is then passed on in a Bundle. Each server query raises the loading dialog, and its done
 * callback lowers it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class ScSortCarScanViewModel extends RouteFragment.RouteViewModel<ScSortCarScanState> {

    private ErpServiceApi erpApi;
    private Erp3Application app;
    /**
     * Set by bindFragment on each resume and used only for its context when the op is recorded, so
     * it must be bound before a pick order loads.
     */
    private Fragment fragment;

    /**
     * Captures the scan code in the callback so that an empty wall list can fall back to a
     * pick-order lookup with the same code.
     */
    private void queryWallsByScanCode(String scanCode) {
        LoadingDialog.setLoading(true);
        erpApi.getStockout().queryReuseLogisticsNo(scanCode, false)
                .done(wallDTOS -> onWallListLoaded(scanCode, wallDTOS));
    }

    /**
     * Looks up the pick order by the given number in the current warehouse; the result goes to
     * onPickOrderLoaded.
     */
    private void queryPickOrder(String orderNo) {
        LoadingDialog.setLoading(true);
        erpApi.getPick().getSalesPickData(app.getWarehouseId(), orderNo)
                .done(this::onPickOrderLoaded);
    }


    private void onWallListLoaded(String scanCode, List<?> wallList) {
        LoadingDialog.setLoading(false);
        // Null is told apart from an empty list: empty means no reused wall matched, so the scan
        // is treated as a plain order number.
        if (wallList == null)
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_no_results));
        else if (wallList.size() == 0) {
            queryPickOrder(scanCode);
        } else {
            // A non-empty list is shown as choices in a dialog, and the user's choice comes back
            // through onWallSelected.
            showErrorMessages((List<ErrorMessage>) wallList);
        }
    }


    private void onPickOrderLoaded(SalesPickData salesPickData) {
        LoadingDialog.setLoading(false);
        if (salesPickData == null)
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_no_results));
        else {
            // Checks run in order: the pick group first, then a missing wall (wall id 0), and only
            // an order that passes both opens the detail page; for example group -6 with wall id 0
            // shows the no-wall toast.
            if (salesPickData.getPickGroupId() != -6)
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.like_stall_can_pick_only));
            else if (salesPickData.getWallId() == 0)
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_specify_wall));
            else {
                // Records an op code before navigating; this needs the fragment to be bound for
                // its context.
                DCDBHelper.getInstants(fragment.getContext(), this.app).addOp("948");
                Bundle bundle = new Bundle();
                bundle.putSerializable("pick_order", salesPickData);
                bundle.putInt("scan_type", getStateValue().getScanType());

                RouteUtils.startPageWithArgs(RouteUtils.Page.STALL_PICK_GOODS_DETAIL, bundle);
            }
        }
    }


    /**
     * A null result ends the flow with no query; otherwise result_info holds the number to look
     * up.
     */
    private void onWallSelected(Bundle result) {
        if (result != null) {
            queryPickOrder(result.getString("result_info"));
        }
    }


    private void showErrorMessages(List<ErrorMessage> msgs) {
        SelectErrorMessageDialog dialog = new SelectErrorMessageDialog();
        dialog.show(msgs).done(res -> {
            onWallSelected(res);
        });
    }


    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is created with this lifecycle and a key made from this view model's hash
        // code, so erpApi is unset before initStateEvent runs.
        this.erpApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        this.app = Erp3Application.getInstance();

    }

    public void bindFragment(Fragment fragment) {
        this.fragment = fragment;
    }


    public void onScanBarcode(String barcode) {
        // Any open dialog is dismissed first so that a new scan is not handled behind a dialog
        // left from the last one.
        ActivityHolder.dismissDialog();
        if (StringUtils.isNullOrEmpty(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.plz_scan_shipping_no));
        } else {
            // The setting is read on each scan with a default of false, so a change takes effect
            // on the next scan.
            if (app.getBooleanParsed("stockout_reuse_logistics_no", false)) {
                // 复用物流单号打开
                queryWallsByScanCode(barcode);
            } else {
                // 正常单号打开
                queryPickOrder(barcode);
            }
        }
    }
}
