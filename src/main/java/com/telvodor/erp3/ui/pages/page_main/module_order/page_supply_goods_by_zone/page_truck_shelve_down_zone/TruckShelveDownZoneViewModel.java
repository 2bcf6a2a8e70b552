/*
 * Guides a worker who takes goods down from positions in a source zone into numbered seats of a
 * cart bound for a destination zone, and builds a supply order one line at a time. Each scan is
 * routed by the current state: the first scan resolves a cart id, the next a position, and later
 * ones goods barcodes. Each goods path ends in a quantity dialog, whose result is saved through
 * saveSupplyOrderDetail and then subtracted from the matching goods rows. On start, zone selection
 * runs from source to destination and then loads the supply order for that pair. goodsList holds
 * the rows shown, downGoodsList holds rows already placed in the cart and supplies reused seat
 * numbers, and oneToOneBarcodeSet stops a one-to-one barcode from being scanned twice.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input.InputNewGoodsPositionDialog;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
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

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class TruckShelveDownZoneViewModel extends RouteFragment.RouteViewModel<TruckShelveDownZoneState> {
    /**
     * Created in initStateEvent, so no method here that calls the server may run before that.
     */
    private ErpServiceApi erpServiceApi;
    /**
     * Set through setFragment; the settings activity in menu item 1 and the sort popup both need
     * it set first.
     */
    private Fragment fragment;
    /**
     * Holds the "replenishment_order_way" sort choice. Each sort writes it and each order load
     * reads it.
     */
    private PreferenceStore prefsCache = PreferenceStore.getInstance();
    /**
     * The last barcode that scanSmartGoods put into oneToOneBarcodeSet. Dismissed dialogs remove
     * it again when no batch number was carried.
     */
    private String reservedScanBarcode;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to the given lifecycle and keyed by this object's hash code.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        // When the source zone label still equals the not-selected text, selection starts with the
        // source zone; onZoneSelected then chains on to the destination.
        if (getStateValue().getFromZoneNo().equals(ResourceUtils.getString(R.string.not_select))) {
            selectZone(false);
        }
    }

    /**
     * Handles the result of the position-associate dialog from menu item 2. The dialog container
     * is cleared first, and a non-empty position number is resolved through lookupPosition.
     */
    private void handlePositionAssociate(Bundle bundle) {
        new DialogRouteContainerFragment().clearContent();
        String positionNo = bundle.getString("position_associate");
        if (!positionNo.isEmpty())
            lookupPosition(positionNo);
    }

    /**
     * Handles the result of the direct goods input from menu item 6. A spec that already has any
     * row in goodsList is refused with a warning, so each spec can be entered this way only while
     * it is absent; otherwise the row is added and saved at once.
     */
    private void handleNewGoodsInput(Bundle bundle) {
        if (bundle.getSerializable("newDownGoods") != null) {
            SalesSupplyOrderDetail newDownGoods = (SalesSupplyOrderDetail) bundle.getSerializable("newDownGoods");

            SalesSupplyOrderDetail findGoods = StreamSupport.stream(getStateValue().getGoodsList())
                    .filter(g -> g.getSpecId() == newDownGoods.getSpecId()).findFirst().orElse(null);
            if (findGoods != null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warning_goods_exist));
                return;
            }
            addGoodsToCart(newDownGoods);
        }
    }

    /**
     * Sorts goodsList in place and then sets the same list back on the state, so observers see the
     * new order.
     */
    private void applySortOrder(int index) {
        sortGoodsList(index, null);
        getStateValue().setGoodsList(getStateValue().getGoodsList());
    }

    /**
     * Callback of checkSpecInZone; its Void result carries nothing, so the callback only closes
     * the loading dialog and opens the quantity input.
     */
    private void promptDownNum(SalesSupplyOrderDetail goods, Void v) {
        LoadingDialog.setLoading(false);
        showNumInput(goods);
    }

    /**
     * Handles the selection dialog opened by scanInCart. A "barcode" key means the user switched
     * to another barcode, which goes through the full scan routing again. Otherwise the chosen row
     * is checked against the destination zone before its quantity is asked.
     */
    private void onGoodsPicked(Bundle bundle) {
        if (bundle.getString("barcode") != null)  // 切换条码
        {
            String barcode = bundle.getString("barcode");
            onScanBarcode(barcode);
        } else {
            SalesSupplyOrderDetail goods = (SalesSupplyOrderDetail) bundle.getSerializable("goods");
            LoadingDialog.setLoading(true);
            erpServiceApi.getShelve().checkSpecInZone(
                    getStateValue().getWarehouseId(), getStateValue().getToZoneId(),
                    goods.getSpecId(), false)
                    .done(v -> onGoodsLoaded(goods, v));
        }
    }

    /**
     * Handles the selection dialog in onGroupSelected. The chosen row is checked against the
     * destination zone, then its quantity is asked.
     */
    private void onGoodsSelectedFromDialog(Bundle bundle) {
        SalesSupplyOrderDetail goods = (SalesSupplyOrderDetail) bundle.getSerializable("goods");
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().checkSpecInZone(
                getStateValue().getWarehouseId(), getStateValue().getToZoneId(),
                goods.getSpecId(), false)
                .done(v -> promptDownNumAgain(goods, v));
    }

    /**
     * Runs after checkSpecInZone from applyDownNum. It saves the prepared detail, which carries
     * the quantity typed in the dialog, against the current supply order and cart. onDownSubmitted
     * then applies the returned order id.
     */
    private void submitDownOrder(SupplyOrderDetail submitGoods, SalesSupplyOrderDetail orderDetail, int num, Void v) {
        LoadingDialog.setLoading(false);
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().saveSupplyOrderDetail(
                        getStateValue().getSupplyOrder(), submitGoods, null, getStateValue().getCartId())
                .done(id -> onDownSubmitted(orderDetail, num, id));
    }

    /**
     * Callback of updateSpecFlag. It reloads the supply order from the server so the flag changes
     * show, then refreshes observers.
     */
    private void reloadCart(Void v) {
        LoadingDialog.setLoading(false);
        reloadSupplyOrder();
        getStateValue().refresh();
    }

    private void promptDownNumAgain(SalesSupplyOrderDetail goods, Void v) {
        LoadingDialog.setLoading(false);
        showNumInput(goods);
    }

    /**
     * Resolves a typed or associated position number within the current warehouse;
     * applyPositionInfo stores the result.
     */
    public void lookupPosition(String positionNo) {
        LoadingDialog.setLoading(true);
        erpServiceApi.getBase().getPositionByNo(getStateValue().getWarehouseId(), positionNo).done(position -> applyPositionInfo(positionNo, position));
    }

    /**
     * Used when a scanned position matches no goods row. Only a position inside the chosen source
     * zone is stored; any other keeps positionId at 0, so the next scan is again treated as a
     * position.
     */
    private void applyFromPosition(PositionInfo fromPosition) {
        LoadingDialog.setLoading(false);
        if (fromPosition.getZoneId() != getStateValue().getFromZoneId()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warning_not_download_position));
            return;
        }
        getStateValue().setPositionId(fromPosition.getRecId());
        getStateValue().setPositionNo(fromPosition.getPositionNo());
    }

    /**
     * Stores the returned order id, which from now on locks zone selection and makes back ask for
     * confirmation. Rows with the same spec, source position, batch id and expiry are decremented.
     * For example, with downNum 5, a row showing downNum 3 and stock 12 becomes 0 and 7, because
     * both have a zero floor, and alreadyNum becomes the submitted alreadyNum plus 5. The position
     * is cleared afterwards, so the next scan must be a position.
     */
    private void onDownSubmitted(SalesSupplyOrderDetail submitDetail, int downNum, Integer id) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.supply_order_create_success));
        getStateValue().getSupplyOrder().setRecId(id);
        StreamSupport.stream(getStateValue().getGoodsList())
                .filter(g -> g.getSpecId() == submitDetail.getSpecId()).forEach(goods ->
                {
                    // Expiry is compared with equals on the submitted row, so that row's expire
                    // date must be non-null here.
                    if (goods.getFromPositionNo().equals(submitDetail.getFromPositionNo())
                            && goods.getBatchId() == submitDetail.getBatchId()
                            && submitDetail.getExpireDate().equals(goods.getExpireDate())) {
                        goods.setDownNum(Math.max(0, goods.getDownNum() - downNum));
                        goods.setStockNum(Math.max(0, goods.getStockNum() - downNum));
                        goods.setAlreadyNum(submitDetail.getAlreadyNum() + downNum);
                    }
                });
        clearPosition();
        getStateValue().refresh();
    }

    /**
     * Callback of cancelSupplyOrder. Order id and cart id go back to 0 and the list is emptied, so
     * the next scan is treated as a cart again. The last menu entry is removed; that is where
     * onCartCreated appends its clean-up entry.
     */
    private void onCartSubmitted(Void v) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.cart_submit_success));
        getStateValue().getSupplyOrder().setRecId(0);
        getStateValue().setCartId(0);
        getStateValue().setGoodsList(new ArrayList<>());
        getStateValue().getMenuItemList().remove(getStateValue().getMenuItemList().size() - 1);
        getStateValue().refresh();
    }

    /**
     * The list is emptied before the request, so scans during loading cannot match stale rows. The
     * order is fetched by warehouse, both zones and the source distribute number.
     */
    private void reloadSupplyOrder() {
        getStateValue().setGoodsList(new ArrayList<>());
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().getSupplyOrder(
                getStateValue().getWarehouseId(),
                getStateValue().getFromZoneId(),
                getStateValue().getToZoneId(),
                getStateValue().getFromDistributeNo(),
                null
        ).done(this::onSupplyOrderLoaded);
    }

    /**
     * Handles the rows that the server returns for one spec at the current position. Only a result
     * of exactly one row is acted on; any other size just closes the loading dialog. A copy with
     * stock and downNum set to 0 and the current position is added to both lists. It then opens
     * either a stock count, when the row needs one, or the quantity dialog.
     */
    private void onPositionGoodsLoaded(List<SalesSupplyOrderDetail> position) {
        LoadingDialog.setLoading(false);
        if (position.size() == 1) {
            ToastUtils.showToastAndReport(getStateValue().getCartSeat() + "号筐");
            SalesSupplyOrderDetail goods = position.get(0);
            goods.setFromPositionId(goods.getFromPositionId());
            goods.setFromPositionNo(getStateValue().getPositionNo());
            SalesSupplyOrderDetail truckGoods = new SalesSupplyOrderDetail();
            ObjectConverter.copyProperties(goods, truckGoods);
            truckGoods.setStockNum(0);
            truckGoods.setDownNum(0);
            truckGoods.setFromPositionId(getStateValue().getPositionId());
            truckGoods.setFromPositionNo(getStateValue().getPositionNo());
            // Assigned before the copy is added to downGoodsList, so it gets a fresh seat unless
            // its spec is already in the cart. A later applyDownNum on the same copy finds it
            // there and keeps that seat.
            assignCartSeat(truckGoods);
            getStateValue().getDownGoodsList().add(truckGoods);
            getStateValue().getGoodsList().add(truckGoods);
            getStateValue().setGoodsList(getStateValue().getGoodsList());
            if (position.get(0).isNeedPd()) {
                showInventoryStock(getStateValue().getGoodsList().indexOf(truckGoods));
            } else {
                showNumInput(truckGoods);
            }
        }
    }

    /**
     * Callback of getSupplyCartId. The cart id is stored, which moves scanning on to the position
     * step. The clean-up entry (menu id 5) is appended unless the list already contains an equal
     * item, and the order for the zones is then reloaded.
     */
    private void onCartCreated(Integer id) {
        LoadingDialog.setLoading(false);
        getStateValue().setCartId(id);
        Scaffold.MenuItem menuItem = new Scaffold.MenuItem(5, ResourceUtils.getString(R.string.action_clean_up), 2131624180, true);
        if (!getStateValue().getMenuItemList().contains(menuItem)) {
            getStateValue().getMenuItemList().add(menuItem);
        }
        reloadSupplyOrder();
        getStateValue().refresh();
    }

    /**
     * The row's stock becomes the counted number from the stock check; the returned id is not
     * used.
     */
    private void onStockQcDone(SalesSupplyOrderDetail submitDetail, int qcNum, Integer id) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stock_refresh_success));
        submitDetail.setStockNum(qcNum);
        getStateValue().refresh();
    }

    /**
     * Matches a row by barcode at the current position, and only while it still has a non-zero
     * quantity left to take down.
     */
    private boolean matchesScannedGoods(String barcode, SalesSupplyOrderDetail goods) {
        return goods.getBarcode().equals(barcode) && goods.getFromPositionNo().equals(getStateValue().getPositionNo())
                && goods.getDownNum() != 0;
    }

    /**
     * Third scan stage: a goods barcode at the chosen position. One matching row goes straight to
     * the quantity dialog after a destination check, and several open a selection dialog. No match
     * falls back to a server barcode search, whose results go to onBarcodeSearchResult.
     */
    private void scanInCart(String barcode) {
        // 检查是否在列表中
        List<SalesSupplyOrderDetail> search = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(goods -> (matchesScannedGoods(barcode, goods))).collect(Collectors.toList());
        // 在下架列表中,直接下架
        if (!search.isEmpty()) {
            if (search.size() == 1) // 只有一个直接下架
            {
                LoadingDialog.setLoading(true);
                erpServiceApi.getShelve().checkSpecInZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), search.get(0).getSpecId(), false)
                        .done(v -> onSingleBarcodeMatch(search, v));
            } else // 多条记录弹出选择
            {
                new MultipleGoodsSelectDialog().show(ResourceUtils.getString(R.string.select_goods), search,
                                getStateValue().getGoodsMask(),
                                true, true, true)
                        .done(bundle -> onGoodsPicked(bundle));
            }
        } else {
            LoadingDialog.setLoading(true);
            erpServiceApi.getStock().searchGoodsByBarcode(getStateValue().getWarehouseId(), barcode, 3, 0)
                    .done(smartGoodsInfoList -> onBarcodeSearchResult(barcode, smartGoodsInfoList));

        }
    }

    /**
     * First scan stage: the scanned code is sent as a cart code and resolved into a cart id.
     */
    private void lookupCartByBarcode(String code) {
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().getSupplyCartId(code, getStateValue().getWarehouseId()).done(cartId -> onCartCreated(cartId));
    }

    /**
     * Collections.sort is stable, so the second sort decides the order and the first one breaks
     * ties. For example, rows (level 2, spec 7), (level 5, spec 9) and (level 2, spec 3) come out
     * as spec 9, then spec 3, then spec 7; rows with equal level and spec fall back to source
     * position order.
     */
    public void sortByLevel() {
        if (getStateValue().getGoodsList() == null || getStateValue().getGoodsList().isEmpty()) {
            return;
        }

        getStateValue().setAscending(false);
        Collections.sort(getStateValue().getGoodsList(), (o1, o2) -> {
            int x = o1.getSpecId() - o2.getSpecId();
            if (x == 0) {
                return o1.getFromPositionNo().compareTo(o2.getFromPositionNo());
            }
            return x;
        });
        Collections.sort(getStateValue().getGoodsList(), (o1, o2) -> (o2.getSupplyLevel() - o1.getSupplyLevel()));
        getStateValue().setGoodsList(getStateValue().getGoodsList());
    }

    /**
     * Returns a row already in the cart that has the same spec, or null. assignCartSeat uses it to
     * reuse that row's seat.
     */
    private SalesSupplyOrderDetail findDownGoods(SalesSupplyOrderDetail goods) {
        return StreamSupport.stream(getStateValue().getDownGoodsList()).filter(g -> goods.getSpecId() == g.getSpecId())
                .findAny().orElse(null);
    }

    /**
     * A position outside the source zone only shows a warning; its number and id are stored either
     * way.
     */
    private void applyPositionInfo(String position, PositionInfo PositionInfo) {
        LoadingDialog.setLoading(false);
        if (PositionInfo.getZoneId() != getStateValue().getFromZoneId()) {
            ToastUtils.showToastAndReport("货位不属于源备货区");
        }
        getStateValue().setPositionNo(position);
        getStateValue().setPositionId(PositionInfo.getRecId());

    }

    /**
     * Routes every scan by state: with no cart the code is a cart code, with no position it is a
     * position number, and otherwise it is a goods barcode.
     */
    public void onScanBarcode(String barcode) {
        if (getStateValue().getCartId() == 0) {
            lookupCartByBarcode(barcode);
        } else if (getStateValue().getPositionId() == 0) {
            scanPosition(barcode);
        } else {
            scanInCart(barcode);
        }
    }

    /**
     * Collects the spec ids of all flagged rows and sends them with the given flag value, 1 from
     * menu item 3 and 2 from menu item 4. An empty list, or one with no flagged rows, makes no
     * call.
     */
    private void submitFlaggedGoods(int flag) {
        if (getStateValue().getGoodsList() == null || getStateValue().getGoodsList().size() == 0) {
            return;
        }
        List<Integer> flagSpecIdList = new ArrayList<>();
        StreamSupport.stream(getStateValue().getGoodsList())
                .filter(g -> g.isFlag()).forEach(f -> flagSpecIdList.add(f.getSpecId()));
        if (flagSpecIdList.size() <= 0)
            return;
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().updateSpecFlag(
                getStateValue().getWarehouseId(),
                getStateValue().getToZoneId(),
                flagSpecIdList, flag).done(v -> reloadCart(v));
    }

    /**
     * Handles the grouped-position dialog. search holds the full rows at the position, not the
     * merged copies shown, and is filtered by the chosen row's spec and position id. Exactly one
     * match opens the quantity input for the row the dialog returned; any other count shows the
     * filtered rows for a further choice.
     */
    private void onGroupSelected(List<SalesSupplyOrderDetail> search, Bundle bundle) {
        if (bundle.getString("barcode") != null) {
            // 切换条码
            String barcode = bundle.getString("barcode");
            onScanBarcode(barcode);
        } else {
            SalesSupplyOrderDetail downGoods = (SalesSupplyOrderDetail) bundle.getSerializable("goods");
            List<SalesSupplyOrderDetail> filterGoodsList = StreamSupport.stream(search)
                    .filter(g -> (g.getSpecId() == downGoods.getSpecId() && g.getPositionId() == (downGoods.getPositionId())))
                    .collect(Collectors.toList());
            // 多条记录弹出选择
            if (filterGoodsList.size() == 1) {
                LoadingDialog.setLoading(true);
                erpServiceApi.getShelve().checkSpecInZone(
                        getStateValue().getWarehouseId(), getStateValue().getToZoneId(),
                        downGoods.getSpecId(), false)
                        .done(v -> promptDownNum(downGoods, v));
            } else {
                new MultipleGoodsSelectDialog().show(ResourceUtils.getString(R.string.select_goods), filterGoodsList,
                                getStateValue().getGoodsMask(),
                                true, true)
                        .done(result -> onGoodsSelectedFromDialog(result));
            }
        }
    }

    /**
     * Second scan stage. Matching uses the upper-cased number against rows that still have
     * quantity left. When rows match, the position is taken from the first row, and the rows are
     * shown grouped by spec. When none match, the server resolves the number and applyFromPosition
     * checks its zone.
     */
    private void scanPosition(String positionNo) {
        LoadingDialog.setLoading(true);
        String finalPositionNo = positionNo.toUpperCase();
        List<SalesSupplyOrderDetail> search = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(goods -> (goods.getFromPositionNo().equals(finalPositionNo) && goods.getDownNum() != 0))
                .collect(Collectors.toList());
        List<SalesSupplyOrderDetail> PositionlookupList = new ArrayList<>();
        if (!search.isEmpty()) {
            getStateValue().setPositionId(search.get(0).getFromPositionId());
            getStateValue().setPositionNo(finalPositionNo);
            // Copies are grouped so that the stock merging below does not change the rows in
            // goodsList.
            for (final SalesSupplyOrderDetail s : search) {
                final SalesSupplyOrderDetail findDetail = new SalesSupplyOrderDetail();
                ObjectConverter.copyProperties(s, findDetail);
                PositionlookupList.add(findDetail);
            }
            if (PositionlookupList.size() >= 2) {
                // Sorting by spec puts equal specs next to each other, which the merge loop needs.
                Collections.sort(PositionlookupList, (d1, d2) -> {
                    return d1.getSpecId() - d2.getSpecId();
                });

                // Walks from the end so that removing index i never shifts a row not yet visited.
                // For example, specs [4,4,9] with stock [3,2,6] become spec 4 with stock 5 and
                // spec 9 with stock 6.
                for (int i = PositionlookupList.size() - 1; i >= 1; --i) {
                    if (PositionlookupList.get(i).getSpecId() == PositionlookupList.get(i - 1).getSpecId()) {
                        PositionlookupList.get(i - 1).setStockNum(PositionlookupList.get(i - 1).getStockNum() + PositionlookupList.get(i).getStockNum());
                        PositionlookupList.remove(i);
                    }
                }
            }
            LoadingDialog.setLoading(false);
            new GroupListDialog().showGroupListDialog(PositionlookupList, getStateValue().getGoodsMask(),
                            getStateValue().isShowBatch(), getStateValue().isShowExpire(), true)
                    .done(bundle -> onGroupSelected(search, bundle));
        } else {
            erpServiceApi.getBase().getPositionByNo(getStateValue().getWarehouseId(), positionNo)
                    .done(fromPosition -> applyFromPosition(fromPosition));
        }
    }

    /**
     * The quantity is read before any change. The row gets a seat, is shown, and is saved at once
     * with that quantity. It joins downGoodsList after the request is sent, and onDownOrderSaved
     * then decrements the matching rows, this new row included.
     */
    private void addGoodsToCart(SalesSupplyOrderDetail goods) {
        int downNum = goods.getDownNum();
        assignCartSeat(goods);
        getStateValue().getGoodsList().add(goods);
        final SupplyOrderDetail submitOrderDetail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(goods, submitOrderDetail);
        submitOrderDetail.setDownNum(downNum);
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().saveSupplyOrderDetail(
                        getStateValue().getSupplyOrder(), submitOrderDetail, null, getStateValue().getCartId())
                .done(id -> onDownOrderSaved(goods, downNum, id));
        getStateValue().getDownGoodsList().add(goods);
        getStateValue().refresh();
    }

    /**
     * Only used when scanInCart found exactly one row, so index 0 is that row.
     */
    private void onSingleBarcodeMatch(List<SalesSupplyOrderDetail> search, Void v) {
        LoadingDialog.setLoading(false);
        showNumInput(search.get(0));
    }

    /**
     * Same bookkeeping as onDownSubmitted, including the zero floors, but the current position is
     * kept, so more goods can be scanned there.
     */
    private void onDownOrderSaved(SalesSupplyOrderDetail submitDetail, int downNum, Integer id) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.supply_order_create_success));
        getStateValue().getSupplyOrder().setRecId(id);
        getStateValue().refresh();
        StreamSupport.stream(getStateValue().getGoodsList())
                .filter(g -> g.getSpecId() == submitDetail.getSpecId()).forEach(goods ->
                {
                    if (goods.getFromPositionNo().equals(submitDetail.getFromPositionNo())
                            && goods.getBatchId() == submitDetail.getBatchId()
                            && submitDetail.getExpireDate().equals(goods.getExpireDate())) {
                        goods.setDownNum(Math.max(0, goods.getDownNum() - downNum));
                        goods.setStockNum(Math.max(0, goods.getStockNum() - downNum));
                        goods.setAlreadyNum(submitDetail.getAlreadyNum() + downNum);
                    }
                });
    }

    /**
     * The dialog is preset with the row's remaining downNum and its stock; applyDownNum checks the
     * entered value against both.
     */
    private void showNumInput(SalesSupplyOrderDetail goodsInfo) {
        new InputGoodsNumDialog().show(goodsInfo, goodsInfo.getBarcode(), goodsInfo.getDownNum(), goodsInfo.getStockNum())
                .done(b -> applyDownNum(goodsInfo, b));
    }

    /**
     * Asks the server for the spec's rows at the current position between the source and
     * destination zones; onPositionGoodsLoaded handles the reply.
     */
    private void fetchPositionGoods(int specId, String batchNo, int preSetNum) {
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().getPositionGoods(getStateValue().getWarehouseId(), getStateValue().getFromZoneId(),
                        getStateValue().getToZoneId(), specId, getStateValue().getPositionNo(), false)
                .done(detail -> onPositionGoodsLoaded(detail));
    }

    /**
     * Bookkeeping for saves made through handleScanWithNum. Here downNum is subtracted without the
     * zero floor used for stockNum, so a row at 2 with 5 taken down shows -3. The position is
     * cleared afterwards.
     */
    private void onDownSubmittedPartial(SalesSupplyOrderDetail submitDetail, int downNum, Integer id) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.supply_order_create_success));
        getStateValue().getSupplyOrder().setRecId(id);
        StreamSupport.stream(getStateValue().getGoodsList())
                .filter(g -> g.getSpecId() == submitDetail.getSpecId()).forEach(goods ->
                {
                    if (goods.getFromPositionNo().equals(submitDetail.getFromPositionNo())
                            && goods.getBatchId() == submitDetail.getBatchId()
                            && submitDetail.getExpireDate().equals(goods.getExpireDate())) {
                        goods.setDownNum(goods.getDownNum() - downNum);
                        goods.setStockNum(Math.max(0, goods.getStockNum() - downNum));
                        goods.setAlreadyNum(submitDetail.getAlreadyNum() + downNum);
                    }
                });
        getStateValue().refresh();
        clearPosition();
    }

    /**
     * The scan type is read before the dialog opens, so the callback sees the value stamped by the
     * caller.
     */
    private void showScanNumInput(SalesSupplyOrderDetail goods, String batchNo, int defaultNum) {
        final byte scanType = goods.getScanType();
        new InputGoodsNumDialog().show(goods, batchNo, defaultNum).done(b -> {
            handleScanWithNum(scanType, batchNo, goods, b);
        });
    }

    /**
     * The entered quantity may not exceed stock. Once some has already been taken, it also may not
     * exceed downNum minus alreadyNum. For example, with stock 10, downNum 8 and alreadyNum 3,
     * entries up to 5 pass and 6 is refused. The row gets its seat and joins downGoodsList before
     * the destination check and the save.
     */
    private void applyDownNum(SalesSupplyOrderDetail submitDetail, Bundle bundle) {
        int downNum = bundle.getInt(InputGoodsNumDialog.NUM);
        if (downNum > submitDetail.getStockNum() || (submitDetail.getAlreadyNum() > 0 && (submitDetail.getDownNum() - submitDetail.getAlreadyNum() < downNum))) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warning_quantity));
            return;
        }
        // 判断下货筐中是否有商品
        assignCartSeat(submitDetail);
        getStateValue().getDownGoodsList().add(submitDetail);
        final SupplyOrderDetail submitOrderDetail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(submitDetail, submitOrderDetail);
        submitOrderDetail.setDownNum(downNum);
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().checkSpecInZone(
                getStateValue().getWarehouseId(), getStateValue().getToZoneId(),
                submitDetail.getSpecId(), false)
                .done(v -> submitDownOrder(submitOrderDetail, submitDetail, downNum, v));
    }

    /**
     * The first row of a spec takes the current seat counter, which then goes up by one. Later
     * rows of that spec reuse its seat: with the counter at 3, a new spec gets seat 3 and the
     * counter becomes 4, and another row of that spec also gets 3. Callers must run this before
     * adding the row to downGoodsList, or it would find itself.
     */
    private void assignCartSeat(SalesSupplyOrderDetail goods) {
        SalesSupplyOrderDetail find = findDownGoods(goods);
        if (find == null) {
            goods.setCartSeat(getStateValue().getCartSeat());
            ToastUtils.showToastAndReport(goods.getCartSeat() + "号筐");
            getStateValue().setCartSeat(getStateValue().getCartSeat() + 1);

        } else {
            goods.setCartSeat(find.getCartSeat());
            ToastUtils.showToastAndReport(goods.getCartSeat() + "号筐");
        }
    }

    /**
     * For one-to-one scan types a null bundle means the dialog was closed. The reserved barcode is
     * then released so it can be scanned again: the batch number for type 1, otherwise
     * reservedScanBarcode.
     */
    private void handleScanWithNum(int scanType, String batchNo, SalesSupplyOrderDetail submitDetail, Bundle bundle) {
        if (scanType != 0 && bundle == null) {
            getStateValue().getOneToOneBarcodeSet().remove(batchNo != null ? batchNo : reservedScanBarcode);
            return;
        }
        int downNum = bundle.getInt(InputGoodsNumDialog.NUM);
        // Once some quantity has already been taken, the entry may not exceed the row's remaining
        // downNum.
        if (submitDetail.getAlreadyNum() > 0 && submitDetail.getDownNum() < downNum) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warning_quantity));
            return;
        }
        assignCartSeat(submitDetail);
        getStateValue().getDownGoodsList().add(submitDetail);
        final SupplyOrderDetail submitOrderDetail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(submitDetail, submitOrderDetail);
        submitOrderDetail.setDownNum(downNum);
        LoadingDialog.setLoading(true);
        // Saved with an empty map where the other save paths pass null. onDownSubmittedPartial
        // applies the returned order id.
        erpServiceApi.getShelve().saveSupplyOrderDetail(
                        getStateValue().getSupplyOrder(), submitOrderDetail, new HashMap<>()
                        , getStateValue().getCartId())
                .done(id -> onDownSubmittedPartial(submitDetail, downNum, id));
    }

    /**
     * A containNum of 0 means the scan carried no preset quantity, so the row's remaining downNum
     * is used as the default.
     */
    private void onScanSpecLoaded(SalesSupplyOrderDetail goods, String batchNo, int containNum, Void v) {
        LoadingDialog.setLoading(false);
        showScanNumInput(goods, batchNo, containNum == 0 ? goods.getDownNum() : containNum);
    }

    /**
     * Handles the barcode typed in menu item 7. Only a confirmed, non-empty text is used, and it
     * is posted to the main thread 500 ms later to go through the normal scan routing.
     */
    private void onEditDialogResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> scanFromText(text), 500);
            }
        }
    }

    private void scanFromText(String text) {
        onScanBarcode(text);
    }

    /**
     * A stored value of -1 means no sort was ever chosen. Otherwise the new list is sorted before
     * it is set on the state, so the first display already follows the saved order.
     */
    private void onSupplyOrderLoaded(SalesSupplyOrder salesSupplyOrder) {
        LoadingDialog.setLoading(false);
        getStateValue().setSalesSupplyOrder(salesSupplyOrder);
        int order = prefsCache.getIntWithDefault("replenishment_order_way", -1);
        if (order != -1) {
            sortGoodsList(order, salesSupplyOrder.getGoodsList());
        }
        getStateValue().setGoodsList(salesSupplyOrder.getGoodsList());
    }

    /**
     * Refused once the supply order has an id, so zones cannot change under saved lines. The page
     * gets type 2 for the destination and 3 for the source, and it always persists its choice and
     * shows distribute numbers.
     */
    public void selectZone(boolean destination) {
        if (getStateValue().getSupplyOrder().getRecId() != 0) {
            return;
        }
        short warehouseId = getStateValue().getWarehouseId();
        if (warehouseId == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warning_no_choose_warehouse));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putShort(NewSelectZoneState.WAREHOUSE_ID, warehouseId);
        bundle.putByte(NewSelectZoneState.TYPE, destination ? (byte) 2 : (byte) 3);
        if (!destination) {
            bundle.putBoolean(NewSelectZoneState.SHOW_ALL_REAL_ZONE, true); // 源备货区都是真实货区
        }
        bundle.putBoolean(NewSelectZoneState.PERSIST, true); // 持久化选择结果
        bundle.putBoolean(NewSelectZoneState.SHOW_DISTRIBUTE, true);

        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, bundle).done(b -> onZoneSelected(destination, b));

    }

    /**
     * Only a confirmed dialog cancels the order on the server; onCartSubmitted then resets cart,
     * order and list.
     */
    private void onCancelConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            LoadingDialog.setLoading(true);
            erpServiceApi.getShelve().cancelSupplyOrder(getStateValue().getSupplyOrder().getRecId())
                    .done(v -> onCartSubmitted(v));
        }
    }

    /**
     * Always returns true, so every click counts as handled, including unknown ids.
     */
    public boolean onMenuItemClick(int itemId) {
        switch (itemId) {
            case 1:  // 展示设置
            {
                GoodsShowSettingActivity_.intent(fragment).showBatchExpire(true).showBatchExpire(true).showStockNum(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
            }
            break;

            case 2: {
                // Associating a position by hand is offered only after a cart is known, while no
                // position is set and the list has rows.
                if (getStateValue().getCartId() != 0 && getStateValue().getPositionId() == 0
                        && getStateValue().getGoodsList().size() != 0) {
                    new PositionAssociateDialog().show().done(bundle -> handlePositionAssociate(bundle));
                }
                break;
            }
            case 3:  // 提交标记
            {
                submitFlaggedGoods(1);
                break;
            }
            case 4:  // 取消标记
            {
                submitFlaggedGoods(2);
                break;
            }
            case 5:  // 重新载入货筐
            {
                // Reloading is refused once lines are saved under an order id, and does nothing
                // without a cart.
                if (getStateValue().getSupplyOrder().getRecId() != 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warning_occur_already_num));
                    break;
                }
                if (getStateValue().getCartId() != 0) {
                    reloadSupplyOrder();
                }
                break;
            }
            case 6: // 直接输入商品

            {
                // Direct input needs a cart, because the row is saved against the cart id at once.
                if (getStateValue().getCartId() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warning_exist_tray));
                    break;
                }
                new InputNewGoodsPositionDialog().showNewGoodsPositionInput(new SalesSupplyOrderDetail(), null, 1, getStateValue().getFromZoneId(), getStateValue().getToZoneId())
                        .done(bundle -> handleNewGoodsInput(bundle));
                break;
            }
            case 7:  // 手动输入条码
            {
                showCartEditDialog();
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Opens the barcode input for menu item 7; onEditDialogResult handles the result.
     */
    private void showCartEditDialog() {
        new EditDialog().show(false, ResourceUtils.getString(R.string.edit_barcode), ResourceUtils.getString(R.string.input_barcode), ResourceUtils.getString(R.string.action_cancel), ResourceUtils.getString(R.string.action_ok), true, true)
                .done(bundle -> onEditDialogResult(bundle));
    }

    /**
     * Persists the chosen zone id to the key-value cache. For the source it also persists the
     * distribute number and builds a label: the type-2 prefix or the other one, then the zone
     * text, then the distribute number in parentheses when it is not empty. While the destination
     * is still unselected, selection chains on to it; otherwise the order is reloaded.
     */
    private void onZoneSelected(boolean toZone, Bundle bundle) {
        NewZone zone = (NewZone) bundle.getSerializable(NewSelectZoneState.ZONE);
        String distribute = bundle.getString(NewSelectZoneState.DISTRIBUTE_NO);
        if (toZone) {
            getKVCache().put("sales_pick_shelve_to_zone_id", zone.getZoneId());
            getStateValue().setToZoneId(zone.getZoneId());
            getStateValue().setToZoneNo(zone.toString());
        } else {
            getKVCache().put("sales_pick_shelve_from_zone_id", zone.getZoneId());
            getKVCache().put("sales_pick_shelve_from_zone_distribute", distribute);
            String zoneType = zone.getType() == 2 ? "拣\t" : "备\t";
            String zoneStr = zoneType + zone.toString() + (StringUtils.isEmpty(distribute) ? "" : "(" + distribute + ")");
            getStateValue().setFromZoneId(zone.getZoneId());
            getStateValue().setFromZoneNo(zoneStr);
            getStateValue().setFromDistributeNo(distribute);
        }
        if (getStateValue().getToZoneNo().equals(ResourceUtils.getString(R.string.not_select))) {
            selectZone(true);
        } else
            reloadSupplyOrder();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Flips the flag on the row at the given list index; submitFlaggedGoods later sends every
     * flagged spec.
     */
    public void toggleFlag(int position) {
        getStateValue().getGoodsList().get(position).setFlag(!getStateValue().getGoodsList().get(position).isFlag());
        getStateValue().refresh();
    }

    /**
     * Always consumes back. With a saved order id it routes to confirmExit, otherwise the page is
     * popped at once.
     */
    public boolean handleBack() {
        if (getStateValue().getSupplyOrder().getRecId() != 0) {
            confirmExit();
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    /**
     * Matches a row by spec and the current position, without checking its remaining quantity.
     */
    private boolean matchesSpecAndPosition(SmartGoodsInfo scanInfo, SalesSupplyOrderDetail goods) {
        return goods.getSpecId() == scanInfo.getSpecId()
                && goods.getFromPositionNo().equals(getStateValue().getPositionNo());
    }

    /**
     * Handles the server barcode search. Results whose targetId matches no spec in goodsList are
     * removed, walking backwards so removal is safe by index. The first remaining result must also
     * have a specId present in the list. One result goes straight on, and several open a selection
     * dialog.
     */
    private void onBarcodeSearchResult(String barcode, List<SmartGoodsInfoEx> it) {
        LoadingDialog.setLoading(false);
        if ((it == null || it.size() == 0)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_no_in_supply_order));
            return;
        }
        // 过滤不存在当前下单中的数据
        for (int i = it.size() - 1; i >= 0; i--) {
            int finalI = i;
            if (StreamSupport.stream(getStateValue().getGoodsList()).filter(g -> g.getSpecId() == it.get(finalI).getTargetId()).count() == 0) {
                it.remove(i);
            }
        }
        if (it.isEmpty() || !StreamSupport.stream(getStateValue().getGoodsList()).anyMatch(g -> g.getSpecId() == it.get(0).getSpecId())
        ) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_no_in_supply_order));
            return;
        }
        // 弹层显示给用户选择
        if (it.size() == 1) {
            scanSmartGoods(barcode, it.get(0));
        } else {
            new MultipleGoodsSelectDialog().show(ResourceUtils.getString(R.string.select_goods), it,
                            getStateValue().getGoodsMask(),
                            true, true, true)
                    .done(bundle -> onMultiGoodsSelected(barcode, bundle));
        }
    }

    /**
     * A "barcode" key means the user switched barcodes, which is rescanned from the start.
     * Otherwise the chosen goods are copied into a SmartGoodsInfoEx, so the same path as a single
     * search result can be used.
     */
    private void onMultiGoodsSelected(String barcode, Bundle bundle) {
        if (bundle.getString("barcode") != null) {
            // 切换条码
            onScanBarcode(bundle.getString("barcode"));
            return;
        }
        GoodsInfo goods = (GoodsInfo) bundle.getSerializable("goods");
        SmartGoodsInfoEx smartGoodsInfoEx = new SmartGoodsInfoEx();
        ObjectConverter.copyProperties(goods, smartGoodsInfoEx);
        scanSmartGoods(barcode, smartGoodsInfoEx);
    }

    /**
     * Turns a search hit into a goods scan at the current position, with its spec id taken from
     * targetId. A barcode already in the set is refused. Types 1 and 4 keep it reserved and preset
     * the quantity from containNum, and type 1 also carries the barcode as batch number. Other
     * types release it at once. The spec must be in the order; it then fetches server rows, asks
     * the quantity, or offers a choice, for zero, one or several rows at the position.
     */
    private void scanSmartGoods(String barcode, SmartGoodsInfoEx smartGoodsInfoEx) {
        SmartGoodsInfo scanInfo = new SmartGoodsInfo();
        ObjectConverter.copyProperties(smartGoodsInfoEx, scanInfo);
        scanInfo.setSpecId(smartGoodsInfoEx.getTargetId());
        if (getStateValue().getOneToOneBarcodeSet().contains(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warning_no_scan_twice));
            return;
        }
        getStateValue().getOneToOneBarcodeSet().add(barcode);
        reservedScanBarcode = barcode;
        // 处理扫一扫商品搜索
        String batchNo = null; // 源备货区一对一扫码时携带批次号到新界面
        int defaultDownNum = 0; // 一对一扫码碎数量

        switch (scanInfo.getScanType()) {
            default: // 非扫一扫类型商品
            {
                getStateValue().getOneToOneBarcodeSet().remove(barcode);
                break;
            }
            case 1: //源备货区一对一
            {
                batchNo = barcode;
                defaultDownNum = scanInfo.getContainNum();
                break;
            }
            case 4: {
                defaultDownNum = scanInfo.getContainNum();
                break;
            }
        }
        // 判断库存下架列表中是否存在
        if (!StreamSupport.stream(getStateValue().getGoodsList()).anyMatch(g -> g.getSpecId() == scanInfo.getSpecId())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_no_in_supply_order));
            return;
        }
        List<SalesSupplyOrderDetail> search = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(goods -> (matchesSpecAndPosition(scanInfo, goods))).collect(Collectors.toList());
        if (search.isEmpty()) {
            SalesSupplyOrderDetail findDetail = StreamSupport.stream(getStateValue().getGoodsList())
                    .filter(g -> g.getSpecId() == scanInfo.getSpecId()).findFirst().orElse(null);
            // Built with the current position, but only its spec id goes on to fetchPositionGoods.
            SalesSupplyOrderDetail scanGoodsDetail = new SalesSupplyOrderDetail();
            ObjectConverter.copyProperties(findDetail, scanGoodsDetail);
            scanGoodsDetail.setFromPositionNo(getStateValue().getPositionNo());
            scanGoodsDetail.setFromPositionId(getStateValue().getPositionId());
            fetchPositionGoods(scanGoodsDetail.getSpecId(), batchNo, defaultDownNum);
        } else if (search.size() == 1) {
            // 在下架列表中,直接下架
            LoadingDialog.setLoading(true);
            String finalBatchNo = batchNo;
            int finalDefaultDownNum = defaultDownNum;
            erpServiceApi.getShelve().checkSpecInZone(
                    getStateValue().getWarehouseId(), getStateValue().getToZoneId(),
                    search.get(0).getSpecId(), false)
                    .done(v -> onScanSingleLoaded(search, scanInfo.getScanType(), finalBatchNo, finalDefaultDownNum, v));
        } else {
            // 多条记录弹出选择
            String finalBatchNo = batchNo;
            int finalDefaultDownNum = defaultDownNum;
            new MultipleGoodsSelectDialog().show(ResourceUtils.getString(R.string.select_goods), search,
                            getStateValue().getGoodsMask(),
                            true, true)
                    .done(bundle -> onScanGoodsPicked(scanInfo.getScanType(), finalBatchNo, finalDefaultDownNum, bundle));
        }
    }

    /**
     * A null bundle on a one-to-one type means the dialog was closed, so the reserved barcode is
     * released. Otherwise the scan type is stamped on the chosen row so that showScanNumInput and
     * handleScanWithNum can see it.
     */
    private void onScanGoodsPicked(byte type, String batchNo, int defaultDownNum, Bundle bundle) {
        if (bundle == null && type != 0) {
            getStateValue().getOneToOneBarcodeSet().remove(batchNo != null ? batchNo : reservedScanBarcode);
            return;
        }
        SalesSupplyOrderDetail goods = (SalesSupplyOrderDetail) bundle.getSerializable("goods");
        goods.setScanType(type);
        LoadingDialog.setLoading(true);
        this.erpServiceApi.getShelve().checkSpecInZone(
                getStateValue().getWarehouseId(), getStateValue().getToZoneId(),
                goods.getSpecId(), false)
                .done(v -> onScanSpecLoaded(goods, batchNo, defaultDownNum, v));
    }

    /**
     * Callback of checkSpecInZone from onGoodsPicked; it only closes the loading dialog and asks
     * the quantity.
     */
    private void onGoodsLoaded(SalesSupplyOrderDetail goodsInfo, Void v) {
        LoadingDialog.setLoading(false);
        showNumInput(goodsInfo);
    }

    /**
     * The scan type is stamped on the single row before the dialog. A default of 0 falls back to
     * the row's remaining downNum.
     */
    private void onScanSingleLoaded(List<SalesSupplyOrderDetail> search, byte type, String batchNo, int defaultDownNum, Void v) {
        LoadingDialog.setLoading(false);
        search.get(0).setScanType(type);
        showScanNumInput(search.get(0), batchNo, defaultDownNum == 0 ? search.get(0).getDownNum() : defaultDownNum);
    }

    /**
     * Sorts in place: a null list means the state's own list. Each known way sets its label and
     * saves itself as the stored choice, while an unknown index changes nothing and saves nothing.
     */
    private void sortGoodsList(int orderWay, List<SalesSupplyOrderDetail> goodsList) {
        if (goodsList == null)
            goodsList = getStateValue().getGoodsList();
        switch (orderWay) {
            case 0:// 货位升序
            {
                getStateValue().setOrderName(ResourceUtils.getString(R.string.order_way0));
                Collections.sort(goodsList, (o1, o2) -> (o1.getFromPositionNo().compareTo(o2.getFromPositionNo())));
                prefsCache.put("replenishment_order_way", 0);
                break;
            }
            case 1:// 货位降序
            {
                getStateValue().setOrderName(ResourceUtils.getString(R.string.order_way1));
                Collections.sort(goodsList, (o1, o2) -> (o2.getFromPositionNo().compareTo(o1.getFromPositionNo())));
                prefsCache.put("replenishment_order_way", 1);
                break;
            }
            case 2:// 补货优先级递减
            {
                getStateValue().setOrderName(ResourceUtils.getString(R.string.order_way2));
                Collections.sort(goodsList, (o1, o2) -> Integer.compare(o2.getSupplyLevel(), o1.getSupplyLevel()));
                prefsCache.put("replenishment_order_way", 2);
                break;
            }
            case 3:// 单数降序
            {
                getStateValue().setOrderName(ResourceUtils.getString(R.string.order_way3));
                Collections.sort(goodsList, (o1, o2) -> Integer.compare(o2.getEffectOrderCount(), o1.getEffectOrderCount()));
                prefsCache.put("replenishment_order_way", 3);
                break;
            }
            case 4:// 先按批号升序
            {
                getStateValue().setOrderName(ResourceUtils.getString(R.string.batch_No));
                // With three stable sorts, the last one decides. The order ends up by supply level
                // descending, then expiry ascending, then batch number ascending; for example two
                // level-3 rows with equal expiry keep batch order.
                Collections.sort(goodsList, (o1, o2) -> (o1.getBatchNo().compareTo(o2.getBatchNo())));
                Collections.sort(goodsList, (o1, o2) -> (o1.getExpireDate().compareTo(o2.getExpireDate()))); // 然后过期时间升序
                Collections.sort(goodsList, (o1, o2) -> Integer.compare(o2.getSupplyLevel(), o1.getSupplyLevel())); // 最后补货优先级降序
                prefsCache.put("replenishment_order_way", 4);
                break;
            }
        }
    }

    /**
     * Does nothing on an empty list. The popup is attached to the fragment's activity, so
     * setFragment must have run.
     */
    public void showSortPopup(View view) {
        if (getStateValue().getGoodsList() == null || getStateValue().getGoodsList().isEmpty()) {
            return;
        }
        final ShowViewUpListPop recommendPop = new ShowViewUpListPop(fragment.getActivity(), true, true, true);
        recommendPop.showAsViewUp(view);
        recommendPop.setOrderCallBack(index ->
        {
            applySortOrder(index);
        });
    }

    /**
     * Without an order id the page is simply popped. With one, confirming cancels the order on the
     * server and resets the page, and the page stays open.
     */
    public void confirmExit() {
        if (getStateValue().getSupplyOrder().getRecId() == 0) {
            RouteUtils.pop();
            return;
        }
        new MessageDialog().show(ResourceUtils.getString(R.string.hint_cancel), ResourceUtils.getString(R.string.action_cancel), ResourceUtils.getString(R.string.action_ok))
                .done(b -> onCancelConfirmed(b));
    }

    /**
     * Setting positionId to 0 makes the next scan be treated as a position number.
     */
    public void clearPosition() {
        getStateValue().setPositionId(0);
        getStateValue().setPositionNo(null);
    }

    /**
     * Needs the user right "pda_sales_pick_shelve_qd"; without it nothing opens. The argument is
     * an index into goodsList, and the counted result goes to submitStockQc.
     */
    public void showInventoryStock(int position) {
        if (!checkUserRight("pda_sales_pick_shelve_qd")) {
            return;
        }
        SalesSupplyOrderDetail goods = getStateValue().getGoodsList().get(position);
        new InventoryStockDialog().showInventoryStockDialog(goods, getStateValue().getGoodsMask())
                .done(b -> submitStockQc(goods, b));
    }

    /**
     * Builds a one-line stock check order for the row's source position. Its detail has the row's
     * spec, defect flag, batch and expiry, and the counted number as the new quantity.
     * onStockQcDone then copies that number into the row's stock.
     */
    private void submitStockQc(SalesSupplyOrderDetail submitDetail, Bundle bundle) {
        int qcNum = bundle.getInt("num");
        StockQcOrder qcOrder = new StockQcOrder();
        qcOrder.setWarehouseId(getStateValue().getWarehouseId());
        qcOrder.setPositionId(submitDetail.getFromPositionId());
        qcOrder.setIsBatchExpire(false);
        qcOrder.setRemark("");
        // 明细数据
        StockQcDetail qcDetail = new StockQcDetail();
        qcDetail.setSpecId(submitDetail.getSpecId());
        qcDetail.setDefect(submitDetail.getDefect());
        qcDetail.setBatchId(submitDetail.getBatchId());
        qcDetail.setExpireDate(submitDetail.getExpireDate());
        qcDetail.setNewNum(qcNum);
        LoadingDialog.setLoading(true);
        erpServiceApi.getMove().makeQcMoveOrder(qcOrder, Collections.singletonList(qcDetail), false, true)
                .done(id -> onStockQcDone(submitDetail, qcNum, id));
    }
}
