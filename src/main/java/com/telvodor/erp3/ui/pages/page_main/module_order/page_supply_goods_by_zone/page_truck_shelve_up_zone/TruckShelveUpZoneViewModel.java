/*
 * Drives the truck shelve-up screen. A barcode scanned while the list is empty loads the truck
 * order for that barcode; later scans are matched against the order lines, and if no open line
 * matches, against a server stock lookup. A matched line goes to the position dialog, through a
 * multi-spec dialog when several lines match. The confirmed count and position are then sent as
 * one supplyUpShelve request. The chosen sort is remembered in preferences, and leaving with an
 * open order offers to submit it first. erpApi is created in initStateEvent and must exist before
 * any scan.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck.SupplyByTruckOrderDto;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.position_goods_dialog.InputPositionDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class TruckShelveUpZoneViewModel extends RouteFragment.RouteViewModel<TruckShelveUpZoneState> {
    /**
     * Set by the fragment on each resume and used as the context for the sort popup and the
     * settings activity, so those two paths depend on onResume having run.
     */
    private Fragment fragment;
    /**
     * Created against the lifecycle in initStateEvent and tagged with this object's hash code.
     */
    private ErpServiceApi erpApi;

    private PreferenceStore prefs = PreferenceStore.getInstance();

    /**
     * Confirming submits the open order and keeps the page open; declining leaves the page without
     * submitting.
     */
    private void onExitDialogResult(Bundle result) {
        if (result.getBoolean("ensure")) {
            submitOrder();
        } else {
            RouteUtils.pop();
        }
    }

    /**
     * Clears recId and the cart and installs an empty goods list, so the next scan loads a new
     * truck order and confirmExit no longer asks before leaving.
     */
    private void onSubmitSuccess(SalesSupplyOrder salesSupplyOrder) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.submit_success));
        getStateValue().getSupplyOrder().setRecId(0);
        getStateValue().setCartId(0);
        getStateValue().setGoodsList(new ArrayList<>());

        getStateValue().refresh();
    }

    private void applySortOrder(int result) {
        sortGoods(getStateValue().getGoodsList(), result);
    }

    /**
     * A barcode in the dialog result is treated as a new scan; otherwise the picked line goes
     * straight to the position dialog.
     */
    private void onGoodsSelected(Bundle result) {
        if (result.getString("barcode") != null) {
            onScanBarcode(result.getString("barcode"));
            return;
        }
        showPositionDialog((SalesSupplyOrderDetail) result.getSerializable("goods"));
    }

    /**
     * Server matches are pruned to specs that still have an unfinished line in the order, meaning
     * a line whose downNum differs from alreadyNum. For example, three matches where only the
     * middle spec is open leave one match, which goes straight to addScannedGoods.
     */
    private void handleScanResults(String barcode, List<SmartGoodsInfoEx> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_no_rescan_barcode));
            return;
        }
        // Iterating from the end keeps the remaining indexes valid while items are removed.
        for (int i = goodsList.size() - 1; i >= 0; i--) {
            int specId = goodsList.get(i).getTargetId();
            long count = StreamSupport.stream(getStateValue().getGoodsList()).filter(g -> g.getSpecId() == specId && g.getDownNum() != g.getAlreadyNum()).count();
            if (count == 0) {
                goodsList.remove(i);
            }
        }

        if (goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_no_rescan_barcode));
            return;
        }
        if (goodsList.size() == 1) {
            addScannedGoods(barcode, goodsList.get(0));
            return;
        }

        // The dialog lists the pruned matches; the choice is resolved back to one of them by spec
        // id.
        new MultipleGoodsSelectDialog()
                .show(ResourceUtils.getString2(R.string.multi_specs_found), goodsList, getStateValue().getGoodsMask(), true, true, true)
                .done(bundle -> onGoodsSpecChosen(goodsList, barcode, bundle));
    }

    /**
     * A null order shows a toast and closes the page. Otherwise setToZoneId loads the zone, the
     * lines are stored in the saved sort if there is one, and recId marks the order as open.
     */
    private void onOrderLoaded(SupplyByTruckOrderDto truckOrderDto) {
        LoadingDialog.setLoading(false);
        if (truckOrderDto == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_are_you_sure_exit));
            RouteUtils.pop();
            return;
        }
        getStateValue().setToZoneId(truckOrderDto.getToZoneId());
        // The key carries the class name so this page keeps its own saved sort; -1 means none was
        // saved and the server order is kept.
        int sortWay = this.prefs.getIntWithDefault("replenishment_order_way" + getClass().getName(), -1);
        if (sortWay == -1) {
            getStateValue().setGoodsList(truckOrderDto.getGoodsList());
        } else {
            //记住上次的排序方式
            sortGoods(truckOrderDto.getGoodsList(), sortWay);
        }
        getStateValue().getSupplyOrder().setRecId(truckOrderDto.getOrderId());
    }

    private void onTextInputResult(Bundle result) {
        if (result.getBoolean("ensure")) {
            String barcodeText = result.getString("text");

            // Empty input is ignored; the rescan is posted to the main looper 500 ms later instead
            // of running inside the dialog callback.
            if (!TextUtils.isEmpty(barcodeText)) {
                // 延迟500毫秒执行
                new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(barcodeText), 500);
            }
        }
    }

    /**
     * A barcode in the dialog result is handled as a new scan; otherwise the picked line takes the
     * scan type and goes to the scan position dialog with the pack count.
     */
    private void onScanGoodsChosen(byte type, String barcode, int num, Bundle result) {
        if (result.getString("barcode") != null) {
            onScanBarcode(result.getString("barcode"));
            return;
        }
        SalesSupplyOrderDetail goods = (SalesSupplyOrderDetail) result.getSerializable("goods");
        goods.setScanType(type);
        showScanPositionDialog(goods, barcode, num);
    }

    /**
     * Barcodes match case-insensitively. Lines already fully shelved, where downNum equals
     * alreadyNum, are excluded. If the barcode matches only such lines, a goods_not_in_order toast
     * appears and the server lookup still runs, because the open list is empty.
     */
    private void findGoodsByBarcode(String barcode) {
        List<SalesSupplyOrderDetail> allList = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(g -> g.getBarcode().equalsIgnoreCase(barcode)).toList();
        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(g -> g.getBarcode().equalsIgnoreCase(barcode) && g.getDownNum() != g.getAlreadyNum()).toList();

        if (allList.size() > 0 && goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_not_in_order));
        }

        if (!goodsList.isEmpty()) {
            if (goodsList.size() == 1) {
                showPositionDialog(goodsList.get(0));
            } else {
                new MultipleGoodsSelectDialog()
                        .show(ResourceUtils.getString2(R.string.multi_specs_found), goodsList, getStateValue().getGoodsMask(), true, true, true)
                        .done(this::onGoodsSelected);
            }
        } else {
            // No open line carries this barcode, so the stock service is asked for goods with it
            // in the current warehouse; handleScanResults then matches them to order lines by spec
            // id.
            LoadingDialog.setLoading(true);
            erpApi.getStock().getGoodsByBarcode(getStateValue().getWarehouseId(), barcode, 3, 0)
                    .done(data -> handleScanResults(barcode, data));
        }
    }

    private void loadTruckOrder(String barcode) {
        LoadingDialog.setLoading(true);
        erpApi.getShelve().getSupplyTruckOrder(barcode, getStateValue().getWarehouseId())
                .done(this::onOrderLoaded);
    }

    /**
     * Manual barcode entry; the confirmed text comes back through onTextInputResult and is handled
     * like a scan.
     */
    private void showEditDialog() {
        new EditDialog()
                .show(false, ResourceUtils.getString2(R.string.goods_create_picking_order), ResourceUtils.getString2(R.string.please_input_barcode),
                        ResourceUtils.getString2(R.string.barcode), ResourceUtils.getString2(R.string.btn_rescan),true,true)
                .done(this::onTextInputResult);

    }

    /**
     * A barcode already in the one-to-one set is rejected. Scan types 1 and 4 keep the barcode
     * reserved and use containNum as the preset count. Any other type frees the barcode at once
     * and uses count 0, which the position dialog turns into the remaining count. Lines are
     * matched by spec id, whether or not they are complete.
     */
    private void addScannedGoods(String barcode, SmartGoodsInfoEx data) {
        SmartGoodsInfo smartGoodsInfo = new SmartGoodsInfo();
        ObjectConverter.copyProperties(data, smartGoodsInfo);
        smartGoodsInfo.setSpecId(data.getTargetId());
        if (getStateValue().getOneToOneBarcodeSet().contains(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_already_scanned));
            return;
        }
        getStateValue().getOneToOneBarcodeSet().add(barcode);

        byte type = smartGoodsInfo.getScanType();
        int containNum = 0;

        if (type == 1) {
            containNum = smartGoodsInfo.getContainNum();
        } else if (type == 4) {
            containNum = smartGoodsInfo.getContainNum();
        } else {
            getStateValue().getOneToOneBarcodeSet().remove(barcode);
        }

        // The lambda below needs an effectively final copy of the count.
        int finalContainNum = containNum;
        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(g -> g.getSpecId() == smartGoodsInfo.getSpecId())
                .collect(Collectors.toList());

        if (goodsList.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_no_rescan_barcode));
            return;
        } else if (goodsList.size() == 1) {
            goodsList.get(0).setScanType(type);
            showScanPositionDialog(goodsList.get(0), barcode, containNum);
        } else {
            new MultipleGoodsSelectDialog()
                    .show(ResourceUtils.getString2(R.string.multi_specs_found), goodsList, getStateValue().getGoodsMask(), true, true, true)
                    .done(result -> onScanGoodsChosen(type, barcode, finalContainNum, result));
        }
    }

    /**
     * Sorts the list in place, updates the label and saves the method under the page's preference
     * key, then sets the list into the state. Method 0 sorts by source position ascending, 1 by
     * source position descending, and 2 by supply level from highest. Any other value leaves the
     * order and the preference unchanged but still stores the list.
     */
    private void sortGoods(List<SalesSupplyOrderDetail> goodsList, int sortMethod) {
        switch (sortMethod) {
            case 0:
                getStateValue().setOrderName(ResourceUtils.getString2(R.string.location_asc));
                Collections.sort(goodsList, (x, y) -> (x.getFromPositionNo().compareTo(y.getFromPositionNo())));
                prefs.put("replenishment_order_way" + getClass().getName(), 0);
                break;

            case 1:
                getStateValue().setOrderName(ResourceUtils.getString2(R.string.location_des));
                Collections.sort(goodsList, (x, y) -> (y.getFromPositionNo().compareTo(x.getFromPositionNo())));
                prefs.put("replenishment_order_way" + getClass().getName(), 1);
                break;

            case 2:
                getStateValue().setOrderName(ResourceUtils.getString2(R.string.priority));
                // Boxing allows Integer.compareTo with the arguments swapped, giving descending
                // levels, for example 99 before 95 before 90.
                Collections.sort(goodsList, (x, y) -> ((Integer) y.getSupplyLevel()).compareTo(x.getSupplyLevel()));
                prefs.put("replenishment_order_way" + getClass().getName(), 2);
                break;
        }
        getStateValue().setGoodsList(goodsList);
    }

    /**
     * Downloads zones only when the local NewZone table is empty, and the response replaces the
     * table's contents. The state reads its zone labels from this table, so a zone set before the
     * download completes finds no row.
     */
    private void syncZones() {
        List<NewZone> zonesList = SQLite.select().from(NewZone.class).queryList();
        if (zonesList == null || zonesList.size() == 0) {
            LoadingDialog.setLoading(true);
            erpApi.getBase().getZoneList(getStateValue().getWarehouseId(), -1)
                    .done(resp -> {
                        SQLite.delete(NewZone.class).execute();
                        FlowManager.getModelAdapter(NewZone.class).saveAll(resp);
                        LoadingDialog.setLoading(false);
                    });
        }
    }

    /**
     * The preset count is downNum minus upNum, for example 10 - 4 = 6, and the target zone id is
     * passed to the dialog with it.
     */
    private void showPositionDialog(SalesSupplyOrderDetail goods) {
        new InputPositionDialog()
                .show(goods, goods.getBarcode(),
                        (goods.getDownNum() - goods.getUpNum()), getStateValue().getToZoneId())
                .done(result -> onPositionChosen(goods, result));
    }

    /**
     * An inputNum of 0 means there is no pack count, so the preset is downNum minus alreadyNum.
     * The scan type is read now so the callback receives the value it had when the dialog opened.
     */
    private void showScanPositionDialog(SalesSupplyOrderDetail goods, String barcode, int inputNum) {
        byte type = goods.getScanType();
        new InputPositionDialog()
                .show(goods, barcode, inputNum == 0 ? goods.getDownNum() - goods.getAlreadyNum() : inputNum, getStateValue().getToZoneId())
                .done(result -> onScanPositionChosen(type, barcode, goods, result));
    }

    /**
     * The line's up and already counts grow before the request is sent, not when it succeeds. The
     * copy sent carries the line's fields, with upNum replaced by this one count instead of the
     * line's total.
     */
    private void onPositionChosen(SalesSupplyOrderDetail goods, Bundle result) {
        int upCount = result.getInt(InputGoodsNumDialog.NUM);

        goods.setUpNum(goods.getUpNum() + upCount);
        goods.setAlreadyNum(goods.getAlreadyNum() + upCount);
        getStateValue().setPositionNo(result.getString("positionNo"));
        getStateValue().setPositionId(result.getInt("positionId"));

        SupplyOrderDetail orderDetail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(goods, orderDetail);
        orderDetail.setUpNum(upCount);
        orderDetail.setToPositionId(result.getInt("positionId"));

        LoadingDialog.setLoading(true);
        erpApi.getShelve().supplyUpShelve(orderDetail.getOrderId(), orderDetail, null)
                .done(this::onUpSuccess);
    }

    /**
     * A null result means the dialog was cancelled. The barcode is released so
     * it can be scanned again.
     */
    private void onScanPositionChosen(int type, String barcode, SalesSupplyOrderDetail goods, Bundle result) {
        // A barcode released here can be scanned again right away.
        if (result == null) {
            getStateValue().getOneToOneBarcodeSet().remove(barcode);
            return;
        }

        getStateValue().setPositionNo(result.getString("positionNo"));
        getStateValue().setPositionId(result.getInt("positionId"));
        int inputNum = result.getInt(InputGoodsNumDialog.NUM);

        // For example, with downNum 10 and alreadyNum 7 at most 3 are allowed; 4 is refused and
        // the barcode is freed for another try.
        if (inputNum > goods.getDownNum() - goods.getAlreadyNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.upshelf_count_exceed));
            getStateValue().getOneToOneBarcodeSet().remove(barcode);
            return;
        }

        SupplyOrderDetail orderDetail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(goods, orderDetail);
        orderDetail.setToPositionId(result.getInt("positionId"));
        orderDetail.setUpNum(inputNum);

        // An empty map is sent on this path, while the list path sends null.
        Map<String, String> barcodeUpMap = new HashMap<>();

        LoadingDialog.setLoading(true);
        erpApi.getShelve().supplyUpShelve(orderDetail.getOrderId(), orderDetail, barcodeUpMap)
                .done(data -> onScanUpSuccess(goods, inputNum, data));
    }

    private void rescanBarcode(String result) {
        onScanBarcode(result);
    }

    /**
     * A barcode in the dialog result is handled as a new scan; otherwise the server match with the
     * chosen spec id is passed on.
     */
    private void onGoodsSpecChosen(List<SmartGoodsInfoEx> goodsList, String barcode, Bundle result) {
        if (result.getString("barcode") != null) {
            onScanBarcode(result.getString("barcode"));
            return;
        }
        GoodsInfo goods = (GoodsInfo) result.getSerializable("goods");
        addScannedGoods(barcode, StreamSupport.stream(goodsList).filter(g -> g.getSpecId() == goods.getSpecId()).findFirst().orElse(null));
    }

    /**
     * The position is cleared so the next shelving starts without a preselected position.
     */
    private void onUpSuccess(Void result) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.upshelf_success));
        getStateValue().refresh();
        resetPosition();
    }

    /**
     * On the scan path the line's counts grow only here, after the server has accepted the
     * request.
     */
    private void onScanUpSuccess(SalesSupplyOrderDetail goods, int inputNum, Void data) {
        LoadingDialog.setLoading(false);

        goods.setUpNum(goods.getUpNum() + inputNum);
        goods.setAlreadyNum(goods.getAlreadyNum() + inputNum);

        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.upshelf_success));

        getStateValue().refresh();
        resetPosition();
    }

    /**
     * Returns true in both cases, so the caller treats the back action as handled. An open order,
     * with a non-zero recId, gets a dialog first.
     */
    public boolean confirmExit() {
        if (getStateValue().getSupplyOrder().getRecId() != 0) {
            new MessageDialog()
                    .show(ResourceUtils.getString2(R.string.tips_are_you_sure_exit), ResourceUtils.getString2(R.string.content_exit_tip), ResourceUtils.getString2(R.string.btn_submit))
                    .done(this::onExitDialogResult);
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    public void resetPosition() {
        getStateValue().setPositionId(0);
        getStateValue().setPositionNo(null);
    }

    /**
     * Submits the open order by recId with an empty detail list; on success onSubmitSuccess resets
     * the page for a new order.
     */
    public void submitOrder() {
        LoadingDialog.setLoading(true);
        erpApi.getShelve().submitSupplyOrder(getStateValue().getSupplyOrder().getRecId(), new ArrayList<>()).done(this::onSubmitSuccess);
    }

    /**
     * The indexes match the menu ids built in the state's initState; any other index is ignored
     * but still reported as handled.
     */
    public boolean onMenuItemClick(int index) {
        if (index == 1) {
            GoodsShowSettingActivity_.intent(fragment).showBatchExpire(true).showBatchExpire(true).showProduct(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        } else if (index == 2) {
            showEditDialog();
        }
        return true;
    }

    /**
     * The popup reports the chosen sort index to applySortOrder, which re-sorts the current goods
     * list.
     */
    public void showSortPop(View view) {
        ShowViewUpListPop showOrderDetailPop = new ShowViewUpListPop(fragment.getContext(), true, false);
        showOrderDetailPop.showAsViewUp(view);
        showOrderDetailPop.setOrderCallBack(this::applySortOrder);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API is created before syncZones, which may call it right away.
        this.erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        this.syncZones();
    }

    /**
     * Entry point for every scan: the first scan on an empty list is read as a truck order
     * barcode, and later scans are read as goods barcodes.
     */
    public void onScanBarcode(String barcode) {
        if (getStateValue().getGoodsList().size() == 0) {
            loadTruckOrder(barcode);
        } else {
            findGoodsByBarcode(barcode);
        }
    }

}
