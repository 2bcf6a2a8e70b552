/*
 * Assigns each scanned unit to one stockout order (basket) on a sorting page and keeps three pick
 * counters in step: the per-order goods line, the aggregated goods row, and that row's
 * per-stockout entry. A scan is first resolved against the state's local code map, then against
 * goods barcodes, and only then through a server lookup. Each path ends by marking the order
 * current, showing its basket number and sequence, and uploading progress once a goods row is
 * fully picked. Uploads send cumulative per-stockout counts together with the codes recorded so
 * far, and finishing marks the pick list sorted for orders that are not yet complete.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchStockoutProgressDTO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ScCodeSortDetailViewModel extends RouteFragment.RouteViewModel<ScCodeSortDetailState> {

    /**
     * Codes resolved through the local code map. At every upload this same list object is placed
     * under key 0 of stockoutCodeMap, so it is sent again in full each time.
     */
    List<String> scannedCodes = new ArrayList<>();

    /**
     * Smart codes resolved by the server lookup and assigned to an order. They are kept only for
     * duplicate detection, since the upload sends them through stockoutCodeMap.
     */
    List<String> matchedCodes = new ArrayList<>();

    /**
     * Stockout id to the smart codes assigned to it since the last successful upload. The map is
     * emptied in onPickSubmitted, so each upload carries only newly assigned smart codes plus the
     * key-0 list.
     */
    Map<Integer, List<String>> stockoutCodeMap = new HashMap<>();

    private ErpServiceApi erpServiceApi;

    private Erp3Application erpApplication;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        // The parent setup has to run first, because getStateValue() is used below.
        super.initStateEvent(lifecycle);
        // The API client is tied to this lifecycle and tagged with this instance's hash code as a
        // string.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        erpApplication = Erp3Application.getInstance();
        getStateValue().changeGoodsList();
    }

    public void onScanBarcode(String barcode) {
        if (StringUtils.isNullOrEmpty(barcode)) { // 空barcode不做处理
            return;
        }
        // Any open dialog is closed so that a new scan is never handled behind a stale prompt.
        ActivityHolder.dismissDialog();
        handleScanCode(barcode);
    }

    private void handleScanCode(String code) {
        // Only unit codes are recorded in these lists. A shared goods barcode is never added, so
        // scanning the same barcode again picks one more unit each time.
        if (scannedCodes.indexOf(code) >= 0 || matchedCodes.indexOf(code) >= 0) { // 已扫描的code不处理
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.multi_scan));
            return;
        }
        if (getStateValue().getScCodeMap().get(code) != null) { // 在本地已能匹配成功
            // The map value is the stockout id that owns this unique code. The order and goods
            // line are then found by that id and by a case-insensitive match on the code.
            int stockoutId = (int) getStateValue().getScCodeMap().get(code);
            StallPickOrderInfo orderInfo = StreamSupport.stream(getStateValue().getOrderInfoList()).filter((info) -> stockoutId == info.getStockoutId()).findAny().orElse(null);
            StallGoodsDetail stallGoods = StreamSupport.stream(orderInfo.getGoodsList()).filter((goods) -> code.equalsIgnoreCase(goods.getScCode())).findAny().orElse(null);
            // A unique code stands for exactly one unit, so the line's pick count is set to 1
            // instead of being incremented.
            stallGoods.setStatus(45);
            stallGoods.setPickNum(1);
            SalesPickGoodsData pickGoodsBean = StreamSupport.stream(getStateValue().goodsDetailList).filter((goods) -> goods.getSpecId() == stallGoods.getSpecId()).findAny().orElse(null);
            // The aggregated row for the same spec and its entry for this stockout each go up by
            // one, so the uploaded per-stockout counts match the per-order lines.
            pickGoodsBean.setPickNum(pickGoodsBean.getPickNum() + 1);
            PickStockoutOrderData stockoutOrderData = StreamSupport.stream(pickGoodsBean.getStockoutList()).filter((data) -> data.getStockoutId() == orderInfo.getStockoutId()).findAny().orElse(null);
            stockoutOrderData.setPickNum(stockoutOrderData.getPickNum() + 1);
            getStateValue().setCurrentOrder(orderInfo);
            getStateValue().setShowInfo();
            ToastUtils.showToastAndReport(orderInfo.getBasketNo() + "-" + orderInfo.getBasketSeq());
            scannedCodes.add(code);
            checkOrderComplete(pickGoodsBean, orderInfo);
        } else { // 不能在本地匹配成功
            // Fallback for scans that are not in the local code map: the scan is treated as a
            // plain goods barcode.
            List<SalesPickGoodsData> list = StreamSupport.stream(getStateValue().goodsDetailList).filter((goods) -> code.equalsIgnoreCase(goods.getBarcode())).collect(Collectors.toList());
            if (list.size() == 0) { // 未匹配到货品
                // No barcode matched, so the scan may be a unique code unknown locally, and the
                // server is asked to resolve it.
                queryScCode(code);
            } else if (list.size() == 1) {
                // A fully picked row is refused here. pickGoodsItem would find no open line and
                // only show its generic message.
                if (list.get(0).getPickNum() == list.get(0).getNum()) {
                    ToastUtils.showToastAndReport("货品已分完");
                    return;
                }
                pickGoodsItem(list.get(0), null);
            } else {
                // Two or more rows share this barcode, so the unit cannot be attributed to one of
                // them.
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sc_code_not_matched));
            }
        }
    }

    private void checkOrderComplete(SalesPickGoodsData goodsItem, StallPickOrderInfo orderInfo) {
        if (orderInfo != null) {
            // Counts this order's lines that are still short. With zero left, the whole order is
            // reported complete.
            long leftGoods = StreamSupport.stream(orderInfo.getGoodsList()).filter((goods) -> goods.getPickNum() < goods.getNum()).count();
            if (leftGoods == 0) { // 当前分拣单分拣完成
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sc_code_order_complete));
            }
        }

        // Progress is uploaded silently: no loading dialog, no finish, and the page stays open on
        // success.
        if (goodsItem.getPickNum() == goodsItem.getNum()) { // 货品分完
            submitPickOrder(false, false);
        }
    }

    private void queryScCode(String scCode) {
        LoadingDialog.setLoading(true);
        // Resolves the code within the current warehouse. The loading dialog is cleared in the
        // done callback.
        erpServiceApi.getStock().querySmartGoodsByCode(erpApplication.getWarehouseId(), scCode).done((specList) -> onScCodeQueried(scCode, specList));
    }

    private void onScCodeQueried(String scCode, List<SmartGoodsInfo> smartGoodsInfoList) {
        LoadingDialog.setLoading(false);
        if (smartGoodsInfoList == null || smartGoodsInfoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sc_code_not_found));
        } else if (smartGoodsInfoList.size() == 1) {
            // A scType of 0 means the goods has no per-unit codes, so the code cannot be assigned
            // as a unit.
            if (smartGoodsInfoList.get(0).getScType() == 0) { // 匹配到的货品不是一物一码
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sc_code_not_not_smart_good));
                return;
            }
            // 在当前需要分的货品列表中查找货品
            SalesPickGoodsData goods = StreamSupport.stream(getStateValue().getGoodsDetailList()).filter(
                    (goodsDetailBean) -> smartGoodsInfoList.get(0).getSpecId() == goodsDetailBean.getSpecId() && goodsDetailBean.getPickNum() < goodsDetailBean.getNum())
                    .findAny()
                    .orElse(null);
            // Null when the spec is not on this pick list or every unit of it is already picked.
            if (goods == null) {
                ToastUtils.showToastAndReport("货品已分完或货品错误");
                return;
            }
            // Only scType 1 passes the code on to be recorded against the stockout. Any other
            // non-zero type is picked like a plain barcode, and its code is not stored.
            if (smartGoodsInfoList.get(0).getScType() == 1) {
                pickGoodsItem(goods, scCode);
            } else {
                pickGoodsItem(goods, null);
            }

        } else if (smartGoodsInfoList.size() > 1) {
            // More than one goods row for one code is rejected.
            ToastUtils.showToastAndReport("暂不支持一码多品");
        }
    }

    private void pickGoodsItem(SalesPickGoodsData goodsItem, String smartCode) {
        // Orders are tried in list order, and the unit goes to the first order that still lacks
        // this spec. Example: order A needs 1 and has 1, order B needs 2 and has 0, so B gets the
        // unit.
        for (int i = 0; i < getStateValue().getOrderInfoList().size(); i++) {
            StallPickOrderInfo orderInfo = getStateValue().getOrderInfoList().get(i);
            // Lines that carry their own unique code are skipped, because those are filled only by
            // scanning that exact code.
            StallGoodsDetail stallGoods = StreamSupport.stream(orderInfo.getGoodsList()).filter((goods) -> goodsItem.getSpecId() == goods.getSpecId() && StringUtils.isNullOrEmpty(goods.getScCode()) && goods.getPickNum() < goods.getNum())
                    .findFirst()
                    .orElse(null);
            if (stallGoods != null) { // 当前分拣单中有该商品
                stallGoods.setPickNum(stallGoods.getPickNum() + 1);
                goodsItem.setPickNum(goodsItem.getPickNum() + 1);

                PickStockoutOrderData stockoutOrderData = StreamSupport.stream(goodsItem.getStockoutList()).filter((data) -> data.getStockoutId() == orderInfo.getStockoutId()).findAny().orElse(null);
                // Keeps the aggregated row's per-stockout count in step with the order line
                // incremented above.
                stockoutOrderData.setPickNum(stockoutOrderData.getPickNum() + 1);
                getStateValue().setCurrentOrder(orderInfo);
                getStateValue().setShowInfo();
                if (StringUtils.isNotNullOrEmpty(smartCode)) {
                    matchedCodes.add(smartCode);
                    // Creates the stockout's code list on its first smart code and appends to it
                    // after that.
                    if (stockoutCodeMap.get(stockoutOrderData.getStockoutId()) == null) {
                        List<String> codeList = new ArrayList<>();
                        codeList.add(smartCode);
                        stockoutCodeMap.put(stockoutOrderData.getStockoutId(), codeList);
                    } else {
                        stockoutCodeMap.get(stockoutOrderData.getStockoutId()).add(smartCode);
                    }
                }
                ToastUtils.showToastAndReport(orderInfo.getBasketNo() + "-" + orderInfo.getBasketSeq());
                if (goodsItem.getPickNum() == goodsItem.getNum()) { // 货品分完
                    submitPickOrder(false, false);
                }
                // Returns after one order takes the unit, so each scan picks at most one unit.
                return;
            }

            // Reached only when no order had an open line for this spec. With an empty order list
            // the loop never runs, and nothing is shown.
            if (i == getStateValue().getOrderInfoList().size() - 1 && stallGoods == null) {
                // 分拣完
                ToastUtils.showToastAndReport("备选货品已分完，请继续分唯一码货品");
            }
        }
    }

    /**
     * 确认离开时完成分拣或提交分拣进度
     */
    private void onFinishConfirmed(Bundle bundle) {
        // The dialog result carries "ensure" set to true only when the user confirmed.
        if (bundle.getBoolean("ensure")) {
            long diffNum = StreamSupport.stream(getStateValue().getGoodsDetailList()).filter((data) -> data.getPickNum() < data.getNum()).count();
            if (diffNum == 0) {
                // Everything is picked, so the pick list can be marked sorted right away.
                finishPickOrder();
            } else {
                // Items are still short, so progress is saved with a loading dialog, and
                // onPickSubmitted then leaves the page without finishing.
                submitPickOrder(true, false);
            }
        }
    }

    /**
     * 提交分拣进度
     *
     * @param needLoading:      是否loading
     * @param needSuccessToast: 提交成功后是否完成分拣
     */
    private void submitPickOrder(boolean needLoading, boolean needSuccessToast) {
        // One entry per (goods row, stockout) pair, carrying that pair's cumulative pick count
        // instead of a delta.
        List<DispatchStockoutProgressDTO> dispatchStockoutProgressDTOList = new ArrayList<>();
        for (SalesPickGoodsData pickGoodsBean : getStateValue().goodsDetailList) {
            for (PickStockoutOrderData stockoutOrderData : pickGoodsBean.getStockoutList()) {
                DispatchStockoutProgressDTO progressDTO = new DispatchStockoutProgressDTO();
                progressDTO.setStockoutId(stockoutOrderData.getStockoutId());
                progressDTO.setNum(stockoutOrderData.getPickNum());
                progressDTO.setSpecId(pickGoodsBean.getSpecId());
                progressDTO.setPickId(getStateValue().getPickOrder().getPickId());
                progressDTO.setSortMode(false);
                dispatchStockoutProgressDTOList.add(progressDTO);
            }
        }

        // Locally matched codes travel under key 0, separate from the per-stockout smart codes.
        stockoutCodeMap.put(0, scannedCodes);
        LoadingDialog.setLoading(needLoading);
        erpServiceApi.getStockout().uploadSortProgress(getStateValue().getPickOrder().getPickId(), dispatchStockoutProgressDTOList, stockoutCodeMap)
                .done((data) -> onPickSubmitted(needLoading, needSuccessToast, data))
                .fail(error -> {
                    LoadingDialog.setLoading(false);
                    // On failure the page is left, even for a silent upload started by a scan.
                    RouteUtils.pop();
                });
    }

    private void onPickSubmitted(boolean needLoading, boolean needSuccessToast, Void data) {
        if (needLoading) {
            LoadingDialog.setLoading(false);
        }
        // Only the map entries are removed. The scannedCodes and matchedCodes lists stay as they
        // are, so duplicate checks still hold after the upload.
        stockoutCodeMap.clear();
        if (needSuccessToast) {
            // Despite its name, needSuccessToast means finish the pick list after saving. That
            // flow leaves the page in finishPickOrder.
            finishPickOrder();
        } else if (needLoading) {
            RouteUtils.pop();
        }
    }

    private void showPickWall(StallPickWallDTO dto) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("wall_detail", dto);
        bundle.putString("stall_wall", getStateValue().getPickWall());
        // from_type 2 tells the wall page where it was opened from.
        bundle.putInt("from_type", 2);
        RouteUtils.startPageWithArgs(RouteUtils.Page.STALL_PICK_SHOW_WALL, bundle);
    }

    private void onForceSubmitConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            // A forced finish first saves progress with a loading dialog and then marks the pick
            // list sorted.
            submitPickOrder(true, true);
        }
    }

    public void finishPickOrder() {
        List<Integer> stockoutIds = new ArrayList<>();
        for (StallPickOrderInfo orderInfo : getStateValue().getOrderInfoList()) {
            // Only orders not yet complete are sent to be marked sorted.
            if (!orderInfo.isComplete()) {
                stockoutIds.add(orderInfo.getStockoutId());
            }
        }
        LoadingDialog.setLoading(true);

        erpServiceApi.getPick().markPickListSorted(getStateValue().getPickOrder().getPickId(), stockoutIds)
                .done((data) -> {
                    LoadingDialog.setLoading(false);
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sort_finish_success));
                    RouteUtils.pop();
                })
                .fail(error -> {
                    // Error code 4 keeps the user on the page with the server's detail and a retry
                    // hint. Any other error leaves the page.
                    if (error.getCode() != 4) {
                        RouteUtils.pop();
                    } else {
                        ToastUtils.showToastAndReport(error.getDetail() + ResourceUtils.getString2(R.string.sort_retry));
                    }
                });
    }

    public boolean onMenuClick(int menuItemID) {
        switch (menuItemID) {
            case 1: // 我要看
                // Loads the wall layout for this page's wall and opens it once the response
                // arrives.
                erpServiceApi.getStall().getWallDetail(getStateValue().getWallId())
                        .done((data) -> showPickWall(data));
                break;
            case 2: // 完成分拣
                // Counts goods rows still short. Any shortfall asks for confirmation before a
                // forced finish.
                long diffNum = StreamSupport.stream(getStateValue().getGoodsDetailList()).filter((data) -> data.getPickNum() < data.getNum()).count();
                if (diffNum == 0) {
                    finishPickOrder();
                } else {
                    new MessageDialog().show(ResourceUtils.getString2(R.string.sort_not_complete), ResourceUtils.getString2(R.string.confirm2), ResourceUtils.getString2(R.string.cancel)).done(this::onForceSubmitConfirmed);
                }
                break;
        }

        // Returns true for every menu id, including ones not handled above.
        return true;
    }

    public boolean confirmLeaveOrder() {
        // A zero basket sequence on the current order means no unit has been assigned yet, so
        // false is returned and no dialog is shown.
        if (getStateValue().getCurrentOrder().getBasketSeq() == 0) {// 没扫描过商品
            return false;
        } else {
            // Returns true once the leave prompt is shown, and onFinishConfirmed decides whether
            // to finish or only save progress.
            new MessageDialog().show(ResourceUtils.getString2(R.string.pick_not_finish), ResourceUtils.getString2(R.string.confirm2), ResourceUtils.getString2(R.string.cancel)).done(this::onFinishConfirmed);
            return true;
        }
    }
}
