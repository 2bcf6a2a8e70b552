/*
 * Drives the plan-shelve choose page. It loads the warehouse's zones at start-up and reselects the
 * zone used last. It then builds the goods list in the shared state from barcode scans, a
 * shelve-order lookup or a case lookup. A scan first tries the local list and falls back to a
 * server barcode search; a suit result asks for a count before it is added. Submitting needs a
 * zone and at least one line. It folds pack quantities into each line, saves the zone and opens
 * PlanShelveGoodsFragment, and the list is cleared once that page returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinShelveOrders;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add.GoodsPointsBasketAddFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PlanShelveChooseViewModel extends RouteFragment.RouteViewModel<PlanShelveChooseState> {

    /**
     * Warehouse id read once in initStateEvent and used for the barcode search and the order
     * lookup; loadZones and the case lookup read the id from the application again instead.
     */
    private short shopId;
    Erp3Application erp3Application;
    /**
     * Barcodes whose server search returned exactly one goods. A local line counts as scanned only
     * if its barcode is in this set, so lines loaded from an order or a case go to the server on
     * their first scan. Cleared when the list is submitted.
     */
    private Set<String> scannedBarcodes = new HashSet<>();

    ErpServiceApi erpServiceApi;

    /**
     * Maps the six menu ids to their actions; any other id does nothing, and the method returns
     * true in every case.
     */
    public boolean onMenuItemSelected(int menuId) {
        Bundle bundle;
        switch (menuId) {
            case 1:
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle args = new Bundle();
                args.putBoolean("show_image", true);
                RouteUtils.startFragmentWithArgs(fragment, args).done(this::onSettingsSaved);
                break;

            case 2:
                new CommonPromptDialog().show(ResourceUtils.getString(R.string.note__input_order_number_from_list),
                        "", true,
                        "use_order")
                        .done(this::onOrderNumberInput);
                break;

            case 3:
                // The basket page needs a zone id, so without a current zone this item does
                // nothing.
                if (null != getStateValue().getCurrentZone()) {
                    bundle = new Bundle();
                    bundle.putInt("zoneId", getStateValue().getCurrentZone().getZoneId());
                    RouteUtils.startFragmentWithTag(new GoodsPointsBasketAddFragment(), "GOODS_POINTS_BASKET_ADD", bundle);
                }
                break;
            case 4:
                new CommonPromptDialog()
                        .show(ResourceUtils.getString(R.string.note_input_direct_goods_info),
                                R.drawable.bill_zero_logistics_info,
                                ResourceUtils.getString(R.string.note_input_direct_goods_hint),
                                true,
                                "shelve_case")
                        .done(this::onCaseNumberInput);

                break;
            case 5:
                submitShelve();
                break;
            case 6:
                showEditDialog();
                break;
        }
        return true;
    }

    /**
     * Shows nothing when no zones are loaded. The preselected row is the index of the current zone
     * in the list, which is -1 if that zone is not in the list.
     */
    public void showZonePicker() {
        if (getStateValue().getZoneList() == null || getStateValue().getZoneList().size() == 0) {
            return;
        }
        List<String> zoneNames = StreamSupport.stream(getStateValue().getZoneList()).map(NewZone::toString).toList();
        new BottomListSingleSelectDialog().showOptions(ResourceUtils.getString(R.string.move_shelve_choose_dest_container), zoneNames, getStateValue().getZoneList().indexOf(getStateValue().getCurrentZone()))
                .done(this::onZoneSelected);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to the page lifecycle and tagged with this instance's hash code.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));

        erp3Application = Erp3Application.getInstance();
        shopId = erp3Application.getWarehouseId();

        // Runs after shopId and erp3Application are set, because the zone callback reads the
        // application's saved zone.
        loadZones();
    }


    private void rescanBarcode(String text) {
        onScanBarcode(text);
    }

    /**
     * A zone is required before any scan is handled. A matching local line first closes its open
     * pack: the pack number is stored in the pack map with its count, that count moves into num,
     * and the pack fields are reset. Then the main contain quantity is passed to addNum. For
     * example, num 3 with packNum 2 becomes num 5 before that call.
     */
    public void onScanBarcode(String code) {
        if (getStateValue().getCurrentZone() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_error_warehouse_zone));
            return;
        }
        ShelveGoodsDetail goodsDetail = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(item -> isBarcodeScanned(code, item))
                .findFirst()
                .orElse(null);

        if (goodsDetail != null) {
            if (goodsDetail.getPackNo() != null) {
                goodsDetail.getPackMap().put(goodsDetail.getPackNo(), goodsDetail.getPackNum());
                goodsDetail.setNum(goodsDetail.getNum() + goodsDetail.getPackNum());
                goodsDetail.setPackNum(0);
                goodsDetail.setPackNo(null);
            }
            getStateValue().addNum(goodsDetail, goodsDetail.getMainContainNum());
        } else {
            // The loading dialog is turned off in handleGoodsSearchResult when the search answers.
            LoadingDialog.setLoading(true);
            erpServiceApi.getStock().searchGoodsByBarcode(shopId, code, 6, 0)
                    .done(list -> handleGoodsSearchResult(code, list));
        }
    }

    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * The barcode comparison ignores case, but the set lookup uses the scanned text exactly, so a
     * code scanned in a different case than the one stored does not match.
     */
    private boolean isBarcodeScanned(String code, ShelveGoodsDetail item) {
        return code.equalsIgnoreCase(item.getBarcode()) && scannedBarcodes.contains(code);
    }

    /**
     * An empty or null result just hides the loading dialog. A single match is remembered in
     * scannedBarcodes and added. Several matches open a chooser, and the chosen goods is added
     * without being remembered, so the next scan of that code searches the server again.
     */
    private void handleGoodsSearchResult(String code, List<SmartGoodsInfoEx> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() == 1) {
            if (!scannedBarcodes.contains(code)) {
                scannedBarcodes.add(code);
            }
            addScannedGoods(code, list.get(0));
        } else {
            new MultipleGoodsSelectDialog()
                    .show(list, getStateValue().getGoodsShowMask())
                    .done(bundle -> onMultipleGoodsChosen(list, code, bundle));
        }
    }

    /**
     * Indexes outside the zone list, for example a negative one, are ignored and leave the current
     * zone unchanged.
     */
    private void onZoneSelected(Bundle result) {
        if (result != null) {
            int zoneIndex = result.getInt("index");
            if (zoneIndex >= 0 && zoneIndex < getStateValue().getZoneList().size()) {
                getStateValue().setSelectZone(zoneIndex);
            }
        }
    }

    /**
     * Replays the typed text as a scan after 500 ms on the main thread, so the edit dialog can
     * close before the scan's own dialogs or toasts appear.
     */
    private void onScanInputConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String result = bundle.getString("text");
            if (!TextUtils.isEmpty(result)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(result), 500L);
            }
        }
    }

    /**
     * The entered text is parsed as an integer count and added with the suit's spec details.
     */
    private void onSuitInfoInput(SmartGoodsInfoEx goodsInfoEx, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure")) {
            String suitInfo = bundle.getString("input_info");
            if (!StringUtils.isEmpty(suitInfo)) {
                getStateValue().addSuitInfoToList(NumberParser.parseInt(suitInfo), goodsInfoEx.getSpecDetailsList());
            }
        }
    }

    private void loadZones() {
        LoadingDialog.setLoading(true);
        erpServiceApi.getBase().queryZoneList(erp3Application.getWarehouseId(), -1).done(this::onZonesLoaded);
    }

    private void showEditDialog() {
        new EditDialog().show(false,
                ResourceUtils.getString(R.string.note__add_help),
                ResourceUtils.getString(R.string.note__opt_move_help),
                ResourceUtils.getString(R.string.go_to_dolphin_top_website),
                ResourceUtils.getString(R.string.doubt),
                true,
                true).done(bundle -> onScanInputConfirmed(bundle));
    }

    /**
     * Goods of type 2 need a count from the user before they are added; all other goods are added
     * at once under the scanned code.
     */
    private void addScannedGoods(String code, SmartGoodsInfoEx goodsInfoEx) {
        if (goodsInfoEx.getType() == 2) {
            new CommonPromptDialog().show(ResourceUtils.getString(R.string.msg_suit_input),
                    "", true, true, false).done(bundle -> onSuitInfoInput(goodsInfoEx, bundle));
        } else {
            getStateValue().addGoodsToList(code, goodsInfoEx);
        }
    }

    /**
     * Looks up the goods of a case by the entered keyword in the application's warehouse.
     */
    private void searchGoodsByKeyword(String keyword) {
        if (keyword == null) {
            return;
        }
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().queryCaseGoods(erp3Application.getWarehouseId(), keyword).done(this::onCaseGoodsLoaded);
    }

    /**
     * Blocked while any API request is still pending, which prevents a second submit during a
     * running call.
     */
    private void submitShelve() {
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_in_process));
            return;
        }
        if (this.getStateValue().getGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.no_shelvable_goods));

        } else {
            if (getStateValue().getCurrentZone() == null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_error_warehouse_zone));
                return;
            }
            // Scanned codes are forgotten before leaving, so after the list is cleared, old codes
            // cannot match new lines.
            scannedBarcodes.clear();
            // Saved zone id that onZonesLoaded reads back to preselect this zone on the next
            // visit.
            erp3Application.putConfig("stockin_shelve_zone", getStateValue().getCurrentZone().getZoneId());
            StockinShelveOrders shelveOrders = new StockinShelveOrders();
            shelveOrders.setGoodsList(getStateValue().getGoodsList());
            // Each line's open pack is recorded, then its pack count is added to num and packNum
            // is set to the new total. For example, num 4 with packNum 2 gives num 6 and packNum
            // 6.
            for (ShelveGoodsDetail item : shelveOrders.getGoodsList()) {
                if (item.getPackNo() != null) {
                    item.getPackMap().put(item.getPackNo(), item.getPackNum());
                    item.setPackNo(null);
                }
                item.setNum(item.getNum() + item.getPackNum());
                item.setPackNum(item.getNum());
            }
            DCDBHelper.getInstants(mFragment.getContext(), erp3Application).addOp("488");
            Bundle bundle = new Bundle();
            bundle.putSerializable("shelve_order_info", shelveOrders);
            // When the goods page returns, onShelveCompleted empties the list.
            RouteUtils.startFragmentWithArgs(new PlanShelveGoodsFragment(), bundle).done(this::onShelveCompleted);
        }

    }

    /**
     * The lookup is scoped to the current zone, so it needs one; a null number is ignored.
     */
    private void searchByOrderNumber(String orderNumber) {
        if (orderNumber == null) {
            return;
        }
        if (getStateValue().getCurrentZone() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_error_warehouse_zone));
            return;
        }
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().queryShelveOrder(shopId,
                getStateValue().getCurrentZone().getZoneId(),
                orderNumber)
                .done(this::onShelveOrdersLoaded);
    }

    /**
     * A null reply means the case was not found. An empty list is still passed on to
     * addCaseGoodsToList.
     */
    private void onCaseGoodsLoaded(List<ShelveGoodsDetail> goodsInfoExes) {
        LoadingDialog.setLoading(false);
        if (goodsInfoExes == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.note_wrong_box_or_lose_not));
        } else {
            DCDBHelper.getInstants(mFragment.getContext(), erp3Application).addOp("1331");
            getStateValue().addCaseGoodsToList(goodsInfoExes);
        }
    }

    /**
     * The zone saved at the last submit is reselected if it is still in the list; otherwise,
     * including the default id 0, the first zone is used. The current zone is set before the list.
     */
    private void onZonesLoaded(List<NewZone> zoneList) {
        LoadingDialog.setLoading(false);
        if (zoneList == null || zoneList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_error_warehouse_zone));
            return;
        }

        int selectedZoneId = erp3Application.getInt("stockin_shelve_zone", 0);
        NewZone selectedZone = StreamSupport.stream(zoneList)
                .filter(zone -> zone.getZoneId() == selectedZoneId)
                .findAny()
                .orElse(null);

        if (selectedZone != null) {
            getStateValue().setCurrentZone(selectedZone);
        } else {
            getStateValue().setCurrentZone(zoneList.get(0));
        }

        getStateValue().setZoneList(zoneList);
    }

    /**
     * The chooser's "index" is used directly as the position in the searched list.
     */
    private void onMultipleGoodsChosen(List<SmartGoodsInfoEx> list, String code, Bundle bundle) {
        if (bundle != null) {
            SmartGoodsInfoEx selected = list.get(bundle.getInt("index"));
            addScannedGoods(code, selected);
        }
    }

    /**
     * Only a confirmed, non-empty order number starts the lookup.
     */
    private void onOrderNumberInput(Bundle bundle) {
        if (bundle != null
                && bundle.getBoolean("ensure")) {
            String num = bundle.getString("input_info");
            if (!StringUtils.isEmpty(num)) {
                searchByOrderNumber(num);
            }
        }
    }

    /**
     * Display settings are re-read from config only when the settings page reports that it saved.
     */
    private void onSettingsSaved(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("save")) {
                getStateValue().resetSetting();
            }
        }
    }

    private void onCaseNumberInput(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("ensure")) {
                String result = bundle.getString("input_info");
                if (!StringUtils.isEmpty(result)) {
                    searchGoodsByKeyword(result);
                }
            }
        }
    }

    /**
     * Runs whatever the returned bundle holds, even null, and replaces the list with a new empty
     * one.
     */
    private void onShelveCompleted(Bundle bundle) {
        getStateValue().setGoodsList(new ArrayList<>());
        getStateValue().refreshController();
    }

    /**
     * Each loaded line's num is zeroed, so scans count up from nothing. An empty or missing result
     * keeps the current list, but the operation is logged before that check.
     */
    private void onShelveOrdersLoaded(StockinShelveOrders orders) {
        DCDBHelper.getInstants(mFragment.getContext(), erp3Application).addOp("1329");
        LoadingDialog.setLoading(false);
        if (orders != null && orders.getGoodsList() != null && orders.getGoodsList().size() != 0) {
            StreamSupport.stream(orders.getGoodsList()).forEach(it -> {
                it.setNum(0);
            });
            getStateValue().setGoodsList(orders.getGoodsList());
            getStateValue().refreshController();
        }
    }

}
