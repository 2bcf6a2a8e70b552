/*
 * Drives a screen that collects goods to move into a chosen target zone of a warehouse and then
 * creates a supply order for them. On start it either asks for the target zone or, when one is
 * already set, checks for an unfinished supply order for that zone. Scans, manual barcode or
 * spec-number entry and list taps all lead to a quantity dialog, and confirming it adds, updates
 * or removes entries in the state's up-shelve list. In pick mode, goods are matched against a
 * candidate list loaded from the server (the goods list); otherwise each scan is looked up
 * remotely and turned into a new detail. Submitting posts the up-shelve list and opens the
 * shelve-up step page; if that page reports failure, the candidates are reloaded.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListVmFragment;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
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

public class StepShelveUpZoneSelectViewModel extends RouteFragment.RouteViewModel<StepShelveUpZoneSelectState> {

    /**
     * Created in initStateEvent and tied to the page lifecycle; every server call here goes
     * through it, so no request can be made before that method runs.
     */
    private ErpServiceApi api;
    private PreferenceStore preferenceStore = PreferenceStore.getInstance();

    /**
     * Sort choice read once from preferences at init, where -1 means none is stored. sortGoods
     * saves later choices to preferences but does not change this field, so automatic re-sorts
     * keep using the value read at init.
     */
    private int replenishWay;
    /**
     * Host fragment, set from the fragment's onResume; the goods-display settings menu action and
     * the sort popup both use it, so they rely on that call having happened.
     */
    private Fragment fragment;

    /**
     * Handles the answer to the "unfinished supply order" prompt. On confirm, the pending order is
     * stored and handed to the shelve-up step page, and this page is popped if that step reports
     * failure. On cancel, this page itself is closed.
     */
    private void handleEnsureOrder(SalesSupplyOrder salesSupplyOrder, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            getStateValue().setSalesSupplyOrder(salesSupplyOrder);
            Bundle args = new Bundle();
            args.putSerializable(StepShelveUpZoneVmFragment.upShelveListKey, getStateValue().getSalesSupplyOrder());
            RouteUtils.startPageWithArgs(RouteUtils.Page.STEP_SHELVE_UP_ZONE, args).done(result -> {
                if (result.getBoolean(StepShelveUpZoneVmFragment.failKey)) {
                    RouteUtils.pop();
                }
            });
        } else {
            RouteUtils.pop();
        }
    }

    /**
     * Result of the shelve-up step page opened after submitting. On failure, candidate goods are
     * requested again and both the up-shelve list and the goods list are reset to empty, so
     * nothing from the failed attempt stays selected.
     */
    private void onShelveUpFinished(Bundle bundle) {
        if (bundle.getBoolean(StepShelveUpZoneVmFragment.failKey)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.has_failed_items));
            loadPickGoods();
            getStateValue().setUpShelveList(new ArrayList<>());
            getStateValue().setGoodsList(new ArrayList<>());
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The hashCode string gives this view model's requests a per-instance tag, and the
        // requests are bound to the given lifecycle.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));
        // The key includes the class name, so the stored sort choice is kept per screen class; for
        // example, a stored 3 re-sorts the goods list by effective order count, highest first.
        replenishWay = preferenceStore.getIntWithDefault("replenishment_order_way" + this.getClass().getName(), -1);
        if (replenishWay != -1) {
            sortGoods(getStateValue().getGoodsList(), replenishWay);
        } else {
            getStateValue().setOrderName(ResourceUtils.getString(R.string.default_order));
        }
        // A zone id of 0 means no target zone is set yet, so the user picks one first;
        // onZoneSelected then continues with loadSupplyOrder.
        if (getStateValue().getToZoneId() == 0) {
            openZoneSelect();
        } else {
            loadSupplyOrder();
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Receives the zone page's result. The zone id and its text are written to both the key-value
     * cache and state before the order lookup, which reads the id from state.
     */
    private void onZoneSelected(Bundle bundle) {
        NewZone selectedZone = (NewZone) bundle.getSerializable(NewSelectZoneState.ZONE);
        getKVCache().put("pack_box_zone_id", selectedZone.getZoneId());
        getKVCache().put("pack_box_zone_NO", selectedZone.toString());
        getStateValue().setToZoneId(selectedZone.getZoneId());
        getStateValue().setToZoneNo(selectedZone.toString());

        loadSupplyOrder();
    }

    /**
     * Sort popup callback: pick mode sorts the candidate list, the other mode sorts the up-shelve
     * list. Values other than 2 or 3 change no order but still go through the final list update in
     * sortGoods.
     */
    private void onSortChanged(int order) {
        List<SalesSupplyOrderDetail> goodsList;
        if (getStateValue().isPickMode()) {
            goodsList = getStateValue().getGoodsList();
        } else {
            goodsList = getStateValue().getUpShelveList();
        }

        sortGoods(goodsList, order);
    }

    /**
     * Result of the archive list page. Each entry cancelled there that is also found in the goods
     * list has its already-picked count reset to 0, and the list is set back onto state so
     * observers see the change. The to-up-goods flag then submits the up-shelve list straight
     * away.
     */
    private void onArchiveListResult(Bundle bundle) {
        PickArchiveListInfo cancelList = (PickArchiveListInfo) bundle.getSerializable(PickArchiveListVmFragment.cancelListInfoKey);
        if (cancelList != null) {
            for (int i = 0; i < cancelList.getGoodsInfoList().size(); i++) {
                int index = getStateValue().getGoodsList().indexOf(cancelList.getGoodsInfoList().get(i));
                if (index != -1) {
                    getStateValue().getGoodsList().get(index).setAlreadyNum(0);
                }
            }
            getStateValue().setGoodsList(getStateValue().getGoodsList());
        }
        if (bundle.getBoolean(PickArchiveListVmFragment.toUpGoodsPageKey)) {
            submitUpShelve();
        }
    }

    /**
     * Callback of createSupplyOrder. A null order, or one without goods, means nothing was
     * created: the up-shelve list is emptied in place and no page opens. Otherwise the order is
     * kept in state and passed to the shelve-up step page.
     */
    private void onSupplyOrderLoaded(SalesSupplyOrder order) {
        LoadingDialog.setLoading(false);
        if (order == null || order.getGoodsList() == null || order.getGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.can_not_find_pick_goods));
            getStateValue().getUpShelveList().clear();
            return;
        }
        getStateValue().setSalesSupplyOrder(order);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StepShelveUpZoneVmFragment.upShelveListKey, getStateValue().getSalesSupplyOrder());

        RouteUtils.startPageWithArgs(RouteUtils.Page.STEP_SHELVE_UP_ZONE, bundle).done(this::onShelveUpFinished);
    }

    /**
     * Clears the goods list before asking the server for an existing supply order for this
     * warehouse and target zone, so that onSupplyOrderResult will reload candidates in pick mode
     * when no order exists.
     */
    private void loadSupplyOrder() {
        getStateValue().setGoodsList(new ArrayList<>());
        LoadingDialog.setLoading(true);
        api.sales().querySupplyOrder(getStateValue().getWarehouseId(), getStateValue().getToZoneId()).done(this::onSupplyOrderResult);
    }

    /**
     * Barcode lookup result in the non-pick mode. No match ends silently; one match goes straight
     * to addGoodsByInfo; several matches open a chooser, and the choice goes through
     * onLocalGoodsSelected with the original barcode.
     */
    private void onBarcodeGoodsLoaded(String barcode, List<SmartGoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            return;
        }

        if (goodsInfoList.size() == 1) {
            addGoodsByInfo(barcode, goodsInfoList.get(0));
        } else {
            new MultipleGoodsSelectDialog()
                    .show(ResourceUtils.getString(R.string.pick_product_title), goodsInfoList,
                            getStateValue().getGoodsMask(), getStateValue().isShowBatch(), getStateValue().isShowExpire(),
                            true).done(bundle -> onLocalGoodsSelected(barcode, bundle));
        }
    }

    /**
     * Used in pick mode when the scanned barcode matched no goods-list entry. It branches like
     * onBarcodeGoodsLoaded, but its chooser result goes to onRemoteGoodsSelected.
     */
    private void onSpecGoodsLoaded(String barcode, List<SmartGoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            return;
        }

        if (goodsInfoList.size() == 1) {
            addGoodsByInfo(barcode, goodsInfoList.get(0));
        } else {
            new MultipleGoodsSelectDialog()
                    .show(ResourceUtils.getString(R.string.pick_product_title), goodsInfoList,
                            getStateValue().getGoodsMask(), getStateValue().isShowBatch(), getStateValue().isShowExpire(),
                            true).done(bundle -> onRemoteGoodsSelected(barcode, bundle));
        }
    }

    /**
     * Result of the spec-number search. A single hit continues as if its barcode had been scanned;
     * several hits open a chooser that does the same through onGoodsPicked; no hits show a toast.
     */
    private void onGoodsListLoaded(List<GoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList != null && goodsInfoList.size() != 0) {
            if (goodsInfoList.size() == 1) {
                searchBarcode(goodsInfoList.get(0).getBarcode());
            } else {
                showGoodsSelectDialog(goodsInfoList);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.sales_supply_pick_no_goods));
        }
    }

    /**
     * Chooser result when several goods-list entries share one barcode. A returned barcode
     * restarts the scan. Otherwise the chosen detail is matched back to the goods list by spec,
     * batch and expire date, and that entry's quantity dialog opens with no barcode, so one-to-one
     * barcode tracking does not apply.
     */
    private void onDialogGoodsSelected(Bundle bundle) {
        if (bundle.getString("barcode") != null) {
            onScanBarcode(bundle.getString("barcode"));
        } else {
            SalesSupplyOrderDetail detail = (SalesSupplyOrderDetail) bundle.getSerializable("goods");
            SalesSupplyOrderDetail listGoods = StreamSupport.stream(getStateValue().getGoodsList())
                    .filter(salesSupplyOrderDetail -> (salesSupplyOrderDetail.getSpecId() == detail.getSpecId() && salesSupplyOrderDetail.getBatchId() == detail.getBatchId()) && detail.getExpireDate().equals(salesSupplyOrderDetail.getExpireDate()))
                    .findFirst().orElse(null);
            showInputNumDialog(listGoods, 0, null);
        }
    }

    /**
     * Only a confirmed, non-blank text is used, and it is processed 500 ms later on the main
     * thread rather than inside the dialog callback.
     */
    private void onManualInputConfirmed(int inputType, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(() -> onManualInput(inputType, text), 500);

            }
        }
    }

    /**
     * Result of the existing-order lookup. With no order or an empty one, pick mode with no loaded
     * candidates fetches them. Any order with goods prompts the user to resume it (see
     * handleEnsureOrder).
     */
    private void onSupplyOrderResult(SalesSupplyOrder order) {
        LoadingDialog.setLoading(false);
        if (order == null || order.getGoodsList().size() == 0) {
            if (getStateValue().isPickMode() && getStateValue().getGoodsList().size() == 0) {
                loadPickGoods();
            }
        } else {
            if (order.getGoodsList().size() > 0) {
                new MessageDialog().show(ResourceUtils.getString(R.string.un_done_supply_end_order),
                        ResourceUtils.getString(R.string.ensure),
                        ResourceUtils.getString(R.string.cancel))
                        .done(bundle -> handleEnsureOrder(order, bundle));
            }

        }
    }

    /**
     * Chooser result from the spec-number search; the chosen goods continue through the normal
     * barcode path.
     */
    private void onGoodsPicked(Bundle bundle) {
        GoodsInfo goods = (GoodsInfo) bundle.getSerializable("goods");
        searchBarcode(goods.getBarcode());
    }

    /**
     * Entry point for every barcode: pick mode tries a local match first, while the other mode
     * always asks the server.
     */
    private void searchBarcode(String barcode) {
        if (getStateValue().isPickMode()) {
            searchLocalGoods(barcode);
        } else {
            LoadingDialog.setLoading(true);
            api.sales().queryGoodsByBarcode(getStateValue().getWarehouseId(), barcode).done(goodsList -> this.onBarcodeGoodsLoaded(barcode, goodsList));
        }
    }

    /**
     * Loads candidate goods for the target zone; the same -7 is sent as from_zone_id in
     * submitUpShelve.
     */
    private void loadPickGoods() {
        LoadingDialog.setLoading(true);
        api.sales().querySupplyGoods(getStateValue().getWarehouseId(), -7, getStateValue().getToZoneId()).done(this::onPickGoodsLoaded);
    }

    private void fetchBarcodeGoods(String barcode) {
        LoadingDialog.setLoading(true);
        api.sales().queryGoodsByBarcode(getStateValue().getWarehouseId(), barcode).done(goodsList -> this.onSpecGoodsLoaded(barcode, goodsList));
    }

    /**
     * An empty result shows a toast and keeps the current list. A result that arrives after the
     * user has left pick mode is dropped. With a stored sort, the list is sorted, and sortGoods
     * then stores it; otherwise it is stored unsorted.
     */
    private void onPickGoodsLoaded(List<SalesSupplyOrderDetail> pickGoods) {
        LoadingDialog.setLoading(false);
        if (pickGoods == null || pickGoods.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.can_not_find_pick_goods));
            return;
        }

        if (!getStateValue().isPickMode()) {
            return;
        }

        if (replenishWay != -1) {
            sortGoods(pickGoods, replenishWay);
        } else {
            getStateValue().setGoodsList(pickGoods);
        }
    }

    /**
     * Sorts the given list in place: 2 by supply level, 3 by effective order count, both highest
     * first (for example, counts 5, 9, 1 become 9, 5, 1). Both cases set the order label and save
     * the choice; any other value leaves the list and the preference unchanged.
     */
    private void sortGoods(List<SalesSupplyOrderDetail> goodsList, int order) {
        switch (order) {
            case 2:
                getStateValue().setOrderName(ResourceUtils.getString(R.string.get_order_desc));
                Collections.sort(goodsList, (o1, o2) -> Integer.valueOf((o2).getSupplyLevel()).compareTo((o1).getSupplyLevel()));
                preferenceStore.put("replenishment_order_way" + this.getClass().getName(), 2);
                break;
            case 3:
                getStateValue().setOrderName(ResourceUtils.getString(R.string.shelve_up_order_desc_used_percent));
                Collections.sort(goodsList, (o1, o2) -> Integer.valueOf((o2).getEffectOrderCount()).compareTo((o1).getEffectOrderCount()));
                preferenceStore.put("replenishment_order_way" + this.getClass().getName(), 3);
                break;
            default:
                break;
        }
        // The list becomes the goods list in every case except pick mode with the up-shelve list,
        // so the pick candidates are not replaced by the selection. In the other mode, a sorted
        // up-shelve list itself becomes the goods list.
        if (!getStateValue().isPickMode() || goodsList != getStateValue().getUpShelveList()) {
            getStateValue().setGoodsList(goodsList);
        }
    }

    /**
     * Matches the barcode against the goods list, ignoring case. No match falls back to a server
     * lookup; exactly one match opens its quantity dialog; several open a chooser that shows batch
     * and expire date.
     */
    private void searchLocalGoods(String barcode) {
        List<SalesSupplyOrderDetail> list = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(salesSupplyOrderDetail -> barcode.equalsIgnoreCase(salesSupplyOrderDetail.getBarcode())).collect(Collectors.toList());
        switch (list.size()) {
            case 0:
                fetchBarcodeGoods(barcode);
                break;
            case 1:
                showInputNumDialog(list.get(0), 0, null);
                break;
            default:
                new MultipleGoodsSelectDialog()
                        .show(ResourceUtils.getString(R.string.pick_product_title), list,
                                getStateValue().getGoodsMask(), true, true, true)
                        .done(bundle -> onDialogGoodsSelected(bundle));
                break;
        }
    }

    /**
     * Type 1 asks for a barcode and type 2 for a spec number; any other type keeps the barcode
     * texts. The type is passed along with the result so onManualInput can route it.
     */
    private void showManualInputDialog(int inputType) {
        String title = ResourceUtils.getString(R.string.input_barcode_tray_code);
        String hint = ResourceUtils.getString(R.string.please_input_goods_no);
        switch (inputType) {
            case 1:
                title = ResourceUtils.getString(R.string.input_barcode_tray_code);
                hint = ResourceUtils.getString(R.string.please_input_goods_no);
                break;
            case 2:
                title = ResourceUtils.getString(R.string.enter_spec_no_for_search);
                hint = ResourceUtils.getString(R.string.input_product_no);
                break;
            default:
                break;
        }
        new EditDialog().show(false, title, hint, ResourceUtils.getString(R.string.ensure), ResourceUtils.getString(R.string.cancel), true, true)
                .done(bundle -> onManualInputConfirmed(inputType, bundle));
    }

    /**
     * The starting quantity is the given num, or the detail's down number when num is 0. The
     * fourth argument is the source stock, or num when the source stock is 0. The scan type is
     * read here, so the callback gets the value as it was when the dialog opened.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail orderDetail, int num, String barcode) {
        byte type = orderDetail.getScanType();
        new InputGoodsNumDialog().show(orderDetail, orderDetail.getBarcode(), num == 0 ? orderDetail.getDownNum() : num, orderDetail.getSourceStockNum() != 0 ? orderDetail.getSourceStockNum() : num)
                .done(bundle -> onInputNumConfirmed(type, barcode, orderDetail, bundle));
    }

    /**
     * Quantity dialog result. A null bundle means the dialog was cancelled, which frees a
     * one-to-one barcode so it can be scanned again.
     */
    private void onInputNumConfirmed(int type, String barcode, SalesSupplyOrderDetail orderDetail, Bundle bundle) {
        if (bundle == null) {
            getStateValue().getOneToOneBarcodeSet().remove(barcode);
            return;
        }
        int num = bundle.getInt(InputGoodsNumDialog.NUM);
        // A quantity above a nonzero source stock is rejected outright; a source stock of 0 skips
        // this check.
        if (num > orderDetail.getSourceStockNum() && orderDetail.getSourceStockNum() != 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.upper_limit));
            return;
        }
        // Up-shelve entries are keyed by spec id, batch id and expire date, so the same goods
        // reached through another barcode update a single entry.
        SalesSupplyOrderDetail upListDetailO = StreamSupport.stream(getStateValue().getUpShelveList()).filter(upOrderDetail -> (upOrderDetail.getSpecId() == orderDetail.getSpecId() && upOrderDetail.getBatchId() == orderDetail.getBatchId()) && upOrderDetail.getExpireDate().equals(orderDetail.getExpireDate()))
                .findFirst().orElse(null);
        // A new entry is the detail object itself, so in pick mode the goods-list row and the
        // up-shelve entry are the same object and share alreadyNum. A quantity of 0 is still added
        // here.
        if (upListDetailO == null) {
            getStateValue().getUpShelveList().add(orderDetail);
            orderDetail.setAlreadyNum(num);
        } else {
            SalesSupplyOrderDetail upListDetail = upListDetailO;

            // For an existing entry, 0 removes it, and a nonzero value overwrites the stored
            // amount rather than adding to it.
            if (num != 0) {
                upListDetail.setAlreadyNum(num);
                if (getStateValue().getGoodsList().indexOf(orderDetail) != -1) {
                    upListDetail.setAlreadyNum(num);
                }
                // Reached only when the source stock is 0, because larger values against a nonzero
                // stock returned earlier. For example, num 5 with stock 0 sets 0 and shows the
                // limit toast.
                if (num > orderDetail.getSourceStockNum()) {
                    upListDetail.setAlreadyNum(orderDetail.getSourceStockNum());
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.upper_limit));
                }
            } else {
                getStateValue().getUpShelveList().remove(upListDetailO);
                getStateValue().refresh();
                return;
            }
        }

        // Re-sorts the selection with the stored sort before refreshing; see sortGoods for how
        // this affects the goods list.
        if (replenishWay != -1) {
            sortGoods(getStateValue().getUpShelveList(), replenishWay);
        }
        getStateValue().refresh();

    }

    /**
     * Chooser over the spec-number search hits; the user's pick continues in onGoodsPicked.
     */
    private void showGoodsSelectDialog(List<GoodsInfo> goodsInfoList) {
        new MultipleGoodsSelectDialog().show(goodsInfoList, getStateValue().getGoodsMask()).done(this::onGoodsPicked);
    }


    /**
     * Asks for confirmation only when the up-shelve list has entries. Always returns true, so the
     * host treats the back press as handled.
     */
    public boolean onBackPressed() {
        if (getStateValue().getUpShelveList().size() > 0) {
            new MessageDialog().show(ResourceUtils.getString(R.string.if_exit), ResourceUtils.getString(R.string.ensure),
                    ResourceUtils.getString(R.string.cancel)).done(bundle -> {
                if (bundle.getBoolean("ensure")) {
                    RouteUtils.pop();
                }
            });
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    public boolean handleBackPress() {
        return onBackPressed();
    }

    /**
     * The toolbar back button reopens zone selection instead of leaving the page.
     */
    public void onBackClick() {
        openZoneSelect();
    }

    public void onViewClick(View view) {
        showUpListPop(view);
    }

    /**
     * Submits directly, whereas onNextClick goes through the archive list, which can also submit.
     */
    public void onSelectClick() {
        submitUpShelve();
    }

    public void onNextClick() {
        openArchiveList();
    }

    /**
     * Opens the zone page for this warehouse; a warehouse id of 0 means none is set, so only a
     * toast is shown. The zone page receives type 2 and persist false, and its result goes to
     * onZoneSelected.
     */
    public void openZoneSelect() {
        short warehouseId = getStateValue().getWarehouseId();
        if (warehouseId == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.no_warehouse));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putShort(NewSelectZoneState.WAREHOUSE_ID, warehouseId);
        bundle.putByte(NewSelectZoneState.TYPE, (byte) 2);
        bundle.putBoolean(NewSelectZoneState.PERSIST, false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, bundle).done(this::onZoneSelected);
    }

    /**
     * Menu actions by id: 3 and 4 open manual barcode and spec-number entry, 1 opens the goods
     * display settings for a result through the host fragment, and 2 switches pick mode. Always
     * returns true.
     */
    public boolean onMenuItemClick(int id) {
        switch (id) {
            case 3:
                showManualInputDialog(1);
                break;
            case 4:
                showManualInputDialog(2);
                break;
            case 1:
                GoodsShowSettingActivity_.intent(fragment).showBatchExpire(true).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                // Switching mode is blocked while the up-shelve list has entries.
                if (getStateValue().getUpShelveList().size() > 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.up_on_list_already));
                } else {
                    // Menu item 2 is replaced by a new item labelled with the mode it would switch
                    // to, and the list is set back onto state so the menu redraws.
                    Scaffold.MenuItem menuItem = StreamSupport.stream(getStateValue().getMenuItemList()).filter(item -> item.id == 2).findAny().orElse(null);
                    getStateValue().getMenuItemList().remove(menuItem);
                    // Turning pick mode on records true in the key-value cache and loads
                    // candidates; turning it off records false and clears both lists.
                    if (!getStateValue().isPickMode()) {
                        menuItem = new Scaffold.MenuItem(id, ResourceUtils.getString(R.string.un_pick_mode));
                        getStateValue().getMenuItemList().add(menuItem);
                        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.shelve_type_of_pick));
                        getStateValue().setPickMode(true);
                        getKVCache().put("sales_pick_shelve_step_choose_goods_type", true);
                        loadPickGoods();

                    } else {
                        menuItem = new Scaffold.MenuItem(id, ResourceUtils.getString(R.string.shelve_type_of_pick));
                        getStateValue().getMenuItemList().add(menuItem);
                        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.un_pick_mode));
                        getStateValue().setUpShelveList(new ArrayList<>());
                        getKVCache().put("sales_pick_shelve_step_choose_goods_type", false);
                        getStateValue().setPickMode(false);
                        getStateValue().setGoodsList(new ArrayList<>());
                    }
                    getStateValue().setMenuItemList(getStateValue().getMenuItemList());
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Shows the sort popup above the given view; the chosen order goes to onSortChanged.
     */
    public void showUpListPop(View view) {
        ShowViewUpListPop viewUpListPop = new ShowViewUpListPop(fragment.getContext(), false, true);
        viewUpListPop.showAsViewUp(view);

        viewUpListPop.setOrderCallBack(order -> onSortChanged(order));
    }

    /**
     * Does nothing when the up-shelve list is empty. Otherwise it wraps the list in
     * PickArchiveListInfo for the archive list page, whose result goes to onArchiveListResult.
     */
    public void openArchiveList() {
        if (getStateValue().getUpShelveList().size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        PickArchiveListInfo listInfo = new PickArchiveListInfo();
        listInfo.setGoodsInfoList(getStateValue().getUpShelveList());
        bundle.putSerializable(PickArchiveListVmFragment.archiveListInfoKey, listInfo);
        RouteUtils.startPageWithArgs(RouteUtils.Page.STEP_SHELVE_UP_ZONE_SELECT_ARCHIVE_LIST, bundle).done(this::onArchiveListResult);
    }

    /**
     * List taps work only in pick mode, and index refers to the goods list. A row with a source
     * stock of 0 cannot be selected.
     */
    public void onItemClick(int index) {
        if (!getStateValue().isPickMode()) {
            return;
        }
        SalesSupplyOrderDetail orderDetailGoods = getStateValue().getGoodsList().get(index);
        if (orderDetailGoods.getSourceStockNum() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.no_goods_in_zone));
            return;
        }
        showInputNumDialog(orderDetailGoods,
                0, null);
    }

    /**
     * Builds the supply order request: a header with the warehouse, from zone -7 and the target
     * zone, then one detail map per up-shelve entry, with down_num taken from the entry's
     * alreadyNum. An empty list only shows a toast. The result goes to onSupplyOrderLoaded.
     */
    public void submitUpShelve() {
        if (getStateValue().getUpShelveList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.pick_product_title));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("warehouse_id", getStateValue().getWarehouseId());
        params.put("from_zone_id", -7);
        params.put("to_zone_id", getStateValue().getToZoneId());

        List<Map<String, Object>> detailPostDtoList = new ArrayList<>();
        for (SalesSupplyOrderDetail orderDetail : getStateValue().getUpShelveList()) {
            Map<String, Object> woodDetailPost = new HashMap<>();
            woodDetailPost.put("spec_id", orderDetail.getSpecId());
            woodDetailPost.put("down_num", orderDetail.getAlreadyNum());
            woodDetailPost.put("batch_id", orderDetail.getBatchId());
            woodDetailPost.put("expire_date", orderDetail.getExpireDate());

            detailPostDtoList.add(woodDetailPost);
        }
        LoadingDialog.setLoading(true);
        api.sales().createSupplyOrder(params, detailPostDtoList).done(this::onSupplyOrderLoaded);
    }

    /**
     * Public scan entry; it is also re-entered when a chooser returns a barcode instead of goods.
     */
    public void onScanBarcode(String barcode) {
        searchBarcode(barcode);
    }

    /**
     * Turns a looked-up goods record into a quantity dialog. A barcode already in the one-to-one
     * set is refused. Scan types 1 and 4 start from the contained number, and type 4 also reserves
     * the barcode; any other type starts at 0.
     */
    private void addGoodsByInfo(String barcode, SmartGoodsInfo info) {
        int num;
        if (getStateValue().getOneToOneBarcodeSet().contains(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.exist_in_list));
            return;
        }
        SalesSupplyOrderDetail sourceOrderDetail;
        byte type = info.getScanType();
        if (type == 1) {
            num = info.getContainNum();
        } else if (type == 4) {
            num = info.getContainNum();
            getStateValue().getOneToOneBarcodeSet().add(barcode);
        } else {
            num = 0;
        }

        // In pick mode the record must match a goods-list entry by spec, batch and expire date; if
        // nothing matches, the reserved barcode is released again.
        List<SalesSupplyOrderDetail> goodsList = getStateValue().isPickMode() ? getStateValue().getGoodsList() : getStateValue().getUpShelveList();
        if (getStateValue().isPickMode()) {
            sourceOrderDetail = StreamSupport.stream(goodsList)
                    .filter(orderDetail -> (info.getSpecId() == orderDetail.getSpecId() && info.getBatchId() == orderDetail.getBatchId())
                            && info.getExpireDate().equals(orderDetail.getExpireDate())).findAny().orElse(null);
            if (sourceOrderDetail == null) {
                getStateValue().getOneToOneBarcodeSet().remove(barcode);
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.sales_supply_pick_no_goods));
                return;
            }
        } else {
            // In the other mode, a new detail is filled from the record, and its stock becomes
            // both the source stock and the starting quantity, replacing the value from the scan
            // type.
            sourceOrderDetail = new SalesSupplyOrderDetail();
            ObjectConverter.copyProperties(info, sourceOrderDetail);
            sourceOrderDetail.setSourceStockNum(sourceOrderDetail.getStockNum());
            num = sourceOrderDetail.getStockNum();
        }

        sourceOrderDetail.setDownNum(num);
        sourceOrderDetail.setScanType(type);
        showInputNumDialog(sourceOrderDetail, num, barcode);
    }

    /**
     * Type 1 text is handled as a scanned barcode, and any other type as a spec number.
     */
    private void onManualInput(int type, String text) {
        if (type == 1) {
            onScanBarcode(text);
        } else {
            searchBySpecNo(text);
        }
    }

    /**
     * Chooser result for the non-pick barcode lookup: a returned barcode restarts the scan, and
     * chosen goods keep the original barcode.
     */
    private void onLocalGoodsSelected(String barcode, Bundle bundle) {
        if (bundle.getString("barcode") != null) {
            onScanBarcode(bundle.getString("barcode"));
        } else {
            SmartGoodsInfo info = (SmartGoodsInfo) bundle.getSerializable("goods");
            addGoodsByInfo(barcode, info);
        }
    }

    /**
     * Chooser result for the pick-mode server fallback; it behaves exactly like
     * onLocalGoodsSelected.
     */
    private void onRemoteGoodsSelected(String barcode, Bundle bundle) {
        if (bundle.getString("barcode") != null) {
            onScanBarcode(bundle.getString("barcode"));
        } else {
            SmartGoodsInfo info = (SmartGoodsInfo) bundle.getSerializable("goods");
            addGoodsByInfo(barcode, info);
        }
    }

    /**
     * Searches goods by spec number with defect false and sort pattern 0; the results go to
     * onGoodsListLoaded.
     */
    private void searchBySpecNo(String specNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("spec_no", specNo);
        params.put("defect", false);
        params.put("sort_pattern", 0);
        LoadingDialog.setLoading(true);
        api.goods().searchGoods(params).done(goodsInfoList -> this.onGoodsListLoaded(goodsInfoList));
    }
}
