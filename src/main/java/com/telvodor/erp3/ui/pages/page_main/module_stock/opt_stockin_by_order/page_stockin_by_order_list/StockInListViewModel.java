/*
 * Drives an order-based stock-in list page: barcode scans, typed barcodes or spec_no searches,
 * suit items, pack barcodes and serial-number dialogs are turned into per-row stock-in quantities
 * held in StockInListState, and the rows are then built into a submit request chosen by operate
 * type. The state keeps the show rows and two EditTextController lists (stock-in number and box
 * number) aligned by index, so each row insert or removal is mirrored in both controller lists. A
 * scan goes through onScanBarcode, then either a local barcode match or the smartScan call, then
 * handleScannedGoods, which branches on item type and scan type. Over-quantity input is routed
 * through confirmOverNum, whose outcome depends on the state's isCheckNum flag. initStateEvent
 * must run before the other methods because it sets the context, service client and application
 * and rebuilds the controllers.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.StockinGoods;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.StockInSubmitDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageDialog;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * View model of the stock-in list route; page data is read and changed through getStateValue,
 * mFragment supplies context, activity and intents, and the three fields below only hold services
 * set in initStateEvent.
 */
public class StockInListViewModel extends RouteFragment.RouteViewModel<StockInListState> {
    /**
     * Application instance set in initStateEvent; read for the goods_info preference when showing
     * search results.
     */
    protected Erp3Application erpApplication;
    /**
     * Client for stock, goods, shelve and stock-in calls, created per lifecycle in initStateEvent,
     * so it is null until that runs.
     */
    private ErpServiceApi serviceApi;
    /**
     * Fragment context captured in initStateEvent and used for the date, selection, message and
     * remark dialogs.
     */
    private Context context;

    /**
     * Fail handler of the suit over-quantity dialog: clears the show-toast flag on every
     * component's StockinGoods, so a later suit scan that overflows asks for confirmation again
     * instead of being applied directly.
     */
    private void resetToastFlags(List goodsList, String status) {

        StockInListState state = getStateValue();
        for (GoodsNumInfo goods : (List<GoodsNumInfo>) goodsList) {
            StockinGoods stockinGoods = state.findGoodsWithId(goods.getSpecId());
            stockinGoods.setShowToast(false);
        }
    }

    /**
     * Applies a confirmed suit dialog; a null bundle means the dialog was dismissed and nothing
     * changes. Components are scaled by the chosen suit count, components outside the goods list
     * are added as new goods, and the quantities are then either blocked, confirmed by the user,
     * or applied through applyGoodsNums.
     */
    private void applySuitBundle(List suitInfoList, List notInOrderList, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // The bundle's num is the suit count and each component quantity is scaled in place, e.g.
        // a component of 2 per suit with num 3 becomes 6; these scaled values are what
        // applyGoodsNums later adds.
        int suitNum = bundle.getInt("num");
        for (GoodsNumInfo suitInfo : (List<GoodsNumInfo>) suitInfoList) {
            suitInfo.setNum(suitInfo.getNum() * suitNum);
        }

        // Each component that filterNotInOrder found outside the goods list becomes a new
        // StockinGoods whose first row copies the goods' batch and dates; its controllers are
        // appended (-1) because its row is appended to the end of the show list. This has to
        // happen before applyGoodsNums, which looks every component up with findGoodsWithId.
        if (notInOrderList.size() != 0) {
            for (GoodsInfo goodsInfo : (List<GoodsInfo>) notInOrderList) {
                StockinGoods createGoods = StockinGoods.buildWithGoods(goodsInfo);
                getStateValue().getGoodsList().add(createGoods);
                StockinGoods.AdditionalData dt = createGoods.getAdditionalDataList().get(0);
                dt.setBatchId(createGoods.getBatchId());
                dt.setBatchNo(createGoods.getBatchNo());
                dt.setExpireDate(createGoods.getExpireDate());
                dt.setProduceDate(createGoods.getProduceDate());
                getStateValue().getShowList().add(dt);
                createNumControllers(dt, -1);
            }
            getStateValue().refreshAllList();
        }

        // Stays true unless a component's attemptAddStockinNum returns false; the loop stops at
        // that first failing component, and components missing from the goods list are skipped.
        boolean isAllGoodsEnough = true;
        for (GoodsNumInfo goodsInfo : (List<GoodsNumInfo>) suitInfoList) {
            // 判断是否完成
            StockinGoods stockinGoods = getStateValue().findGoodsWithId(goodsInfo.getSpecId());
            if (stockinGoods == null) continue;
            isAllGoodsEnough = stockinGoods.attemptAddStockinNum(goodsInfo.getNum());
            if (!isAllGoodsEnough) break;
        }

        // True when some component with a non-zero expected number has not yet been warned about
        // exceeding it; components whose expected number is 0 never count.
        boolean hasNotToastType = false;
        for (GoodsInfo goodsInfo : (List<GoodsNumInfo>) suitInfoList) {
            // 判断是否超出采购数量
            StockinGoodsDetail stockinGoods = getStateValue().findGoodsWithId(goodsInfo.getSpecId());
            if (stockinGoods != null && !stockinGoods.isShowToast() && stockinGoods.getExpectNum() != 0) {
                hasNotToastType = true;
                break;
            }
        }

        // Three outcomes: in strict check mode an overflow only shows a toast and nothing is
        // added; otherwise an overflow with an unwarned component flags all components and asks
        // for confirmation; in every other case (no overflow, or all components already warned)
        // the quantities are added at once.
        if (!isAllGoodsEnough && getStateValue().isCheckNum) {
            ToastUtils.showToast("当前组合装货品超出采购量");
        } else if (!isAllGoodsEnough && hasNotToastType) {
            ToastUtils.showToast(ResourceUtils.getString2(2131822170));
            for (GoodsInfo goodsInfo : (List<GoodsNumInfo>) suitInfoList) {
                getStateValue().findGoodsWithId(goodsInfo.getSpecId()).setShowToast(true);
            }
            // Confirm adds the scaled quantities; cancel clears the flags set just above so the
            // warning can appear again.
            MessageDialogFactory.show(context, MessageDialogFactory.Style.style1
                    , "", ResourceUtils.getString2(2131822170), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                    .done((status) -> onSuitConfirmed(suitInfoList, status))
                    .fail((status) -> resetToastFlags(suitInfoList, status));
        } else {
            applyGoodsNums(suitInfoList);
        }
    }

    /**
     * Success handler for transfer stock-in; ends through finishStockin.
     */
    private void onTransferSubmitted(Integer result) {
        finishStockin();
    }

    /**
     * Success handler for other stock-in; ends the same way as transfer stock-in.
     */
    private void onOtherSubmitted(Integer result) {
        finishStockin();
    }

    /**
     * Binds a scanned pack barcode to a row. A pack number already present in the state is refused
     * with a toast. Any pack currently bound to the row is released first, then the row is
     * scrolled to and focused before the quantity check.
     */
    private void applyPackBarcode(StockinGoods.AdditionalData goods, String packNo, int packNum) {
        StockInListState state = getStateValue();
        if (state.hasPackNo(packNo)) {
            ToastUtils.showToast(ResourceUtils.getString2(2131821841));
            return;
        }

        if (StringUtils.isNotEmpty(goods.getCurrentPackNo())) {
            // 如果当前有包装扫描，先把该包装解绑
            goods.releaseCurrentPack();
        }
        int position = getStateValue().getShowList().indexOf(goods);
        getStateValue().scrollController.notifySelected(position); // 把滚动到扫描的商品行
        getStateValue().setFocus(position);

        // Resolution binds the pack with packNum; a reject with true (the user cancelled the
        // over-quantity dialog) still binds the pack, but with the goods' last expected number; a
        // reject with false (strict check mode) binds nothing.
        confirmOverNum(goods, !goods.canAddStockinNum(packNum))
                .done((result) -> onPackNoResolved(goods, packNo, packNum, result))
                .fail((isCanceled) -> {
                    if (isCanceled) {
                        goods.addPackNo(packNo, goods.getGoods().getLastExpectNum());
                    }
                });
    }

    /**
     * Acts only when the message dialog returned ensure. Quick-process stock-in returns to the
     * QuickProcessStockoutFragment route; any other type first deletes the server-side stock-in
     * info for the request id and pops the page only when that call succeeds.
     */
    private void onExitConfirmed(StockInListState state, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            if (getStateValue().getOperateType().equals("quick_process_stockin")) {
                RouteUtils.popToRoute("QuickProcessStockoutFragment");
            } else {
                serviceApi.getStockin().deleteStockinOrderInfo(state.getRequestId()).done((v) -> RouteUtils.pop());
            }
        }
    }

