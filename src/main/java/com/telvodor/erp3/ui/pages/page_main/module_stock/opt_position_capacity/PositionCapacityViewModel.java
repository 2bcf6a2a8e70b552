/*
 * Drives the position capacity screen: it loads the warehouse's zones, turns scanned or typed
 * barcodes into a position and then a goods record, and saves either capacity limits or the
 * default-position link to the server. The state's isScanPosition flag decides how a barcode is
 * read. A position barcode fetches that position's record, and a later goods barcode fetches the
 * goods list for that position, with a pick dialog when several goods match. Saving first
 * validates the state, books a stock check order when a counted position's stock was changed, then
 * calls the endpoint chosen by the zone type. Server replies write back into the shared
 * PositionCapacityState, and each request turns the loading dialog on before it is sent.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.GoodsPositionCapacity;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PositionCapacityViewModel extends RouteFragment.RouteViewModel<PositionCapacityState> {
    /**
     * Both fields are set in initStateEvent, and every request below depends on them.
     */
    private Erp3Application app;

    private ErpServiceApi apiService;

    public boolean handleExitRequest() {
        // With no position scanned there is nothing to lose, so returning false lets the exit go
        // ahead. Otherwise the exit is held by returning true, and the route is popped only if the
        // user confirms.
        if (getStateValue().getCurrentScanInfo().getPositionId() == 0)
            return false;
        else {
            MessageDialog messageDialog = new MessageDialog();
            messageDialog
                    .show(ResourceUtils.getString2(R.string.running_back_tip),
                            ResourceUtils.getString2(R.string.ensure),
                            ResourceUtils.getString2(R.string.dialog_cancel))
                    .done(bundle -> {
                        if (bundle.getBoolean("ensure"))
                            RouteUtils.pop();
                    });
            return true;
        }
    }

    public boolean onMenuItemSelected(int barCodeScanMode) {
        // Id 1 opens the goods display settings and expects a result under
        // Pref.REQUEST_GOODS_SHOW_SETTING; id 2 lets the user type a barcode. Every id, known or
        // not, returns true.
        if (barCodeScanMode == 1)
            GoodsShowSettingActivity_.intent(mFragment).showBasicUnit(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        else if (barCodeScanMode == 2)
            showBarcodeInputDialog();
        return true;
    }

    private void showBarcodeInputDialog() {
        // No dialog is shown while the fragment is not attached to an activity.
        if (this.mFragment.getActivity() == null)
            return;
        String title = ResourceUtils.getString2(R.string.type_position_scan_barcode);
        String hint = ResourceUtils.getString2(R.string.type_position);
        new EditDialog().show(false, title, hint, ResourceUtils.getString2(R.string.ensure), ResourceUtils.getString2(R.string.dialog_cancel)).done(this::handleEditResult);
    }

    private void handleEditResult(Bundle bundle) {
        // Cancel and empty text are both dropped. Typed text goes through onScanBarcode, the same
        // path as a scan, so it is read as a position or as goods depending on the current scan
        // mode.
        if (!bundle.getBoolean("ensure")) return;
        String barcode = bundle.getString("text");
        if (!TextUtils.isEmpty(barcode)) {
            onScanBarcode(barcode);
        }
    }

    public void onSaveClicked() {
        GoodsPositionCapacity scanInfo = getStateValue().getCurrentScanInfo();
        // Checks run in this order and stop at the first failure: position, goods spec, max
        // capacity, min capacity. Capacity text is only checked for being empty here; it is parsed
        // in submitCapacity.
        if (scanInfo.getPositionId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_input_position));
            return;
        }
        if (scanInfo.getSpecId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_scan_spec_code));
            return;
        }
        if (StringUtils.isEmpty(getStateValue().getMaxCapacity())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_max_capacity_empty));
            return;
        }
        if (StringUtils.isEmpty(getStateValue().getMinCapacity())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_min_capacity_empty));
            return;
        }
        // A normal save passes false; only a confirm after a default-position error passes true.
        checkStockThenSubmit(false);
    }

    private void checkStockThenSubmit(boolean isDefaultPosition) {
        GoodsPositionCapacity info = getStateValue().getCurrentScanInfo();
        // A changed stock count on a counted position is first booked as a stock check order
        if (getStateValue().isPositionQd() && getStateValue().getLastStockNum() != NumberUtils2.parseInt(getStateValue().getStockNum())) {
            // Example: lastStockNum 10 and edited stock "12" build an order for this position with
            // one detail line that sets the spec's new count to 12, with batch 0 and an empty
            // expire date.
            StockQcOrder order = new StockQcOrder();
            order.setPositionId(info.getPositionId());
            order.setWarehouseId(app.getWarehouseId());
            order.setIsBatchExpire(true);
            order.setRemark(ResourceUtils.getString2(R.string.qd_remark_by_app));

            List<StockQcDetail> qcDetails = new ArrayList<StockQcDetail>();
            StockQcDetail detail = new StockQcDetail();
            detail.setSpecId(info.getSpecId());
            detail.setDefect(false);
            detail.setBatchId(0);
            detail.setExpireDate("");
            detail.setNewNum(NumberUtils2.parseInt(getStateValue().getStockNum()));
            qcDetails.add(detail);

            LoadingDialog.setLoading(true);
            // Capacity is submitted only after the order is created, and the isDefaultPosition
            // flag is carried through to that submit.
            apiService.getMove().makeQcMoveOrder(order, qcDetails, false, true).done(id -> onQcOrderCreated(isDefaultPosition, id));
        } else
            submitCapacity(isDefaultPosition);
    }

    private void onQcOrderCreated(boolean isDefaultPosition, Integer Id) {
        LoadingDialog.setLoading(false);
        submitCapacity(isDefaultPosition);

        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_back_stock_suc));

        // Clearing the stock text and dropping the counted flag means a later retry through
        // checkStockThenSubmit goes straight to submitCapacity without creating a second order.
        getStateValue().setStockNum("");
        getStateValue().setPositionQd(false);
    }

    private void submitCapacity(boolean isDefaultPosition) {
        GoodsPositionCapacity info = getStateValue().getCurrentScanInfo();
        NewZone zone = getStateValue().getSelectZone();
        // Zones come from onZonesLoaded, which keeps only types 2 and 3. Type 2 saves min and max
        // capacity, and the other branch handles type 3 by updating the default position.
        if (zone.getType() == 2) {
            int maxCapacity = 0;
            int minCapacity = 0;
            try {
                // Text such as "30" parses to 30. If parsing throws, a toast is shown and any
                // value not yet parsed is sent as its starting 0.
                maxCapacity = NumberUtils2.parseInt(getStateValue().getMaxCapacity());
                minCapacity = NumberUtils2.parseInt(getStateValue().getMinCapacity());
            } catch (NumberFormatException e) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_number_parse_error));
            }
            LoadingDialog.setLoading(true);
            apiService.getShelve().updatePositionCapacity(info.getSpecId(), info.getPositionId(), minCapacity, maxCapacity, isDefaultPosition).done(this::onCapacityUpdated)
                    .fail(this::onCapacityError);
        } else {
            LoadingDialog.setLoading(true);
            apiService.getShelve().updateDefaultPosition(info.getSpecId(), info.getPositionId(), isDefaultPosition).done(this::onCapacitySaved)
                    .fail(this::onDefaultPositionError);
        }
    }

    /**
     * Success reply of updateDefaultPosition: it clears the screen back to position-scan mode
     * while keeping the selected zone, ready for the next position.
     */
    private void onCapacitySaved(Void nothing) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_save_suc));
        getStateValue().resetView();
    }

    /**
     * Success reply of updatePositionCapacity, handled the same way as onCapacitySaved.
     */
    private void onCapacityUpdated(Void nothing) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_save_suc));
        getStateValue().resetView();
    }

    private void onCapacityError(RequestError requestError) {
        // The request error's message is used as the error code. Only the two default-position
        // codes below produce a dialog, and any other failure shows nothing from this handler.
        String errorCode = requestError.getMessage();

        String message = null;
        if ("wms.stockout.sales.defaultPosition.containGoods".equals(errorCode)) {
            // The format string receives the same message text as its argument.
            message = String.format(ResourceUtils.getString2(R.string.error_default_position_contain_goods), requestError.getMessage());
        } else if ("wms.stockout.sales.defaultPosition.allocOtherPosition".equals(errorCode)) {
            message = String.format(ResourceUtils.getString2(R.string.error_default_position_contain_other_alloc_position), requestError.getMessage());
        }
        if (message != null) {
            // Confirming resubmits the save as a default position through checkStockThenSubmit, so
            // the stock check runs again before the retry.
            MessageDialog dialog = new MessageDialog();
            dialog.show(message,
                    ResourceUtils.getString2(R.string.ensure),
                    ResourceUtils.getString2(R.string.dialog_cancel),
                    true)
                    .done(this::onDefaultPositionRetryConfirmed);
        }
    }


    private void onDefaultPositionError(RequestError requestError) {
        // Matches the same codes as onCapacityError, here for failures of updateDefaultPosition.
        String errorCode = requestError.getMessage();
        String message = null;
        if ("wms.stockout.sales.defaultPosition.containGoods".equals(errorCode)) {
            message = String.format(ResourceUtils.getString2(R.string.error_default_position_contain_goods), requestError.getMessage());
        } else if ("wms.stockout.sales.defaultPosition.allocOtherPosition".equals(errorCode)) {
            message = String.format(ResourceUtils.getString2(R.string.error_default_position_contain_other_alloc_position), requestError.getMessage());
        }
        if (message != null) {
            MessageDialog dialog = new MessageDialog();
            dialog.show(message,
                    ResourceUtils.getString2(R.string.ensure),
                    ResourceUtils.getString2(R.string.dialog_cancel),
                    true)
                    .done(this::onDefaultPositionConfirmed);
        }
    }

    private void onDefaultPositionConfirmed(Bundle bundle) {
        // Only a confirmed dialog retries; cancelling leaves the state as it was.
        if (bundle.getBoolean("ensure")) {
            checkStockThenSubmit(true);
        }
    }

    private void onDefaultPositionRetryConfirmed(Bundle bundle) {
        // Same retry as onDefaultPositionConfirmed, used by the capacity-update error dialog.
        if (bundle.getBoolean("ensure")) {
            checkStockThenSubmit(true);
        }
    }


    public void onScanBarcode(String barcode) {
        if (getStateValue().isScanPosition()) {
            // The current record is replaced by an empty one before the lookup, so no earlier
            // position stays attached if the reply is rejected or the request fails.
            getStateValue().setCurrentScanInfo(new GoodsPositionCapacity());
            LoadingDialog.setLoading(true);
            apiService.getShelve().getCapacityByPosition(app.getWarehouseId(), barcode).done((info) -> onPositionScanned(barcode, info))
                    .fail(this::onScanFailed);
        } else {
            // A goods barcode needs a position first; without one, the screen goes back to
            // position-scan mode.
            if (getStateValue().getCurrentScanInfo().getPositionId() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_input_position));
                getStateValue().setScanPosition(true);
                return;
            }
            LoadingDialog.setLoading(true);
            apiService.getShelve().getGoodsCapacityList(barcode, getStateValue().getCurrentScanInfo().getPositionId()).done((goodsList) -> onGoodsListLoaded(barcode, goodsList));
        }
    }

    private void onScanFailed(RequestError error) {
        // A failed position lookup clears the whole screen back to position-scan mode.
        getStateValue().resetView();
    }

    private void onGoodsListLoaded(String barcode, List<GoodsPositionCapacity> goodsList) {
        LoadingDialog.setLoading(false);
        // With no match, the current position and scan mode are kept, so the user can scan another
        // goods barcode.
        if (goodsList == null || goodsList.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_scan_spec_code));
            return;
        }
        if (goodsList.size() > 1) {
            new MultipleGoodsSelectDialog().show(goodsList, getStateValue().getGoodsShowMask()).done((bundle) -> onGoodsSelected(goodsList, barcode, bundle));
        } else {
            // A single match is taken directly: the scanned barcode is stored on it,
            // setCurrentGoods carries the position over, and stock starts at 0 with the counted
            // flag off.
            goodsList.get(0).setBarcode(barcode);
            getStateValue().setCurrentGoods(goodsList.get(0));
            getStateValue().setCapacity();
            getStateValue().setStockNum("0");
            getStateValue().setLastStockNum(0);
            getStateValue().setPositionQd(false);
        }
    }

    private void onGoodsSelected(List<GoodsPositionCapacity> goodsList, String barcode, Bundle bundle) {
        // The dialog reports the chosen row under "index", which points into the same list the
        // dialog was shown.
        int position = bundle.getInt("index");
        GoodsPositionCapacity info = goodsList.get(position);
        info.setBarcode(barcode);

        getStateValue().setCurrentGoods(info);
        getStateValue().setCapacity();
        getStateValue().setStockNum("0");
        getStateValue().setLastStockNum(0);
        getStateValue().setPositionQd(false);
    }

    private void onPositionScanned(String barcode, GoodsPositionCapacity info) {
        LoadingDialog.setLoading(false);
        // A position from a zone other than the selected one is refused, and the empty record set
        // at scan time stays current.
        if (info.getZoneId() != getStateValue().getSelectZone().getZoneId()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_warehouse));
            return;
        }
        // The scanned barcode is kept as the position number, which loadPositionStock later sends
        // to the server.
        info.setPositionNo(barcode);
        getStateValue().setCurrentScanInfo(info);
        getStateValue().setCapacity();
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("495");

        // Stock is loaded only when the position already holds goods and the zone is of type 2. A
        // position that holds goods stays in position-scan mode.
        if (info.getSpecId() != 0 && getStateValue().getSelectZone().getType() == 2) {
            loadPositionStock();

        }
        // An empty position waits for a goods barcode next
        if (info.getSpecId() == 0) {
            getStateValue().setScanPosition(false);
        }
    }

    private void loadPositionStock() {
        GoodsPositionCapacity info = getStateValue().getCurrentScanInfo();
        // Without both ids there is nothing to look up, so the stock shows 0.
        if (info.getPositionId() == 0 || info.getSpecId() == 0) {
            getStateValue().setStockNum("0");
            getStateValue().setLastStockNum(0);
        } else {
            LoadingDialog.setLoading(true);
            apiService.getShelve().getPositionStock(app.getWarehouseId(), info.getZoneId(), info.getSpecId(), info.getPositionNo()).done(this::onPositionStockLoaded);
        }
    }

    private void onPositionStockLoaded(PositionCapacityInfo info) {
        LoadingDialog.setLoading(false);
        if (info == null) {
            getStateValue().setStockNum("0");
            getStateValue().setLastStockNum(0);
        } else {
            // Both values come from the same server count, so checkStockThenSubmit sees no change
            // until the user edits the stock. A count of 8 gives "8" and 8; typing "5" later makes
            // them differ.
            getStateValue().setStockNum(info.getStockNum() + "");
            getStateValue().setLastStockNum(info.getStockNum());
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        // The API client and the app instance are created before loadZones, which uses both.
        super.initStateEvent(lifecycle);
        apiService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();

        loadZones();
    }

    private void loadZones() {
        LoadingDialog.setLoading(true);
        apiService.getBase().getZoneList(app.getWarehouseId(), -1).done(this::onZonesLoaded);
    }

    private void onZonesLoaded(List<NewZone> list) {
        LoadingDialog.setLoading(false);
        // Only zones of type 2 and 3 are offered
        List<NewZone> newList = StreamSupport.stream(list)
                .filter(zone -> zone.getType() == 2 || zone.getType() == 3)
                .collect(Collectors.toList());
        getStateValue().setZoneList(newList);
        // Selecting the first kept zone also resets the view; if no zone is kept, nothing is
        // selected.
        getStateValue().setSelectZone(0);
    }

}
