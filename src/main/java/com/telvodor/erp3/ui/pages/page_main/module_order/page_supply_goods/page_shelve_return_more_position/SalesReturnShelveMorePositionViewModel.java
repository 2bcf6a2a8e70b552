/*
 * Drives a page that puts the goods of a sales return order back onto shelf positions. initState
 * builds the state from the bundle: the order's detail lines sorted by source position number, the
 * target zone and the warehouse id. initModelEvent then loads preferences into that state. A
 * scanned barcode is matched against the detail lines, first locally and then through a goods
 * search, and opens either a single-line return popup or a selection popup; both popups get their
 * components from buildComponent, whose connectors read fields of the page state. Every state
 * change goes through a StateRefresh passed to setState. Submitting one line posts a putback
 * request and removes finished lines on success, while a separate put-back-all path checks a right
 * code first.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveVMComponent;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponent;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PopUp;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SalesReturnShelveMorePositionViewModel extends BaseViewModel<SalesReturnShelveMorePositionViewModel.PageState> {

    /**
     * Mutable holder for the page; each refresh class changes this object in place and returns the
     * same instance.
     */
    public static class PageState {
        SalesSupplyOrder returnOrder;
        List<SalesSupplyOrderDetail> returnDetails;
        int toZoneId;

        int flagMode;
        int goodsInfoType;

        boolean productKey;
        boolean showGoodsTag;
        boolean sortAscending;
        short shopId;

        public int getFlagMode() {
            return this.flagMode;
        }

        public int getGoodsInfoType() {
            return this.goodsInfoType;
        }

        /**
         * Creates an empty list on first access when none was set, so the scan filter and
         * ReturnOneRefresh never iterate a null list; a list set by initState is returned as the
         * same object.
         */
        public List<SalesSupplyOrderDetail> getReturnDetails() {
            if (this.returnDetails == null) {
                this.returnDetails = new ArrayList<>();
            }
            return this.returnDetails;
        }

        public SalesSupplyOrder getReturnOrder() {
            return this.returnOrder;
        }

        public int getToZoneId() {
            return this.toZoneId;
        }

        /**
         * Returns the shop id through getShopId; the sort direction itself is read with
         * isSortAscending.
         */
        public short getSortAscendingShopId() {
            return getShopId();
        }

        /**
         * Alias for getGoodsInfoType, the value loaded from the goods_info preference.
         */
        public int getGoodsShowMask() {
            return getGoodsInfoType();
        }

        /**
         * Alias for isProductKey, loaded from the product_key preference.
         */
        public boolean isShowProduct() {
            return isProductKey();
        }

        public short getShopId() {
            return this.shopId;
        }

        public boolean isShowGoodsTag() {
            return this.showGoodsTag;
        }

        public boolean isProductKey() {
            return this.productKey;
        }

        public boolean isSortAscending() {
            return this.sortAscending;
        }

        public void setFlagMode(int flagMode) {
            this.flagMode = flagMode;
        }

        public void setGoodsInfoType(int goodsInfoType) {
            this.goodsInfoType = goodsInfoType;
        }

        public void setReturnDetails(List<SalesSupplyOrderDetail> returnDetails) {
            this.returnDetails = returnDetails;
        }

        public void setReturnOrder(SalesSupplyOrder returnOrder) {
            this.returnOrder = returnOrder;
        }

        // the image setting is not kept in this state
        public void setShowImage(boolean showImage) {
        }

        public void setShowGoodsTag(boolean showGoodsTag) {
            this.showGoodsTag = showGoodsTag;
        }

        public void setProductKey(boolean productKey) {
            this.productKey = productKey;
        }

        public void setSortAscending(boolean sortAscending) {
            this.sortAscending = sortAscending;
        }

        public void setToZoneId(int toZoneId) {
            this.toZoneId = toZoneId;
        }

        public void setShopId(short shopId) {
            this.shopId = shopId;
        }

        // shelve return component state
        SalesReturnShelveComponentViewModel.SalesReturnShelveState returnComponentState = new SalesReturnShelveComponentViewModel.SalesReturnShelveState();
        // select goods component state
        SelectSalesReturnShelveGoodsComponentViewModel.SelectGoodsState selectComponentState = new SelectSalesReturnShelveGoodsComponentViewModel.SelectGoodsState();
    }

    /**
     * Connects the return component to returnComponentState: get hands out the live object held in
     * the page state, and set replaces it through a ReturnComponentRefresh, so the component's
     * writes pass through setState like every other change.
     */
    private static class ReturnComponentConnector implements BaseComponentViewModel.StateConnector {
        final SalesReturnShelveMorePositionViewModel viewModel;

        ReturnComponentConnector(SalesReturnShelveMorePositionViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Object get() {
            return viewModel.getStateValue().returnComponentState;
        }

        @Override
        public void set(Object o) {
            viewModel.setState(new ReturnComponentRefresh(o));
        }
    }

    /**
     * Maps the page names that the popups set with setPageName to components; any other name is
     * handled by the base class.
     */
    @Override
    public BaseVmComponent buildComponent(String pageName) {
        switch (pageName) {
            case "return_goods":
                return makeUpComponent(
                        new SalesReturnShelveVMComponent(),
                        new ReturnComponentConnector(this)
                );
            case "select_return_goods":
                return makeUpComponent(
                        new SelectSalesReturnShelveGoodsComponent(),
                        new BaseComponentViewModel.StateConnector() {
                            @Override
                            public Object get() {
                                // Copies the current preferences into the shared select state on
                                // every read, so settings changed after the page opened are picked
                                // up when the popup is built.
                                SelectSalesReturnShelveGoodsComponentViewModel.SelectGoodsState state = getStateValue().selectComponentState;
                                // Uses the same keys and defaults as loadPreferences, and getFlag
                                // supplies the selected index.
                                state.setMode(mApp.getInt("goods_info", 18));
                                state.setSelectedIndex(getFlag(mApp));
                                state.setBatchMode(mApp.getBoolean("show_image", true));
                                state.setShowExpiry(mApp.getBoolean("product_key", false));
                                return state;
                            }

                            // Values the select component writes back are ignored; its list comes
                            // only from SelectGoodsListRefresh.
                            @Override
                            public void set(Object o) {

                            }
                        }
                );
        }

        return super.buildComponent(pageName);
    }

    @Override
    public void initModelEvent() {
        // Preferences are applied through setState rather than in initState, so they reach the
        // state that is already in place.
        refreshPreferences();
    }

    /**
     * Refresh that runs applyPreferences on the current state and returns it.
     */
    private static class InitPreferencesRefresh implements BaseViewModel.StateRefresh {
        final SalesReturnShelveMorePositionViewModel viewModel;

        InitPreferencesRefresh(SalesReturnShelveMorePositionViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Object onRefresh(Object o) {
            PageState pageState = (PageState) o;
            viewModel.applyPreferences(pageState);
            return pageState;
        }
    }

    public void refreshPreferences() {
        setState(new InitPreferencesRefresh(this));
    }

    @Override
    public void onScanBarcode(String barcode) {
        PageState state = getStateValue();

        // Case-insensitive match of the scanned code against each remaining detail line's barcode.
        List<SalesSupplyOrderDetail> filterList = StreamSupport.stream(state.getReturnDetails()).filter(
                d -> barcode.equalsIgnoreCase(d.getBarcode())
        ).collect(Collectors.toList());

        // For example, no local match triggers a server lookup, one match opens the return popup,
        // and two lines sharing the barcode open the selection popup.
        switch (filterList.size()) {
            case 0:
                queryGoodsByBarcode(barcode);
                break;
            case 1:
                // An empty barcode is passed, so ScanReturnRefresh records nothing in the scanned
                // barcode list for a local match.
                showReturnPopup(filterList.get(0), "");
                break;
            default:
                showSelectGoodsPopup(filterList);
                break;
        }
    }

    public void queryGoodsByBarcode(final String barcode) {
        PageState state = getStateValue();
        LoadingDialog.setLoading(true);
        // Searches within the shop id held in state; only a done callback is registered here.
        api().goods().searchGoodsByBarcode(state.getShopId(), barcode, 2, 0).done(
                (goodsList) -> onGoodsInfoLoaded(barcode, goodsList)
        );
    }

    /**
     * Matches search results to detail lines by spec id in a nested loop, so one detail line can
     * be added once per search result that has its spec id. For example, results with specs 7 and
     * 9 against one remaining line of spec 7 give a match list of size 1 and open the return
     * popup.
     */
    private void onGoodsInfoLoaded(String barcode, List<SmartGoodsInfoEx> goodsList) {
        LoadingDialog.setLoading(false);
        PageState state = getStateValue();

        List<SalesSupplyOrderDetail> matchList = new ArrayList<>();
        boolean mayScanned = false;
        for (SmartGoodsInfoEx goodsInfo : goodsList) {
            for (SalesSupplyOrderDetail goods : state.getReturnDetails()) {
                if (goodsInfo.getSpecId() == goods.getSpecId()) {
                    // Copies the contain number from the search result onto the shared detail
                    // object, so the return component sees it.
                    goods.setContainNum(goodsInfo.getContainNum());
                    matchList.add(goods);
                    // The barcode is remembered only when at least one matched result has scan
                    // type 1; otherwise an empty string is passed on.
                    if (goodsInfo.getScanType() == 1) {
                        mayScanned = true;
                    }
                }
            }
        }

        String scannedBarcode = mayScanned ? barcode : "";
        switch (matchList.size()) {
            case 0:
                // No result matched any remaining line, so a string resource is shown and spoken.
                showAndSpeak(BaseViewModel.getStringRes(2131820993));
                break;
            case 1:
                showReturnPopup(matchList.get(0), scannedBarcode);
                break;
            default:
                showSelectGoodsPopup(matchList);
                break;
        }
    }

    /**
     * Reads each preference with its default. The show_image value is passed to setShowImage,
     * which does not store it.
     */
    private PageState loadPreferences(PageState pageState) {
        pageState.setGoodsInfoType(mApp.getInt("goods_info", 18));
        pageState.setFlagMode(getFlag(mApp));
        pageState.setShowImage(mApp.getBoolean("show_image", true));
        pageState.setProductKey(mApp.getBoolean("product_key", false));
        pageState.setShowGoodsTag(mApp.getBoolean("showGoodsTag", false));
        return pageState;
    }

    /**
     * The bundle must hold a serializable return_order. Its goods list itself becomes the details
     * list and is sorted in place. A missing to_zone_id becomes 0, and the shop id comes from the
     * warehouse id.
     */
    @Override
    public PageState initState(Bundle bundle) {
        PageState pageState = new PageState();

        SalesSupplyOrder returnOrder = (SalesSupplyOrder) bundle.getSerializable("return_order");
        pageState.setReturnOrder(returnOrder);
        pageState.setReturnDetails(returnOrder.getGoodsList());
        // Sorted ascending by source position number so that it agrees with sortAscending being
        // true; ToggleSortRefresh relies on this pairing when it flips the direction.
        Collections.sort(pageState.getReturnDetails(), (o1, o2) -> o1.getFromPositionNo().compareTo(o2.getFromPositionNo()));
        pageState.setSortAscending(true);
        pageState.setToZoneId(bundle.getInt("to_zone_id", 0));
        pageState.setShopId(mApp.getWarehouseId());
        return pageState;
    }

    /**
     * Public entry used by InitPreferencesRefresh; it changes the given state and returns the same
     * object.
     */
    public PageState applyPreferences(PageState pageState) {
        loadPreferences(pageState);
        return pageState;
    }

    /**
     * Loads one detail line into the return component state and prefills the quantity with what is
     * still left to put back. For example, downNum 10 and upNum 4 give "6". A non-empty barcode is
     * appended, so repeated scans add to the list.
     */
    private static final class ScanReturnRefresh implements BaseViewModel.StateRefresh {

        private final SalesSupplyOrderDetail detail;
        private final String barcode;

        ScanReturnRefresh(SalesSupplyOrderDetail detail, String barcode) {
            this.detail = detail;
            this.barcode = barcode;
        }

        @Override
        public Object onRefresh(Object state) {
            PageState o = (PageState) state;
            o.returnComponentState.setDetail(this.detail);
            if (StringUtils.isNotNullOrEmpty(this.barcode)) {
                o.returnComponentState.getScannedBarcodes().add(this.barcode);
            }
            o.returnComponentState.setQuantity(String.valueOf(this.detail.getDownNum() - this.detail.getUpNum()));
            return o;
        }
    }

    /**
     * Adds the submitted num to upNum and drops the line from the list once nothing is left. For
     * example, downNum 10, upNum 4 and num 6 give upNum 10, and the line is removed.
     */
    private static final class ReturnOneRefresh implements BaseViewModel.StateRefresh {

        private final SalesSupplyOrderDetail detail;

        ReturnOneRefresh(SalesSupplyOrderDetail detail) {
            this.detail = detail;
        }

        @Override
        public Object onRefresh(Object state) {
            PageState o = (PageState) state;
            detail.setUpNum(detail.getUpNum() + detail.getNum());
            if (this.detail.getDownNum() - this.detail.getUpNum() == 0) {
                o.getReturnDetails().remove(this.detail);
            }
            return o;
        }
    }

    public void showReturnPopup(SalesSupplyOrderDetail detail, String barcode) {
        // The state is updated before the popup is shown, so the connector's get returns this
        // detail when the component is built.
        setState(new ScanReturnRefresh(detail, barcode));

        PopUp popup = new PopUp();
        popup.setCancelable(true);
        popup.setLogic(this);
        popup.setPageName("return_goods");
        popup.setCanceledOnTouchOutside(false);
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.show();
    }

    /**
     * Stateless, so a single shared instance is reused on every toggle.
     */
    private static final class ToggleSortRefresh implements BaseViewModel.StateRefresh {
        private static final ToggleSortRefresh instance = new ToggleSortRefresh();

        private ToggleSortRefresh() {
        }

        @Override
        public Object onRefresh(Object state) {
            PageState o = (PageState) state;
            // Flips the flag first, then sorts by the new direction: ascending by source position
            // number, or descending with the comparison reversed.
            o.setSortAscending(!o.isSortAscending());
            if (o.isSortAscending()) {
                Collections.sort(o.getReturnDetails(), (o1, o2) -> o1.getFromPositionNo().compareTo(o2.getFromPositionNo()));
            } else {
                Collections.sort(o.getReturnDetails(), (o1, o2) -> o2.getFromPositionNo().compareTo(o1.getFromPositionNo()));
            }
            return o;
        }
    }

    public void clearState() {
        // Puts null in place of the return component state.
        setState(new ReturnComponentRefresh(null));
    }

    public void toggleSort() {
        setState(ToggleSortRefresh.instance);
    }

    /**
     * Swaps in the object the return component supplied, cast to its state type; clearState passes
     * null here.
     */
    private static final class ReturnComponentRefresh implements BaseViewModel.StateRefresh {

        private final Object state;

        ReturnComponentRefresh(Object state) {
            this.state = state;
        }

        @Override
        public Object onRefresh(Object pageState) {
            PageState o = (PageState) pageState;
            o.returnComponentState = (SalesReturnShelveComponentViewModel.SalesReturnShelveState) state;
            return o;
        }
    }

    /**
     * Builds the putback request for one line. The source position is always the special supply
     * offshelf constant, and the order id and zone id come from the page state. The request goes
     * to the warehouse id from mApp.
     */
    public void submitReturn(SalesSupplyOrderDetail detail) {
        Map<String, Object> params = new HashMap<>();
        params.put("to_position_id", detail.getToPositionId());
        params.put("from_position_id", PositionInfo.SPECIAL_SUPPLY_OFFSHELF);
        params.put("order_id", getStateValue().getReturnOrder().getOrderId());
        params.put("spec_id", detail.getSpecId());
        params.put("defect", detail.getDefect());
        params.put("batch_id", detail.getBatchId());
        params.put("expire_date", detail.getExpireDate());
        params.put("num", detail.getNum());
        // add zone_id
        params.put("zone_id", getStateValue().getToZoneId());

        LoadingDialog.setLoading(true);
        api().sales().putbackGoods(mApp.getWarehouseId(), params).done(result -> onReturnSuccess(detail, result)).fail(error -> onShelveFailed(error));
    }

    /**
     * Pops the return popup first, then counts the line as put back. When that empties the list,
     * it pops the page too, plus one more route unless the order status is 20.
     */
    private void onReturnSuccess(SalesSupplyOrderDetail detail, Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak("放回成功。");

        RouteUtils.pop();
        setState(new ReturnOneRefresh(detail));
        if (getStateValue().getReturnDetails().size() == 0) {
            if (getStateValue().getReturnOrder().getStatus() != 20) {
                RouteUtils.pop();
            }
            RouteUtils.pop();
        }
    }

    private void onShelveFailed(RequestError error) {
        // Only a spoken message is given; the state and the detail line are left as they were.
        showAndSpeak("上架失败，请重试。");
    }

    /**
     * Puts the candidate lines into the select state before showing the popup at 90% of the screen
     * height, so a 1920-pixel screen gives 1728.
     */
    public void showSelectGoodsPopup(List<SalesSupplyOrderDetail> filterList) {
        setState(new SelectGoodsListRefresh(filterList));

        PopUp popUp = new PopUp();
        popUp.setCancelable(true);
        popUp.setLogic(this);
        popUp.setPageName("select_return_goods");
        popUp.setCanceledOnTouchOutside(false);
        popUp.setBackgroundColor(Color.TRANSPARENT);
        popUp.setHeight((int) (ScreenMetrics.getInstance().getHeight() * 0.9));
        popUp.show();
    }

    /**
     * Hands the candidate lines to the select component state as the same list object.
     */
    private static final class SelectGoodsListRefresh implements BaseViewModel.StateRefresh {

        private final List<SalesSupplyOrderDetail> goods;

        SelectGoodsListRefresh(List<SalesSupplyOrderDetail> details) {
            this.goods = details;
        }

        @Override
        public Object onRefresh(Object state) {
            PageState o = (PageState) state;
            o.selectComponentState.setDetails(this.goods);
            return o;
        }
    }

    /**
     * A manual start passes an empty barcode, so no scanned code is recorded.
     */
    public void startReturn(SalesSupplyOrderDetail detail) {
        showReturnPopup(detail, "");
    }

    /**
     * Without the right, the request is not sent. A sales_stock_supply_goods_by_zone setting of 1
     * selects the zone-based API, and any other value selects the plain one.
     */
    public void startPutbackAll() {
        if (!hasReturnRight()) {
            showAndSpeak("无全部放回权限");
            return;
        }

        if (mApp.getInt("sales_stock_supply_goods_by_zone", 0) == 1) {
            LoadingDialog.setLoading(true);
            api().sales().putbackAllByZone(getStateValue().getReturnOrder().getOrderId()).done(
                    this::onReturnCompletedByZone
            );
        } else {
            LoadingDialog.setLoading(true);
            api().sales().putbackAll(getStateValue().getReturnOrder().getOrderId()).done(
                    this::onReturnCompleted
            );
        }
    }

    /**
     * Parses the cached rights JSON array, where null or empty text counts as an empty array and
     * gives false, and returns true only when some entry has the put-back right code.
     */
    private boolean hasReturnRight() {
        String right = mApp.getStringCached("fragment_use_right", "");
        List<Right> rightList = JSON.parseArray(right == null || right.length() == 0 ? "[]" : right, Right.class);
        Right find = StreamSupport.stream(rightList).filter(r -> r.getRightCode().equals("pda_sales_pick_shelve_putback")
        ).findAny().orElse(null);

        return find != null;
    }

    /**
     * After a full put back it pops this page, plus one more route unless the order status is 20,
     * the same rule as the last-line case in onReturnSuccess.
     */
    private void onReturnCompleted(Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak("放回完成");

        if (getStateValue().getReturnOrder().getStatus() != 20) {
            RouteUtils.pop();
        }
        RouteUtils.pop();
    }

    /**
     * Handles the zone-based result with the same loading, message and route steps as
     * onReturnCompleted.
     */
    private void onReturnCompletedByZone(Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak("放回完成");

        if (getStateValue().getReturnOrder().getStatus() != 20) {
            RouteUtils.pop();
        }
        RouteUtils.pop();
    }
}