    /**
     * Adds num to a row the way a manual edit would: the row quantity is not set here, the new
     * total is only written into the row's stock-in controller text, which is the input
     * onStockinNumChanged listens to. Example: a row at 5 with num 12 gets the text 17.
     */
    private void addNumByScan(StockinGoods.AdditionalData goods, int num) {
        int position = getStateValue().getShowList().indexOf(goods);
        // Rows with snType 1 are counted only through the serial-number dialog, so a scan opens
        // that dialog for the row and shows a toast instead of adding.
        if (goods.getGoods().getSnType() == 1) {
            // 序列号商品，打开序列号界面
            showSnDialog(position);
            ToastUtils.showToast(ResourceUtils.getString2(2131821112));
            return;
        }

        getStateValue().setFocus(position); // 设置当前行获取焦点
        // Any pack bound to the row is released before the count changes, and the row is refreshed
        // to show the release.
        if (!TextUtils.isEmpty(goods.getCurrentPackNo())) {
            // 释放当前包装
            goods.releaseCurrentPack();
            getStateValue().refreshController.refreshItem2(position);
        }

        EditTextController editTextController = getStateValue().getStockinNumControllers().get(position);
        int stockin = goods.getStockinNum3() + num;
        editTextController.setText(String.valueOf(stockin)); // 添加该商品的数量
        getStateValue().scrollController.notifySelected(position); // 把滚动到扫描的商品行

        editTextController = getStateValue().getStockinNumControllers().get(position);
        editTextController.requestFocus();
    }

    /**
     * Suit (type 2) scans fetch the suit's component list; loading stays on until showSuitMessage
     * switches it off.
     */
    private void loadSuitGoods(SmartGoodsInfo suitInfo) {
        LoadingDialog.setLoading(true);
        serviceApi.getGoods().getSuiteDetails(suitInfo.getSpecId())
                .done(result -> {
                    showSuitMessage(suitInfo, result);
                });
    }

