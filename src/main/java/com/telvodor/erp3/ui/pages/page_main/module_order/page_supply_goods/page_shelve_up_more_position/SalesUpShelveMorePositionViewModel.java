/*
 * Drives a page where goods taken down for a supply order are put onto shelves across several
 * positions. initState merges the order's goods into a working list, and initModelEvent adds zone
 * names, display settings and a saved sort order. Scans and spec-number searches match that list
 * locally first, then ask the server, and open either a single-goods shelve popup or a chooser
 * popup; both popups read and write UpShelveState through connectors. Each confirmed shelving is
 * sent to the server, added to the shelved list and counted against its row. Rows that are fully
 * shelved leave the list, and when none remain the whole order is submitted.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods.SelectSalesUpShelveGoodsComponent;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods.SelectSalesUpShelveGoodsComponentViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveVMComponent;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list.SalesUpShelveMorePositionListVMFragment;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PopUp;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SalesUpShelveMorePositionViewModel extends BaseViewModel<SalesUpShelveMorePositionViewModel.UpShelveState> {

    /**
     * Expects both zone lists to hold at least one row, because get(0) throws when a zone query
     * returned nothing.
     */
    private UpShelveState fillZoneInfo(int to_zone_id, List<NewZone> fromZone, List<NewZone> toZone, UpShelveState upShelveState) {
        upShelveState.setToZoneId(to_zone_id);
        upShelveState.setFromZoneName(fromZone.get(0).toString());
        upShelveState.setToZoneName(toZone.get(0).toString());
        upShelveState.setStockMode(mApp.getStockMode());
        return upShelveState;
    }

    /**
     * Fills the zone fields on the given state in place and returns that same object, so it can be
     * returned from a state refresh.
     */
    public UpShelveState withZones(int to_zone_id, List<NewZone> fromZone, List<NewZone> toZone, UpShelveState upShelveState) {
        fillZoneInfo(to_zone_id, fromZone, toZone, upShelveState);
        return upShelveState;
    }

    /**
     * Re-reads the display settings into the current state through setState; showRecommendState
     * uses this same path.
     */
    public void refreshDisplayConfig() {
        setState(state -> withGoodsDisplayConfig(state));
    }

    /**
     * Collapses rows that share spec id, batch id and expiry date into one view row and sums their
     * down and up counts. The first row of each group supplies every other property. Example: rows
     * (spec 5, batch 0, down 3, up 1) and (spec 5, batch 0, down 2, up 0) with the same date
     * become one row with down 5 and up 1. Rows that differ in any key stay apart, and the output
     * keeps first-seen order.
     */
    private List<SalesShelveGoodsVO> mergeSameGoods(List<SalesShelveGoodsDTO> list) {
        List<SalesShelveGoodsVO> res = new ArrayList<>();
        for (SalesShelveGoodsDTO dto : list) {
            // Searches only the rows built so far, one by one, so the merge cost grows with the
            // square of the input size.
            SalesShelveGoodsVO vo = StreamSupport.stream(res).filter(mergedRow -> mergedRow.getSpecId() == dto.getSpecId() && mergedRow.getBatchId() == dto.getBatchId() && mergedRow.getExpireDate().equals(dto.getExpireDate())).findAny().orElse(null);
            if (vo == null) {
                vo = new SalesShelveGoodsVO();
                // Copies by matching property names, so the new view row starts with this DTO's
                // values.
                ObjectConverter.copyProperties(dto, vo);
                res.add(vo);
            } else {
                vo.setDownNum(vo.getDownNum() + dto.getDownNum());
                vo.setUpNum(vo.getUpNum() + dto.getUpNum());
            }
        }
        return res;
    }

    /**
     * Reads the display settings from application preferences. When a key is unset, the goods info
     * mask falls back to 18, images are shown, and product_key and showGoodsTag are off.
     */
    private UpShelveState applyGoodsDisplayConfig(UpShelveState upShelveState) {
        upShelveState.setGoodsInfoLimit(mApp.getInt("goods_info", 18));
        upShelveState.setFlag(getFlag(mApp));
        upShelveState.setShowImage(mApp.getBoolean("show_image", true));
        upShelveState.setProductKey(mApp.getBoolean("product_key", false));
        upShelveState.setShowGoodsTag(mApp.getBoolean("showGoodsTag", false));
        return upShelveState;
    }

    public UpShelveState withGoodsDisplayConfig(UpShelveState upShelveState) {
        applyGoodsDisplayConfig(upShelveState);
        return upShelveState;
    }

    /**
     * Does nothing when no goods have been shelved yet. Otherwise it passes the shelved rows to
     * the list page as a JSON string, so that page gets a copy rather than the live rows.
     */
    public void openShelvedList() {
        if (getStateValue().getShelvedList().size() == 0) return;
        Bundle bundle = new Bundle();
        bundle.putString("fragment_shelved_list", JSON.toJSONString(getStateValue().getShelvedList()));
        RouteUtils.startFragmentWithArgs(new SalesUpShelveMorePositionListVMFragment(), bundle);
    }

    @Override
    public void initModelEvent() {
        // Zone ids default to 0 when never saved. Both are looked up in the local NewZone table
        // and handed, with the query results, to a ShelvePositionsRefresh.
        int to_zone_id = mApp.getInt("sales_pick_shelve_to_zone_id", 0);
        int from_zone_id = mApp.getInt("sales_pick_shelve_from_zone_id", 0);
        List<NewZone> toZone = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(to_zone_id)).queryList();
        List<NewZone> fromZone = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(from_zone_id)).queryList();
        setState(new ShelvePositionsRefresh(this, to_zone_id, fromZone, toZone));
        refreshDisplayConfig();
        // The sort choice is stored under a key that includes this view model's class name. A
        // value of -1 means nothing was saved, and the merged order is left as it is.
        int orderWay = mKVCache.getIntWithDefault("replenishment_order_way" + getClass().getName(), -1);
        if (orderWay != -1) {
            applyOrderWay(orderWay);
        }
    }

    /**
     * Sorts the goods list in place by first position number and sets the matching title. The
     * comparator also saves the choice, 0 or 1, for the next visit.
     */
    private UpShelveState applySortOrder(boolean ascending, UpShelveState upShelveState) {
        if (ascending) {
            upShelveState.setSortTitle(ResourceUtils.getString2(R.string.order_by_position1));
            Collections.sort(upShelveState.getGoodsList2(), (o1, o2) -> comparePositionAsc(o1, o2));
        }else{
            upShelveState.setSortTitle(ResourceUtils.getString2(R.string.order_by_position2));
            Collections.sort(upShelveState.getGoodsList2(), (o1, o2) -> comparePositionDesc(o1, o2));
        }
        return upShelveState;
    }

    /**
     * Stores 0 as the sort choice on every comparison. Collections.sort calls no comparator for
     * fewer than two goods, so nothing is stored then. Goods with no position sort after goods
     * with one. Otherwise goods are ordered by the first position's number.
     */
    private int comparePositionAsc(SalesShelveGoodsVO gds1, SalesShelveGoodsVO gds2){
        mKVCache.put("replenishment_order_way" + getClass().getName(), 0);
        if (gds1.getPosition().size() == 0) {
            return gds2.getPosition().size() == 0 ? 0 : 100000;
        }
        if (gds2.getPosition().size() == 0) {
            return -100000;
        }
        return gds1.getPosition().get(0).getPositionNo().compareTo(gds2.getPosition().get(0).getPositionNo());
    }

    /**
     * Stores 1 as the sort choice. The operands are swapped to get descending order. Goods with no
     * position sort before goods with one.
     */
    private int comparePositionDesc(SalesShelveGoodsVO gds1, SalesShelveGoodsVO gds2){
        mKVCache.put("replenishment_order_way" + getClass().getName(), 1);
        if (gds1.getPosition().size() == 0) {
            return gds2.getPosition().size() == 0 ? 0 : -10000;
        }
        if (gds2.getPosition().size() == 0) {
            return 10000;
        }
        return gds2.getPosition().get(0).getPositionNo().compareTo(gds1.getPosition().get(0).getPositionNo());
    }

    /**
     * Returns the same state after sorting it in place, so a setState lambda can return it
     * directly.
     */
    public UpShelveState withSortOrder(boolean ascending, UpShelveState upShelveState) {
        applySortOrder(ascending, upShelveState);
        return upShelveState;
    }

    /**
     * Sorts by supply level, highest first: levels 1, 3, 2 become 3, 2, 1. Unlike the position
     * sorts, choice 2 is stored once after sorting, so it is saved even for an empty or one-row
     * list.
     */
    private UpShelveState applySupplyLevelSort(UpShelveState upShelveState) {
        upShelveState.setSortTitle(ResourceUtils.getString2(R.string.order_by_supply_level));
        Collections.sort(upShelveState.getGoodsList2(), (o1, o2) -> Integer.valueOf(o2.getSupplyLevel()).compareTo(o1.getSupplyLevel()));
        mKVCache.put("replenishment_order_way" + getClass().getName(), 2);
        return upShelveState;
    }

    /**
     * 0 按货位升序，1 按货位降序，2 按补货等级
     */
    private void applyOrderWay(int orderWay) {
        // Values 0 and 1 pass through setUpMode rather than sorting here directly; any value other
        // than 0, 1 or 2 is ignored.
        switch (orderWay) {
            case 0:
                setUpMode(true);
                break;
            case 1:
                setUpMode(false);
                break;
            case 2:
                setState(state->withSupplyLevelSort(state));
                break;
        }
    }
    private void onOrderWaySelected(int orderWay) {
        applyOrderWay(orderWay);
    }
    /**
     * Opens the sort menu above the given view. The index chosen there goes through applyOrderWay,
     * the same path that restores the saved choice at start.
     */
    public void showOrderWayPop(View view) {
        ShowViewUpListPop pop = new ShowViewUpListPop(mContext, true, false);
        pop.showAsViewUp(view);
        pop.setOrderCallBack(order -> onOrderWaySelected(order));
    }

    public UpShelveState withSupplyLevelSort(UpShelveState upShelveState) {
        applySupplyLevelSort(upShelveState);
        return upShelveState;
    }

    /**
     * Pushes a SelectedFlagRefresh carrying the flag, so the change is applied through setState
     * like the other refreshes.
     */
    public void setUpMode(boolean value) {
        setState(new SelectedFlagRefresh(this, value));
    }

    /**
     * Matches the given string as a substring of each row's spec number, so a short fragment may
     * hit many rows. One hit opens the shelve popup and several open the chooser. No hit sends the
     * string to the server as spec_no, with defect false and sort_pattern 0.
     */
    public void searchBySpecNo(String barcode) {
        List<SalesShelveGoodsVO> list = StreamSupport
                .stream(getStateValue().getGoodsList2())
                .filter(g -> g.getSpecNo().contains(barcode))
                .collect(Collectors.toList());
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                showUpGoodsPop(list.get(0), "");
            } else {
                showSelectUpGoodsPop(list);
            }
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("spec_no", barcode);
            params.put("defect", false);
            params.put("sort_pattern", 0);

            // The loading indicator stays up until onBarcodeResults hides it.
            LoadingDialog.setLoading(true);
            api().stock().queryGoodsBySpecNo(params)
                    .done(results -> onBarcodeResults(results));
        }
    }

    /**
     * A single server match is re-run as a barcode scan with that goods' barcode, and that scan
     * may in turn reach the server lookup. Several matches are narrowed to working-list rows with
     * the same spec id and shown in the chooser. No match shows a toast and reports it.
     */
    private void onBarcodeResults(List<GoodsInfo> results) {
        LoadingDialog.setLoading(false);
        if (results != null && results.size() != 0) {
            if (results.size() == 1) {
                onScanBarcode(results.get(0).getBarcode());
            } else {
                List<SalesShelveGoodsVO> filtered = new ArrayList<>();
                for (GoodsInfo info : results) {
                    for (SalesShelveGoodsVO vo : getStateValue().getGoodsList2()) {
                        if (info.getSpecId() == vo.getSpecId()) {
                            filtered.add(vo);
                        }
                    }
                }
                showSelectUpGoodsPop(filtered);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_info_absence));
        }
    }

    /**
     * Needs an exact barcode match, unlike searchBySpecNo. A single match has its contain number
     * set to 1 on the list row itself before the popup copies it. Several matches open the
     * chooser, and none falls back to the server lookup.
     */
    @Override
    public void onScanBarcode(String barcode) {
        List<SalesShelveGoodsVO> list = StreamSupport
                .stream(getStateValue().getGoodsList2())
                .filter(goods -> barcode.equals(goods.getBarcode())).collect(Collectors.toList());
        if (list.size() != 0) {
            if (list.size() == 1) {
                list.get(0).setContainNum(1);
                showUpGoodsPop(list.get(0), "");
            } else {
                showSelectUpGoodsPop(list);
            }
        } else {
            queryBarcodeFromServer(barcode);
        }
    }

    /**
     * Looks the code up on the server using the current stock mode; the reply goes to
     * onSpecMatchedGoods, which also hides the loading indicator.
     */
    private void queryBarcodeFromServer(String code) {
        LoadingDialog.setLoading(true);
        api()
                .goods()
                .queryGoodsByBarcode(getStateValue().getStockMode(), code, 2, 0)
                .done(results -> onSpecMatchedGoods(code, results));
    }

    /**
     * Keeps the working-list rows whose spec id appears in the server results. The code is passed
     * on as scanned only when a matching result has scan type 1; otherwise the popup gets an empty
     * code and records nothing. Zero rows speaks the absence message, one row opens the shelve
     * popup with a copy, and more rows open the chooser.
     */
    private void onSpecMatchedGoods(String code, List<SmartGoodsInfoEx> smartGoodsInfoExes) {
        LoadingDialog.setLoading(false);
        List<SalesShelveGoodsVO> filtered = new ArrayList<>();
        String scannedCode = "";
        for (SmartGoodsInfoEx ex : smartGoodsInfoExes) {
            for (SalesShelveGoodsVO vo : getStateValue().getGoodsList2()) {
                if (ex.getSpecId() == vo.getSpecId()) {
                    filtered.add(vo);
                    if (ex.getScanType() == 1) {
                        scannedCode = code;
                    }
                }
            }
        }
        int size = filtered.size();
        if (size == 0) {
            showAndSpeak(getStringRes(R.string.goods_info_absence));
        } else if (size == 1) {
            SalesShelveGoodsVO vo = new SalesShelveGoodsVO();
            ObjectConverter.copyProperties(filtered.get(0), vo);
            showUpGoodsPop(vo, scannedCode);
        } else showSelectUpGoodsPop(filtered);
    }

    /**
     * 显示选择上架弹窗
     */
    private void showSelectUpGoodsPop(List<SalesShelveGoodsVO> filtered) {
        // The chooser reads its goods from the page state, so they are set before the popup is
        // shown. The popup's page name must match a case in buildComponent.
        setState(state -> {
            state.selectComponentState.setGoods(filtered);
            return state;
        });
        PopUp popUp = new PopUp();
        popUp.setCancelable(true);
        popUp.setLogic(this);
        popUp.setPageName("selectUpGoods");
        popUp.setCanceledOnTouchOutside(false);
        popUp.setBackgroundColor(Color.TRANSPARENT);
        // Sized to 90% of the screen width and 80% of its height; the shelve popup below sets only
        // the width.
        popUp.setWidth((int) (ScreenMetrics.getInstance().getWidth() * 0.9));
        popUp.setHeight((int) (ScreenMetrics.getInstance().getHeight() * 0.8));
        popUp.show();
    }

    /**
     * 显示上架弹窗
     */
    private void showUpGoodsPop(SalesShelveGoodsVO goods, String code) {
        // Works on a copy, so counts edited in the popup do not touch the list row until a
        // shelving succeeds. The quantity starts at "1", and a non-empty scanned code is added to
        // the component's scanned barcodes.
        setState(state -> {
            SalesShelveGoodsVO copy = new SalesShelveGoodsVO();
            ObjectConverter.copyProperties(goods, copy);
            state.upComponentState.setGoods(copy);
            if (StringUtils.isNotNullOrEmpty(code)) {
                state.upComponentState.getScannedBarcodes().add(code);
            }
            state.upComponentState.setQuantity("1");
            // The popup's info flag follows the goods info mask that was read from settings.
            state.upComponentState.setInfoFlag(state.getGoodsInfoLimit());
            return state;
        });
        PopUp popUp = new PopUp();
        popUp.setCancelable(true);
        popUp.setLogic(this);
        popUp.setPageName("upGoods");
        popUp.setCanceledOnTouchOutside(false);
        popUp.setWidth((int) (ScreenMetrics.getInstance().getWidth() * 0.9));
        popUp.setBackgroundColor(Color.TRANSPARENT);
        popUp.show();
    }

    @Override
    public BaseVmComponent buildComponent(String pageName) {
        switch (pageName) {
            case "selectUpGoods":
                SelectSalesUpShelveGoodsComponent select = new SelectSalesUpShelveGoodsComponent();
                // The chooser's connector copies the current display settings into the page's
                // select state on every get, so a settings change shows on the next read. Its set
                // ignores writes, so nothing flows back through this connector.
                return makeUpComponent(select, new BaseComponentViewModel.StateConnector() {
                    @Override
                    public Object get() {
                        SelectSalesUpShelveGoodsComponentViewModel.SelectGoodsState selectGoodsState = getStateValue().selectComponentState;
                        selectGoodsState.setInfoMode(mApp.getInt("goods_info", 18));
                        selectGoodsState.setMultiSelect(mApp.getBoolean("show_image", true));
                        selectGoodsState.setSelectedPosition(getFlag(mApp));
                        selectGoodsState.setExpireEnabled(mApp.getBoolean("product_key", false));
                        return selectGoodsState;
                    }

                    @Override
                    public void set(Object o) {
                    }
                });
            case "upGoods":
                SalesUpShelveVMComponent upShelve = new SalesUpShelveVMComponent();
                // The shelve popup shares upComponentState through UpComponentConnector, whose set
                // replaces that state in the page state.
                BaseComponentViewModel.StateConnector stateConnector = new UpComponentConnector(this);
                return makeUpComponent(upShelve, stateConnector);
            default:
                return super.buildComponent(pageName);
        }
    }

    /**
     * 上架商品
     */
    public void upGoodsDirect(SalesShelveGoodsVO goods) {
        // Opens the shelve popup for a row picked directly, with no scanned code.
        showUpGoodsPop(goods, "");
    }

    /**
     * Copies the popup's row into a SupplyOrderDetail by matching properties and sends it for the
     * current order. State changes wait for the server's success callback.
     */
    public void submitSingleUp(SalesShelveGoodsVO upGoods) {
        SupplyOrderDetail detail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(upGoods, detail);

        LoadingDialog.setLoading(true);
        api().supply().upShelveGoods(getStateValue().getOrder().getOrderId(), detail, null).done(v -> onUpSuccess(upGoods, v));
    }

    /**
     * Pops the top route and announces success, then books the shelved counts; booking them may
     * trigger the final submit.
     */
    private void onUpSuccess(SalesShelveGoodsVO upGoods, Void v) {
        LoadingDialog.setLoading(false);
        RouteUtils.pop();

        showAndSpeak(getStringRes(R.string.shelve_success));
        addToShelvedList(upGoods);
    }

    /**
     * The shelved list keys rows on target position, expiry, batch and spec, so the same goods put
     * on two positions stay two entries. The working list keys rows only on expiry, batch and
     * spec.
     */
    private void addToShelvedList(SalesShelveGoodsVO upGoods) {
        SalesShelveGoodsVO shelved = StreamSupport.stream(getStateValue().getShelvedList()).filter(good-> upGoods.getToPositionId()==good.getToPositionId() &&
                upGoods.getExpireDate().equals(good.getExpireDate()) &&
                upGoods.getBatchId()==good.getBatchId() &&
                upGoods.getSpecId()==good.getSpecId() ).findAny().orElse(null);
        SalesShelveGoodsVO selected = StreamSupport.stream(getStateValue().getGoodsList2()).filter(good->
                upGoods.getExpireDate().equals(good.getExpireDate()) &&
                        upGoods.getBatchId()==good.getBatchId() &&
                        upGoods.getSpecId()==good.getSpecId() ).findAny().orElse(null);
        setState(state -> {
            // The first shelving of a key stores the passed row object itself; later shelvings
            // only add to its up count.
            if (shelved == null) {
                state.getShelvedList().add(upGoods);
            } else {
                shelved.setUpNum(shelved.getUpNum() + upGoods.getUpNum());
            }
            selected.setUpNum(selected.getUpNum() + upGoods.getUpNum());
            // Example: a row with down 5 and up 3 that receives 2 more reaches 5 == 5 and leaves
            // the working list; with 1 more it stays at 4 and remains.
            if (selected.getUpNum() == selected.getDownNum()) {
                state.getGoodsList2().remove(selected);
            }
            return state;
        });
        // Runs after the state update, so the check already sees the removed row.
        completeIfAllShelved();
    }

    /**
     * Counts rows still short of their down count. When none remain, including the case of an
     * empty list, the order is submitted without asking.
     */
    private void completeIfAllShelved() {
        long filter = StreamSupport.stream(getStateValue().getGoodsList2()).filter(good -> good.getUpNum() < good.getDownNum()).count();
        if ((int) filter == 0) {
            submitUpOrder();
        }
    }

    public void onSortClick(View view) {
        showOrderWayPop(view);
    }

    public void onPositionClick() {
        openShelvedList();
    }

    public void onConfirmClick() {
        confirmSubmit();
    }

    public void showRecommendState() {
        refreshDisplayConfig();
    }

    /**
     * Asks before submitting an order that is not fully shelved. Only a yes answer submits; any
     * other answer leaves the page as it is.
     */
    public void confirmSubmit() {
        DialogUtils.showConfirmDialog(mContext, getStringRes(R.string.up_shelve_not_complete), getStringRes(R.string.submit_supply), (aBoolean -> onConfirmed(aBoolean)));
    }

    private void onConfirmed(Boolean yes) {
        if (yes) {
            submitUpOrder();
        }
    }

    public void submitUpOrder() {
        LoadingDialog.setLoading(true);
        // Submits the order with an empty goods list; the reply decides whether the page closes or
        // moves on to return shelving.
        api().supply().submitUpShelve(getStateValue().getOrder().getOrderId(), new ArrayList<>())
                .done(r -> onShelveSubmitted(r));
    }

    /**
     * A null reply speaks a success message and pops the top route. A reply with goods opens the
     * return-shelve page with that order, status set to 10, and the target zone id. A reply with
     * no goods only hides the loading indicator.
     */
    private void onShelveSubmitted(SalesSupplyOrder salesSupplyOrder) {
        LoadingDialog.setLoading(false);
        if (salesSupplyOrder == null) {
            showAndSpeak("补货成功");
            RouteUtils.pop();
        } else {
            if (salesSupplyOrder.getGoodsList() != null && salesSupplyOrder.getGoodsList().size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("return_order", salesSupplyOrder);
                bundle.putInt("to_zone_id", getStateValue().toZoneId);
                salesSupplyOrder.setStatus(10);
                RouteUtils.startFragmentWithArgs(new SalesReturnShelveMorePositionVMFragment(), bundle);
            }
        }
    }

    @Override
    public UpShelveState initState(Bundle bundle) {
        UpShelveState state = new UpShelveState();
        SalesShelveOrderDTO order = (SalesShelveOrderDTO) bundle.getSerializable("up_order");
        state.setOrder(order);
        state.setGoodsList(mergeSameGoods(state.getOrder().getGoodsList()));
        return state;
    }

    /**
     * Page state shared by the page, its sort and search actions and both popup components; most
     * fields are filled after construction by the refresh steps above.
     */
    public static class UpShelveState {
        short stockMode;
        int toZoneId;
        String fromZoneName,toZoneName;
        /**
         * 商品信息显示方式
         */
        int goodsInfoLimit;
        /**
         * 是否显示图片
         */
        boolean showImage;
        /**
         * Filled from getFlag on the application while the display settings are applied.
         */
        int flag;
        /**
         * 是否保质期
         */
        boolean productKey;
        /**
         * 是否显示商品标识
         */
        boolean showGoodsTag;
        /**
         * The order being shelved; its id goes with every up-shelve call and every submit call.
         */
        SalesShelveOrderDTO order;
        /**
         * 全部列表
         */
        List<SalesShelveGoodsVO> goodsList;
        /**
         * 已上架列表
         */
        List<SalesShelveGoodsVO> shelvedList;

        /**
         * Sub-state for the chooser popup, filled by showSelectUpGoodsPop and refreshed by the
         * chooser connector's get.
         */
        SelectSalesUpShelveGoodsComponentViewModel.SelectGoodsState selectComponentState = new SelectSalesUpShelveGoodsComponentViewModel.SelectGoodsState();

        /**
         * Sub-state for the shelve popup. UpComponentConnector hands out this object, and
         * ComponentStateRefresh replaces it.
         */
        SalesUpShelveComponentViewModel.ComponentState upComponentState = new SalesUpShelveComponentViewModel.ComponentState();

        /**列表排序*/
        String sortTitle = "排序";

        /**
         * Created on first access, so callers never get null and their additions stay in the
         * state.
         */
        public List<SalesShelveGoodsVO> getShelvedList() {
            if (shelvedList == null) shelvedList = new ArrayList<>();
            return shelvedList;
        }

        /**
         * Returns the target zone id; the state keeps no source zone id, only the source zone's
         * name.
         */
        public int getZoneId() {
            return getToZoneId();
        }

        /**
         * Read from the application on each call rather than stored in the state.
         */
        public short getWarehouseId() {
            return Erp3Application.getInstance().getWarehouseId();
        }

        /**
         * Returns the goods info limit under a second name; isShowShiftedDate likewise mirrors
         * productKey.
         */
        public int getGoodsShowMask() {
            return getGoodsInfoLimit();
        }

        public boolean isShowShiftedDate() {
            return isProductKey();
        }

        public int getToZoneId() {
            return toZoneId;
        }

        public void setToZoneId(int toZoneId) {
            this.toZoneId = toZoneId;
        }

        public String getFromZoneName() {
            return fromZoneName;
        }

        public String getToZoneName() {
            return toZoneName;
        }

        public void setFromZoneName(String fromZoneName) {
            this.fromZoneName = fromZoneName;
        }

        public void setToZoneName(String toZoneName) {
            this.toZoneName = toZoneName;
        }

        /**
         * Returns the live working list, so sorting, removal and count changes act on it directly.
         * It stays null until initState sets it.
         */
        public List<SalesShelveGoodsVO> getGoodsList2() {
            return goodsList;
        }

        public void setGoodsList(List<SalesShelveGoodsVO> goodsList) {
            this.goodsList = goodsList;
        }

        public SalesShelveOrderDTO getOrder() {
            return order;
        }

        public void setOrder(SalesShelveOrderDTO order) {
            this.order = order;
        }
        public boolean isShowImage() {
            return showImage;
        }

        public void setShowImage(boolean showImage) {
            this.showImage = showImage;
        }

        public int getGoodsInfoLimit() {
            return goodsInfoLimit;
        }

        public void setGoodsInfoLimit(int goodsInfoLimit) {
            this.goodsInfoLimit = goodsInfoLimit;
        }

        public boolean isShowGoodsTag() {
            return showGoodsTag;
        }

        public void setShowGoodsTag(boolean showGoodsTag) {
            this.showGoodsTag = showGoodsTag;
        }

        public boolean isProductKey() {
            return productKey;
        }

        public void setProductKey(boolean productKey) {
            this.productKey = productKey;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public short getStockMode() {
            return stockMode;
        }

        public void setStockMode(short stockMode) {
            this.stockMode = stockMode;
        }

        public String getSortTitle() {
            return sortTitle;
        }

        public void setSortTitle(String sortTitle) {
            this.sortTitle = sortTitle;
        }
    }
}