    /**
     * A null bundle means the batch dialog was dismissed; otherwise the chosen batch_id and
     * batch_no are stored on the row and only that row is refreshed.
     */
    private void onBatchSelected(StockinGoods.AdditionalData goods, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        int batchId = bundle.getInt("batch_id");
        String batchNo = bundle.getString("batch_no");
        goods.setBatchId(batchId);
        goods.setBatchNo(batchNo);
        int position = getStateValue().getShowList().indexOf(goods);
        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * spec_no search used by the typed-input dialog: logs an operation code through DCDBHelper and
     * queries non-defect goods with sort pattern 0; results go to onSearchResult.
     */
    private void searchBySpecNo(String specNo) {
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(mFragment.getContext(), erpApplication).addOp("665");
        Map<String, Object> map = new HashMap<>();
        map.put("spec_no", specNo);
        map.put("defect", false);
        map.put("sort_pattern", 0);

        serviceApi.getGoods().searchGoods(map).done(result -> {
            onSearchResult(result);
        });
    }

    /**
     * Creates the stock-in and box-number controllers for a row, seeded with the row's quantity
     * and current pack count. A negative position appends both, otherwise both are inserted at
     * position, so the controller lists stay index-aligned with the show list as long as the row
     * is placed at the same index.
     */
    private void createNumControllers(StockinGoods.AdditionalData goods, int position) {
        EditTextController stockinNumController = new EditTextController();
        stockinNumController.setText(String.valueOf(goods.getStockinNum3()));
        EditTextController boxNumController = new EditTextController();
        boxNumController.setText(String.valueOf(goods.getCurrentPackCount()));
        if (position < 0) {
            getStateValue().getStockinNumControllers().add(stockinNumController);
            getStateValue().getBoxNumControllers().add(boxNumController);
        } else {
            getStateValue().getStockinNumControllers().add(position, stockinNumController);
            getStateValue().getBoxNumControllers().add(position, boxNumController);
        }

        // The listeners find their row by the controller's current index in its list rather than a
        // captured position, so they stay correct after rows are inserted or removed above them;
        // only the stock-in text listener also captures the row itself.
        boxNumController.setFocusListener((hasFocus) -> onBoxNumFocusChanged(boxNumController, hasFocus));

        stockinNumController.setFocusListener((hasFocus) -> onStockinNumFocusChanged(stockinNumController, hasFocus));

        boxNumController.setTextListener((text) -> onBoxNumChanged(boxNumController, text));

        stockinNumController.setTextListener((text) -> onStockinNumChanged(stockinNumController, goods, text));

    }

    /**
     * Date-picker result for the expire date: the picker's year and month characters (and any '|',
     * which the character class also matches) become hyphens and the day character is dropped,
     * giving a hyphen-separated date. The produce date is then derived from it with DateShiftUtil
     * using the goods' validity days and type with flag false, and only this row is refreshed.
     */
    private void onExpireDateChanged(StockinGoods.AdditionalData goods, String date) {
        date = date.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int validityDays = goods.getGoods().getValidityDays();
        goods.setExpireDate(date);
        date = DateShiftUtil.shiftDate(date, validityDays, goods.getGoods().getValidityType(), false);
        goods.setProduceDate(date);
        // 通过局部刷新刷新生产日期
        int position = getStateValue().getShowList().indexOf(goods);
        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * 显示日期选择对话框
     *
     * @param curDate     当前日期
     * @param dateListner 日期结果的回调
     */
    private void showDateDialog(String curDate, DateChooserDialog.DateSelectListener dateListner) {
        // Shows a DateChooserDialog seeded with curDate; the listener is optional and attached
        // after show3.
        DateChooserDialog dateChooserDialog = new DateChooserDialog(context, curDate);
        dateChooserDialog.show3();
        if (dateListner != null) {
            dateChooserDialog.setDateListener(dateListner);
        }
    }

    /**
     * Asks for typed text: inputType 0 (text later treated as a barcode) and 2 (text later
     * searched as spec_no) pick different title and hint resources, and any other value keeps the
     * type-0 texts. Nothing happens while the fragment has no activity; onInputResult decides what
     * the text is used for.
     */
    private void showInputDialog(int inputType) {
        if (mFragment.getActivity() == null) return;

        String title = ResourceUtils.getString2(2131821845), hintText = ResourceUtils.getString2(2131821850);
        switch (inputType) {
            case 0:
                title = ResourceUtils.getString2(2131821845);
                hintText = ResourceUtils.getString2(2131821850);
                break;
            case 2:
                title = ResourceUtils.getString2(2131822161);
                hintText = ResourceUtils.getString2(2131821067);
                break;
            default:
                break;
        }

        new EditDialog()
                .show(false, title, hintText, ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done((bundle) -> onInputResult(inputType, bundle));
    }

    /**
     * Mirror of onExpireDateChanged: stores the normalised produce date and derives the expire
     * date from it with flag true.
     */
    private void onProduceDateChanged(StockinGoods.AdditionalData goods, String date) {
        date = date.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int validityDays = goods.getGoods().getValidityDays();
        goods.setProduceDate(date);
        date = DateShiftUtil.shiftDate(date, validityDays, goods.getGoods().getValidityType(), true);
        goods.setExpireDate(date);
        // 通过局部刷新刷新有效期
        int position = getStateValue().getShowList().indexOf(goods);
        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * 显示选择货品的弹窗 (按spec_no或no搜索后，返回结果的可选列表)
     */
    private void showMultipleGoodsSelect(List<GoodsInfo> goodsInfos) {
        // The image type is read from the goods_info preference with default 18 and passed to the
        // dialog with the list; the picked goods go to onGoodsPicked.
        int goodsImgType = erpApplication.getInt("goods_info", 18);
        new MultipleGoodsSelectDialog()
                .show(goodsInfos, goodsImgType)
                .done((bundle) -> onGoodsPicked(bundle));
    }

    /**
     * Multi-match picker shared by the local barcode path (StockinGoods) and the smart-scan path
     * (SmartGoodsInfo); it uses the page's goods show mask and image flag, and both callers treat
     * the listener's value as a spec id.
     */
    private void showGoodsSelectDialog(List goodsList, BarcodeMultiProductDialog.ItemSelectListener selectListener) {
        BarcodeMultiProductDialog barcodeMultiProductDialog = new BarcodeMultiProductDialog(context, getStateValue().getGoodsShowMask(), getStateValue().isShowImg(), goodsList);
        barcodeMultiProductDialog.setSelectListener(selectListener);
        barcodeMultiProductDialog.setSubscribeEvents(true);
        barcodeMultiProductDialog.show2();
    }

    /**
     * Common success ending for transfer and other stock-in: loading off, success toast, page
     * popped.
     */
    private void finishStockin() {
        LoadingDialog.setLoading(false);
        ToastUtils.showToast(ResourceUtils.getString2(2131822244));
        RouteUtils.pop();
    }

    /**
     * Builds the stock-in request from the show rows and asks for confirmation; the server call
     * happens only in onSubmitConfirmed. Each row with a non-zero quantity becomes one goods
     * entry, and rows holding pack numbers also feed the serial map.
     */
    private void submitStockin() {
        Map<String, Object> stockinOrderMap = new HashMap<>();
        stockinOrderMap.put("src_order_id", getStateValue().getStockinOrder().getSrcOrderId());
        stockinOrderMap.put("src_order_no", getStateValue().getStockinOrder().getSrcOrderNo());
        stockinOrderMap.put("warehouse_id", getStateValue().getWarehouseId());

        List<Map<String, Object>> goodsList = new ArrayList<>();
        // 序列号商品
        Map<Map<String, Object>, List<String>> snGoodsList = new HashMap<>();
        for (StockinGoods.AdditionalData goods : getStateValue().getShowList()) {
            // A focused row may still have a pack bound; it is released before the row's quantity
            // is read.
            if (goods.isFocus()) {
                // 当前行尚未解绑，提交时进行解绑处理
                goods.releaseCurrentPack();
            }
            if (goods.getStockinNum3() == 0) continue; // 数量为零的不需要加到请求里面去
            Map<String, Object> map = new HashMap<>();
            map.put("spec_id", goods.getGoods().getSpecId());
            map.put("expect_num", goods.getGoods().getExpectNum());
            // For snType 2 goods, fewer units than recorded pack numbers stops the whole submit
            // with a spoken message, even if other rows are valid.
            if (2 == goods.getGoods().getSnType() && goods.getStockinNum3() < goods.getPackNos().size()) {
                DialogUtils.showAndSpeak(ResourceUtils.getString2(2131822025));
                return;
            }

            map.put("num", goods.getStockinNum3());
            map.put("defect", goods.getGoods().isDefect());
            // The placeholder "0000-00-00" means no expire date; it is sent as null here but as an
            // empty string in the serial map below.
            String expireDate = "0000-00-00".equals(goods.getExpireDate()) ? null : goods.getExpireDate();
            map.put("expire_date", expireDate);
            map.put("batch_id", goods.getBatchId());
            map.put("remark", goods.getGoods().getRemark());
            map.put("rec_id", goods.getRecId());
            goodsList.add(map);

            // Rows with pack numbers are keyed by a map of spec, expected number, batch and expire
            // date (defect fixed to false) that points at the row's pack number list.
            if (goods.getPackNos() != null && goods.getPackNos().size() > 0) {
                Map<String, Object> snGoodsMap = new HashMap<>();
                snGoodsMap.put("spec_id", goods.getGoods().getSpecId());
                snGoodsMap.put("expect_num", goods.getGoods().getExpectNum());
                snGoodsMap.put("defect", false);
                String snExpireDate = "0000-00-00".equals(goods.getExpireDate()) ? "" : goods.getExpireDate();
                snGoodsMap.put("expire_date", snExpireDate);
                snGoodsMap.put("batch_id", goods.getBatchId());
                snGoodsList.put(snGoodsMap, goods.getPackNos());
            }

        }

        // All rows at zero means there is nothing to submit, so only a toast is shown.
        if (goodsList.isEmpty()) {
            ToastUtils.showToast(ResourceUtils.getString2(2131822211));
            return;
        }

        // The confirmation shows the distinct spec count and total units, e.g. rows spec 7 ×3,
        // spec 7 ×2 and spec 9 ×4 give 2 specs and 9 units.
        List<Integer> specIdList = new ArrayList<>();
        int totalNum = 0;
        for (Map<String, Object> goods : goodsList) {
            if (!specIdList.contains(goods.get("spec_id"))) {
                specIdList.add((Integer) goods.get("spec_id"));
            }
            totalNum += (int) goods.get("num");
        }

        new StockInSubmitDialog().showSubmitDialog(specIdList.size(), totalNum, false)
                .done((bundle) -> onSubmitConfirmed(stockinOrderMap, goodsList, snGoodsList, bundle));
    }

    /**
     * Shared by material, product and quick-process stock-in; isBox here is chosen by the caller
     * from the operate type, while action carries the box choice made in the submit dialog.
     */
    private void submitQuick(Map<String, Object> orderMap, List<Map<String, Object>> goodsList, List<BoxGoodsDetailDTO> snGoodsList, boolean isBox, int action) {
        serviceApi.getStockin().createProcess(orderMap, goodsList, action, isBox, snGoodsList)
                .done(result -> {
                    onQuickSubmitDone(result);
                });
    }

    /**
     * goodsId is the spec id picked in the selection dialog; the first show row of that spec leads
     * to its goods, and the goods' focused row gets the goods' contain number.
     */
    private void onGoodsSelected(List goodsList, int goodsId) {
        StockinGoods.AdditionalData goods = StreamSupport.stream(getStateValue().getShowList()).filter(goods1 -> {
            return goodsId == goods1.getGoods().getSpecId();
        }).findFirst().orElse(null);

        if (goods == null) {
            return;
        }

        StockinGoods.AdditionalData data = goods.getGoods().findHasFocusAdditionalData();
        addNumByScan(data, goods.getGoods().getContainNum());
    }

    /**
     * Handles smartScan results: loading is switched off first, and a null or empty result ends
     * without a message.
     */
    private void onSmartScanResult(String barCode, List<SmartGoodsInfo> infos) {
        LoadingDialog.setLoading(false);
        if (infos == null || infos.size() == 0) {
            return;
        }

        // When goods outside the order are not allowed, results whose spec is not in the goods
        // list are dropped, except type 2 suits, whose components are checked later in
        // showSuitMessage. Iterating backwards keeps remove(i) from shifting entries not yet
        // visited.
        if (getStateValue().mCheckGoodsNotInOrder) {
            for (int i = infos.size() - 1; i >= 0; i--) {
                int goodsId = infos.get(i).getSpecId();

                if (infos.get(i).getType() == 2) {
                    continue;
                }
                long count = StreamSupport.stream(getStateValue().getGoodsList())
                        .filter(goods -> goods.getSpecId() == goodsId)
                        .count();

                if (count == 0) {
                    infos.remove(i);
                }
            }
        }

        // No result left shows a toast, one result is handled directly, and several open the
        // picker, whose choice is mapped back by spec id.
        if (infos.size() == 0) {
            ToastUtils.showToast(ResourceUtils.getString2(2131820993));
        } else if (infos.size() == 1) {
            handleScannedGoods(barCode, infos.get(0));
        } else if (infos.size() > 1) {
            // 扫码后有多个结果（可能有组合装，序列号、单品、普通货品的混合）
            showGoodsSelectDialog(infos, (goodsId) -> onSmartGoodsPicked(infos, barCode, goodsId));
        }
    }

    /**
     * Resolve path of applyPackBarcode: binds the pack with packNum, refreshes the row and writes
     * packNum into the row's box-number controller.
     */
    private void onPackNoResolved(StockinGoods.AdditionalData goods, String packNo, int packNum, String result) {

        goods.addPackNo(packNo, packNum);

        // 通过局部刷新刷新箱品数
        int position = getStateValue().getShowList().indexOf(goods);
        getStateValue().refreshController.refreshItem2(position);

        EditTextController boxNumController = getStateValue().getBoxNumControllers().get(position);
        boxNumController.setText(String.valueOf(packNum));

    }

    /**
     * Receives the suit's component list. Components outside the goods list are collected first;
     * in not-in-order check mode any such component rejects the whole suit with a toast, otherwise
     * the suit dialog opens and its bundle goes to applySuitBundle with the same list.
     */
    private void showSuitMessage(SmartGoodsInfo suitInfo, List list) {
        LoadingDialog.setLoading(false);
        // 获取不在采购单内的货品列表
        List notInOrderList = filterNotInOrder(list);

        if (getStateValue().mCheckGoodsNotInOrder && notInOrderList.size() != 0) {
            ToastUtils.showToast("当前组合装货品超出采购单范围");
            return;
        }

        new SuitMessageDialog().openSuitMessage(suitInfo.getBarcode(), suitInfo.getGoodsName(), list, getStateValue().getGoodsShowMask())
                .done((bundle) -> applySuitBundle(list, notInOrderList, (Bundle) bundle));
    }

    /**
     * spec_no search result: nothing found shows a toast; a single match is re-run through
     * onScanBarcode with its barcode, so it takes the same local-or-smartScan path as a scan;
     * several matches open the multi-select dialog.
     */
    private void onSearchResult(List goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToast(ResourceUtils.getString2(2131820993));
        } else if (goodsList.size() == 1) {
            // 找到唯一货品
            String barcode = ((GoodsInfo) goodsList.get(0)).getBarcode();
            onScanBarcode(barcode);
        } else {
            // 搜到多个匹配的商品
            showMultipleGoodsSelect(goodsList);
        }
    }

    /**
     * Inserts a new row for the same goods directly after the last contiguous row of that goods at
     * or after the given row's position, creates its controllers at the same index, and returns
     * the new row.
     */
    private StockinGoods.AdditionalData addAdditionalRow(StockinGoods.AdditionalData goods) {
        StockinGoods.AdditionalData newData = goods.getGoods().addAdditionalData();
        goods.getGoods().getAdditionalDataList().add(newData);
        int existRowPosition = getStateValue().getShowList().indexOf(goods);
        int addRowPosition;
        // 从当前行往后找到同一货品的最后一行，在其后插入新行
        while (true) {
            // Example with show rows [A1, A2, B1] and A1 given: index 0 is A but the next row is
            // also A, so the loop moves on; index 1 is A and the next is B1, so the new row goes
            // in at 2, giving [A1, A2, A-new, B1], then row 1 is refreshed and item 2 added. If
            // the scan runs past the end without inserting, both positions become -1 and no
            // refresh is sent.
            if (existRowPosition >= getStateValue().getShowList().size()) {
                existRowPosition = -1;
                addRowPosition = -1;
                break;
            }
            if (getStateValue().getShowList().get(existRowPosition).getGoods() == goods.getGoods()) {
                addRowPosition = existRowPosition + 1;
                if (addRowPosition >= getStateValue().getShowList().size()
                        || getStateValue().getShowList().get(addRowPosition).getGoods() != goods.getGoods()) {
                    getStateValue().getShowList().add(addRowPosition, newData);
                    createNumControllers(newData, addRowPosition);
                    break;
                }
            }
            existRowPosition++;
        }

        if (existRowPosition != -1) {
            getStateValue().refreshController.refreshItem2(existRowPosition);
        }

        if (addRowPosition != -1) {
            getStateValue().refreshController.addItem2(addRowPosition);
        }
        return newData;
    }

    /**
     * Adds each entry's quantity to the row with the same batch id, expire date and produce date,
     * or to a new row placed after the goods' focused row group and given those values; the full
     * list is refreshed once at the end. Every spec in goodList must already be in the goods list,
     * which applySuitBundle ensures by adding missing components first.
     */
    private void applyGoodsNums(List<GoodsNumInfo> goodList) {

        for (GoodsNumInfo info : goodList) {
            StockinGoods goods = getStateValue().findGoodsWithId(info.getSpecId());
            StockinGoods.AdditionalData exist = goods.findSameBatchAndDate(info.getBatchId(), info.getExpireDate(), info.getProduceDate());
            if (exist == null) {
                StockinGoods.AdditionalData dataByBarcode = addAdditionalRow(goods.findHasFocusAdditionalData());
                dataByBarcode.setBatchId(info.getBatchId());
                dataByBarcode.setBatchNo(info.getBatchNo());
                dataByBarcode.setExpireDate(info.getExpireDate());
                dataByBarcode.setProduceDate(info.getProduceDate());
                dataByBarcode.addStockinNum(info.getNum());
            } else {
                exist.addStockinNum(info.getNum());
            }
        }
        getStateValue().refreshAllList();
    }

    /**
     * 箱数获取焦点监听
     */
    private void onBoxNumFocusChanged(EditTextController controller, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        int index = getStateValue().getBoxNumControllers().indexOf(controller);
        if (index < 0) {
            return;
        }
        getStateValue().setFocus(index); // 设置当前行获取焦点
    }

    /**
     * 对扫描的货品进行处理
     *
     * @param barCode     传入的条码
     * @param smartGoodsInfo 货品（每次只是一个）
     */
    private void handleScannedGoods(String barCode, SmartGoodsInfo smartGoodsInfo) {
        if (smartGoodsInfo == null) return;
        if (smartGoodsInfo.getType() == 2) {
            loadSuitGoods(smartGoodsInfo);
            return;
        }

        int specId = smartGoodsInfo.getSpecId();
        StockinGoods stockinGoods = StreamSupport.stream(getStateValue().getGoodsList()).filter(
                (goods) -> goods.getSpecId() == specId
        ).findAny().orElse(null);
        if (stockinGoods == null) {
            stockinGoods = StockinGoods.buildWithGoods(smartGoodsInfo);
            StockInListState state = getStateValue();
            state.getGoodsList().add(stockinGoods);
            state.getShowList().add(stockinGoods.getAdditionalDataList().get(0));
            createNumControllers(stockinGoods.getAdditionalDataList().get(0), -1);
            state.scrollController.notifySelected(state.getShowList().indexOf(stockinGoods.findHasFocusAdditionalData()));
            state.setShowList(state.getShowList());
            state.setGoodsList(state.getGoodsList());
        } else {
            // 检查是否是序列号商品
            if (smartGoodsInfo.getSnType() == 1) {
                ToastUtils.showToast(ResourceUtils.getString2(2131821112));
                StockinGoods.AdditionalData goods = StreamSupport.stream(getStateValue().getShowList())
                        .filter(g -> g.getGoods().getSpecId() == specId)
                        .findAny().orElse(null);
                StockinGoods.AdditionalData hasFocusData = goods.getGoods().findHasFocusAdditionalData();
                int position = getStateValue().getShowList().indexOf(hasFocusData);
                getStateValue().scrollController.notifySelected(position);

                getStateValue().setFocus(position);
                showSnDialog(position);  // 进行序列号操作
                return;
            }
        }

        // Scan type 0 adds the scanned contain number to the focused row, type 4 adds the goods'
        // own contain number, type 1 is a pack barcode, and other types only show a toast. Newly
        // built goods with snType 1 also reach here, and for types 0 and 4 addNumByScan then opens
        // the serial dialog instead of adding.
        switch (smartGoodsInfo.getScanType()) {
            case 0: {
                addNumByScan(stockinGoods.findHasFocusAdditionalData(), smartGoodsInfo.getContainNum());
                break;
            }
            case 1: {
                // A pack carrying a batch id or a real expire date must land on a row with exactly
                // that batch and expire date; if none exists, one is added after the goods' first
                // row group with the pack's batch, batch number and expire date, and the produce
                // date is derived from the expire date when it is not the placeholder. The
                // upper-cased barcode is used as the pack number.
                if (smartGoodsInfo.getPackBatchId() != 0 || !"0000-00-00".equals(smartGoodsInfo.getPackExpireDate())) {
                    StockinGoods.AdditionalData data = StreamSupport.stream(stockinGoods.getAdditionalDataList())
                            .filter(d -> smartGoodsInfo.getPackBatchId() == d.getBatchId() && smartGoodsInfo.getPackExpireDate().equals(d.getExpireDate()))
                            .findAny().orElse(null);
                    if (data == null) {
                        data = addAdditionalRow(stockinGoods.getAdditionalDataList().get(0));
                        data.setBatchId(smartGoodsInfo.getPackBatchId());
                        data.setBatchNo(smartGoodsInfo.getPackBatchNo());
                        data.setExpireDate(smartGoodsInfo.getPackExpireDate());
                        if (!"0000-00-00".equals(smartGoodsInfo.getPackExpireDate())) {
                            data.setProduceDate(DateShiftUtil.shiftDate(smartGoodsInfo.getPackExpireDate()
                                    , data.getGoods().getValidityDays()
                                    , data.getGoods().getValidityType(), false));
                        }
                    }
                    applyPackBarcode(data, barCode.toUpperCase(), smartGoodsInfo.getContainNum());
                } else {
                    applyPackBarcode(stockinGoods.findHasFocusAdditionalData(), barCode.toUpperCase(), smartGoodsInfo.getContainNum());
                }
                break;
            }
            case 4: {
                addNumByScan(stockinGoods.findHasFocusAdditionalData(), stockinGoods.getContainNum());
                break;
            }
            default:
                ToastUtils.showToast(ResourceUtils.getString2(2131821881));
                break;
        }
    }

    /**
     * Over-quantity gate shared by manual edits and pack barcodes; isCan false means the change
     * would exceed the expected number. Strict mode (isCheckNum) shows a toast and rejects with
     * false. Otherwise the first overflow for a goods flags it and asks: confirm resolves, cancel
     * clears the flag and rejects with true. A goods already flagged, or a change within the
     * limit, resolves at once, so the question is asked once per goods until cancelled.
     */
    private Promise<String, Boolean, String> confirmOverNum(StockinGoods.AdditionalData goods, boolean isCan) {
        DeferredObject<String, Boolean, String> defer = new DeferredObject<>();
        if (!isCan && getStateValue().isCheckNum) {
            ToastUtils.showToast(ResourceUtils.getString2(2131822233));
            defer.reject(false);
            return defer.promise();
        } else if (!isCan && !goods.getGoods().isShowToast() && !getStateValue().isCheckNum) {
            ToastUtils.showToast(ResourceUtils.getString2(2131822170));
            goods.getGoods().setShowToast(true);
            MessageDialogFactory.show(context, MessageDialogFactory.Style.style1
                    , "", ResourceUtils.getString2(2131822170), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                    .done((r) -> defer.resolve(""))
                    .fail((r) -> {
                        goods.getGoods().setShowToast(false);
                        defer.reject(true);
                    });
        } else {
            defer.resolve("");
        }
        return defer.promise();
    }

    /**
     * 入库数获取焦点监听
     */
    private void onStockinNumFocusChanged(EditTextController controller, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        int index = getStateValue().getStockinNumControllers().indexOf(controller);
        if (index < 0) {
            return;
        }
        getStateValue().setFocus(index); // 设置当前行获取焦点
    }

    /**
     * 筛选不在采购单内的产品
     */
    private List<GoodsInfo> filterNotInOrder(List<? extends GoodsInfo> goodsList) {
        List<GoodsInfo> notInOrderList = new ArrayList<>();
        for (int i = goodsList.size() - 1; i >= 0; i--) {
            int goodsId = goodsList.get(i).getSpecId();
            long count = StreamSupport.stream(getStateValue().getGoodsList()).filter(
                    (goods) -> goods.getSpecId() == goodsId).count();
            if (count == 0) {
                notInOrderList.add(goodsList.get(i));
            }
        }
        return notInOrderList;
    }

    /**
     * Data-binding adapter for row backgrounds: the RelativeLayout is the bound view, the parent
     * attribute supplies the StockinGoods and isFocus the focus flag; with requireAll false a
     * missing attribute arrives as its default value. Later checks override earlier ones, so their
     * order sets priority: base drawable, serial goods, some quantity, quantity at or above
     * expected, and focus last.
     */
    @BindingAdapter(value = {"parent", "isFocus"}, requireAll = false)
    public static void bindItemBackground(RelativeLayout parent, StockinGoods stockinGoods, boolean isFocus) {
        Application context = Erp3Application.getInstance();
        Drawable background = context.getResources().getDrawable(2131230983);
        if (stockinGoods.getSnType() == 1) {
            background = context.getResources().getDrawable(2131230981);
        }
        int totalNum = stockinGoods.getStockinNum();
        if (totalNum > 0) {
            background = context.getResources().getDrawable(2131230991);
        }
        // Example: expected 10 and quantity 10 takes this branch's drawable unless the row is
        // focused; expected 0 with quantity 0 also takes it because 0 >= 0.
        if (totalNum >= stockinGoods.getExpectNum()) {
            background = context.getResources().getDrawable(2131230986);
        }
        if (isFocus) {
            background = context.getResources().getDrawable(2131230978);
        }
        parent.setBackground(background);
    }

    /**
     * 输入箱数的改变事件
     */
    private void onBoxNumChanged(EditTextController controller, String text) {
        int index = getStateValue().getBoxNumControllers().indexOf(controller);
        if (index < 0) {
            return;
        }
        StockinGoods.AdditionalData goods = getStateValue().getShowList().get(index);
        int boxNum = 0;
        if (!TextUtils.isEmpty(text)) {
            boxNum = NumberUtils2.parseInt(text);
        }
        int stockinNum = goods.getStockinNum3() - goods.getCurrentPackCount() + boxNum;
        if (stockinNum < goods.getGoods().getExpectNum()) {
            // 总入库数小于预期数目时更新当前箱数
            goods.updateCurrentPackCount(boxNum);
            getStateValue().refreshController.refreshItem2(index);
        } else {
            controller.setText(String.valueOf(goods.getCurrentPackCount())); // 还原输入框
        }
    }

    /**
     * 输入商品刷新
     */
    private void onStockinNumChanged(EditTextController controller, StockinGoods.AdditionalData outerGoods, String text) {
        int index = getStateValue().getStockinNumControllers().indexOf(controller);
        if (index < 0) {
            return;
        }
        StockinGoods.AdditionalData goods = getStateValue().getShowList().get(index);
        if (text.length() > 1 && text.startsWith("0")) {
            controller.setText(text.substring(1));
            return;
        }
        int num = 0;
        if (!TextUtils.isEmpty(text)) {
            num = NumberUtils2.parseInt(text);
        }
        // 禁止少于箱品数的货品变更
        if (num < goods.getTotalPackNum()) {
            controller.setText(goods.getTotalPackNum() + "");
            return;
        }

        // Checks the goods total with this row's old quantity replaced by the new one, e.g. goods
        // total 12, this row 5, input 9, expected 15 gives 16, which exceeds 15 and goes through
        // the confirmation. On resolve the new quantity is stored on the row captured when the
        // controller was made; on reject the text is restored from that row's stored quantity.
        boolean notOverFlow = goods.getGoods().getStockinNum() - goods.getStockinNum3() + num <= goods.getGoods().getExpectNum();
        int finalCount = num;
        confirmOverNum(goods, notOverFlow)
                .done((result) -> outerGoods.setStockinNum3(finalCount))
                .fail((isCanceled) -> controller.setText(outerGoods.getStockinNum3() + ""));

    }

    /**
     * Handles the typed-input dialog: only an ensured, non-empty text is used; type 0 treats it as
     * a scanned barcode and type 2 as a spec_no search.
     */
    private void onInputResult(int inputType, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String input = bundle.getString("text");
            if (TextUtils.isEmpty(input)) {
                return;
            }
            switch (inputType) {
                case 0:
                    onScanBarcode(input);
                    break;
                case 2:
                    searchBySpecNo(input);
                    break;
            }
        }
    }

    /**
     * A goods picked from search results is processed by its barcode, as if it had been scanned.
     */
    private void onGoodsPicked(Bundle bundle) {
        GoodsInfo goods = (GoodsInfo) bundle.getSerializable("goods");
        onScanBarcode(goods.getBarcode());
    }

    /**
     * Serial dialog result. all_sn_list replaces the page-wide serial list and goods_sn_list
     * replaces the row's pack numbers, both as JSON string arrays; an empty value clears the list.
     * The row quantity then equals its serial count, e.g. three serials set it to 3. The row is
     * refreshed even when the dialog returns no bundle.
     */
    private void onSnResult(StockinGoods.AdditionalData goods, int position, Bundle bundle) {
        if (bundle != null) {
            String goodsStr = bundle.getString("all_sn_list", "");
            String currentGoodsStr = bundle.getString("goods_sn_list", "");
            if (StringUtils.isNotEmpty(goodsStr)) {
                getStateValue().setSnCodeList(JSON.parseArray(goodsStr, String.class));
            } else {
                getStateValue().getSnCodeList().clear();
            }
            if (StringUtils.isNotEmpty(currentGoodsStr)) {
                goods.setPackNos(JSON.parseArray(currentGoodsStr, String.class));
            } else {
                goods.getPackNos().clear();
            }
            goods.setStockinNum3(goods.getPackNos().size());
        }

        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * Runs after the submit dialog; a null bundle means it was dismissed. An empty remark falls
     * back to the order's remark, and the checked box sets action 2, otherwise 1.
     */
    private void onSubmitConfirmed(Map<String, Object> orderMap, List<Map<String,
            Object>> goodsList, Map<Map<String, Object>, List<String>> snGoodsList, Bundle bundle) {
        if (bundle != null) {
            String remark = bundle.getString("remark");
            boolean isBox = bundle.getBoolean("checked");

            orderMap.put("remark", TextUtils.isEmpty(remark) ? getStateValue().getStockinOrder().getRemark() : remark);
            int action = isBox ? 2 : 1;

            List<BoxGoodsDetailDTO> totalSnGoodsList = new ArrayList<>();

            // Each bound pack of each row becomes one box detail with the row's spec, batch,
            // expire date and the pack's unit count; if any exist but the box option was not
            // checked, the submit is refused with a toast before loading starts.
            for (StockinGoods.AdditionalData goods : getStateValue().getShowList()) {
                if (!goods.getPackNoCounts().isEmpty()) {
                    for (Map.Entry<String, Integer> entry : goods.getPackNoCounts().entrySet()) {
                        BoxGoodsDetailDTO goodsDTO = new BoxGoodsDetailDTO();
                        goodsDTO.setSpecId(goods.getGoods().getSpecId());
                        goodsDTO.setBatchId(goods.getBatchId());
                        goodsDTO.setExpireDate(goods.getExpireDate());
                        goodsDTO.setNum(entry.getValue());
                        goodsDTO.setPackNo(entry.getKey());
                        totalSnGoodsList.add(goodsDTO);
                    }
                }
            }

            if (totalSnGoodsList.size() > 0 && !isBox) {
                ToastUtils.showToast(ResourceUtils.getString2(2131822184));
                return;
            }

            LoadingDialog.setLoading(true);

            // Transfer and other stock-in call their own submit APIs with the serial map and
            // request id; material stock-in goes through createProcess with isBox false, product
            // and quick-process stock-in with true. An unknown operate type only clears the
            // loading state.
            switch (getStateValue().getOperateType()) {
                case "transfer_stockin":
                    serviceApi.getStockin().submitTransferStockin(orderMap, goodsList, totalSnGoodsList, null,
                            action, getStateValue().getRequestId(), snGoodsList, 0)
                            .done((result) -> onTransferSubmitted(result));
                    break;
                case "other_stockin":
                    serviceApi.getStockin().submitOtherStockin(orderMap, goodsList, totalSnGoodsList, null,
                            action, getStateValue().getRequestId(), snGoodsList)
                            .done((result) -> onOtherSubmitted(result));
                    break;
                case "material_stockin":
                    submitQuick(orderMap, goodsList, totalSnGoodsList, false, action);
                    break;
                case "product_stockin":
                case "quick_process_stockin":
                    submitQuick(orderMap, goodsList, totalSnGoodsList, true, action);
                    break;
                default:
                    LoadingDialog.setLoading(false);
                    break;
            }
        }
    }

    /**
     * Maps the spec id picked in the multi-result dialog back to its scan result; no match passes
     * null, which handleScannedGoods ignores.
     */
    private void onSmartGoodsPicked(List<SmartGoodsInfo> infos, String barcode, int goodsId) {

        SmartGoodsInfo sgi = StreamSupport.stream(infos).filter(
                (goods) -> goods.getSpecId() == goodsId
        ).findFirst().orElse(null);

        handleScannedGoods(barcode, sgi);
    }

    /**
     * Quick submit success: loading off and a spoken success message, then quick-process stock-in
     * returns to the QuickProcessStockoutFragment route and other types pop the page.
     */
    private void onQuickSubmitDone(Integer result) {
        LoadingDialog.setLoading(false);
        DialogUtils.showAndSpeak(ResourceUtils.getString2(2131822244));
        if ("quick_process_stockin".equals(getStateValue().getOperateType())) {
            RouteUtils.popToRoute("QuickProcessStockoutFragment");
        } else {
            RouteUtils.pop();
        }
    }

    /**
     * Confirm handler of the suit over-quantity dialog: applies the scaled component quantities.
     */
    private void onSuitConfirmed(List suitInfoList, String status) {
        applyGoodsNums(suitInfoList);
    }

    /**
     * Public entry for adding a row of the same goods; addAdditionalRow decides where it lands.
     */
    public void addRowFor(StockinGoods.AdditionalData goods) {
        addAdditionalRow(goods);
    }

    /**
     * Removes a show row unless it holds pack numbers. The row's quantity is taken off the goods
     * total, and the row is removed from its goods, from the show list and from both controller
     * lists at the same index so they stay aligned.
     */
    public void removeRow(int index) {
        StockInListState state = getStateValue();
        StockinGoods.AdditionalData data = state.getShowList().get(index);
        if (data.getPackNos().size() > 0) {
            ToastUtils.showToast("序列号货品，请先删除序列号");
            return;
        }
        data.getGoods().setStockinNum(data.getGoods().getStockinNum() - data.getStockinNum3());
        data.getGoods().getAdditionalDataList().remove(data);
        state.getShowList().remove(index);
        state.getStockinNumControllers().remove(index);
        state.getBoxNumControllers().remove(index);
        getStateValue().refreshAllList();
    }

    /**
     * Resets the row's own values through AdditionalData.reset and refreshes only that row.
     */
    public void resetRow(int index) {
        getStateValue().getShowList().get(index).reset();
        getStateValue().refreshController.refreshItem2(index);
    }

    /**
     * Opens the date picker on the row's produce date; the result goes to onProduceDateChanged.
     */
    public void pickProduceDate(StockinGoods.AdditionalData goods) {
        showDateDialog(goods.getProduceDate(), (dateStr) -> onProduceDateChanged(goods, dateStr));
    }

    /**
     * Opens the pack box print page for a goods; position indexes the goods list, not the show
     * list. Nothing happens when printing is set to NonePrint, and serial goods are refused with a
     * spoken message.
     */
    public void printPackBox(int position) {
        StockInListState state = getStateValue();
        if (state.printType == StockInSelectOrderViewModel.PrintType.NonePrint) {
            // 未设置箱子标签打印
            return;
        }
        StockinGoodsDetail goodsDetail = state.getGoodsList().get(position);
        if (goodsDetail.getSnType() == 1) {
            // 序列号商品暂不支持箱码打印
            DialogUtils.showAndSpeak(ResourceUtils.getString2(2131821112));
            return;
        }

        // 读取打印页面保存的箱子标签和库位号
        int defaultBoxId = Erp3Application.getInstance().getInt("pack_box_box_id", 0);
        int defaultZoneId = Erp3Application.getInstance().getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);

        LoadingDialog.setLoading(true);
        // The fetched pack info, the warehouse id, the bluetooth-printer choice and the
        // stockinAndPack flag are handed to the print page.
        serviceApi.getShelve().getGoodsPackInfo(goodsDetail.getSpecId(), state.getWarehouseId(),
                        defaultZoneId, defaultBoxId)
                .done((info) -> {
                    LoadingDialog.setLoading(false);
                    Bundle bundle = new Bundle();
                    bundle.putShort("warehouseId", state.getWarehouseId());
                    bundle.putSerializable("goodsInfo", info);
                    bundle.putBoolean("useBluetoothPrinter", state.printType.equals(StockInSelectOrderViewModel.PrintType.PrintByBluetooth));
                    bundle.putBoolean("stockinAndPack", true);
                    RouteUtils.Page page = RouteUtils.Page.PURCHASE_PACK_BOX_PRINT;
                    RouteUtils.startPageWithArgs(page, bundle);
                });
    }

    /**
     * Edits a goods remark in an AlertDialog; position indexes the goods list. The cursor starts
     * at the end of the existing remark, and text over 255 characters is not saved and a spoken
     * message is shown instead.
     */
    public void editRemark(int position) {
        StockinGoodsDetail goods = getStateValue().getGoodsList().get(position);

        EditText et = new EditText(context);
        et.setText(goods.getRemark());
        et.setSelection(TextUtils.isEmpty(goods.getRemark()) ? 0 : goods.getRemark().length());
        et.setPadding(10, 10, 10, 10);
        new AlertDialog.Builder(context)
                .setTitle(ResourceUtils.getString2(2131822168))
                .setView(et)
                .setPositiveButton(ResourceUtils.getString2(2131820878), (DialogInterface dialog, int which) -> {
                    if (et.getText().toString().length() > 255) {
                        DialogUtils.showAndSpeak(ResourceUtils.getString2(2131822253));
                        return;
                    }
                    goods.setRemark(et.getText().toString());
                    dialog.dismiss();
                })
                .setNeutralButton(ResourceUtils.getString2(2131820750), null)
                .show();
    }

    /**
     * Menu actions: 1 opens the goods display settings for a result, 2 starts submit, 3 asks for a
     * barcode, 4 for a spec_no search; every id, known or not, reports handled.
     */
    public boolean onMenuItemClick(int id) {
        switch (id) {
            case 1:
                GoodsShowSettingActivity_.intent(mFragment).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                submitStockin();
                break;
            case 3:
                showInputDialog(0);
                break;
            case 4:
                showInputDialog(2);
                break;
        }
        return true;
    }

    /**
     * Opens the serial-number dialog for a show row, only when isContainSn is true. The order's
     * source type is set first (transfer 2, other 3, any other type 0), changing the shared
     * stock-in order object the dialog receives along with the page serial list and the row's pack
     * numbers.
     */
    public void showSnDialog(int position) {
        if (!getStateValue().isContainSn()) return;

        StockinGoods.AdditionalData data = getStateValue().getShowList().get(position);
        int type = 0;
        switch (getStateValue().getOperateType()) {
            case "transfer_stockin":
                type = 2;
                break;
            case "other_stockin":
                type = 3;
                break;
        }

        getStateValue().getStockinOrder().setSrcOrderType(type);
        new SnCodeDialog()
                .show(data.getGoods(), getStateValue().getStockinOrder(), getStateValue().getSnCodeList(),
                        data.getPackNos())
                .done((bundle) -> onSnResult(data, position, bundle));
    }

    /**
     * Must run before the other methods: it captures the fragment context, creates the
     * lifecycle-bound service client tagged with this object's hash code, and rebuilds both
     * controller lists from the show list in order, so each row gets a fresh controller pair at
     * its own index.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        context = mFragment.getContext();
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        erpApplication = Erp3Application.getInstance();

        getStateValue().getStockinNumControllers().clear();
        getStateValue().getBoxNumControllers().clear();
        for (StockinGoods.AdditionalData goods : getStateValue().getShowList()) {
            createNumControllers(goods, -1);
        }
    }

    /**
     * Entry point for scans and typed barcodes. Any open dialog is dismissed first. A
     * case-insensitive barcode match against the goods list decides the path: one match adds the
     * goods' contain number to its focused row, several open the picker, none asks the server
     * through smartScan with the warehouse id.
     */
    public void onScanBarcode(String barcode) {
        // 本地已有的条码直接加数, 否则请求接口查询
        ActivityHolder.dismissDialog();
        List<StockinGoods> goodsList = StreamSupport.stream(getStateValue().getGoodsList()).filter(
                (stockinGoods) -> barcode.equalsIgnoreCase(stockinGoods.getBarcode())
        ).collect(Collectors.toList());
        if (goodsList != null && goodsList.size() == 1) {
            StockinGoods.AdditionalData data = StreamSupport.stream(getStateValue().getShowList()).filter(
                    (goods) -> goodsList.get(0).getSpecId() == goods.getGoods().getSpecId()
            ).findFirst().orElse(null);
            addNumByScan(data.getGoods().findHasFocusAdditionalData(), data.getGoods().getContainNum());
        } else if (goodsList != null && goodsList.size() > 1) {
            showGoodsSelectDialog(goodsList, (goodsIndex) -> onGoodsSelected(goodsList, goodsIndex));
        } else {
            LoadingDialog.setLoading(true);
            serviceApi.getStock().smartScan(getStateValue().getWarehouseId(), barcode)
                    .done((result) -> {
                        onSmartScanResult(barcode, result);
                    });
        }

    }

    /**
     * Returns true and shows a confirmation when any goods has a non-zero quantity, false when
     * nothing is pending; the dialog's answer is handled by onExitConfirmed.
     */
    public boolean checkUnsavedExit() {
        // 检查是否有未提交的入库数量
        StockInListState state = getStateValue();
        for (StockinGoods goods : state.getGoodsList()) {
            if (goods.getStockinNum() != 0) {
                new MessageDialog().show(ResourceUtils.getString2(2131822177), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                        .done((bundle) -> onExitConfirmed(state, bundle));
                return true;
            }
        }
        return false;
    }

    /**
     * Opens batch entry for the row's spec; the selected batch goes to onBatchSelected.
     */
    public void showBatchEntry(StockinGoods.AdditionalData goods) {
        int specId = goods.getGoods().getSpecId();
        new BatchEntryDialog()
                .showBatchEntry(specId)
                .done((bundle) -> onBatchSelected(goods, bundle));
    }

    /**
     * Opens the date picker on the row's expire date; the result goes to onExpireDateChanged.
     */
    public void pickExpireDate(StockinGoods.AdditionalData goods) {
        showDateDialog(goods.getExpireDate(), (dateStr) -> onExpireDateChanged(goods, dateStr));
    }
}
