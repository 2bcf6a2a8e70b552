/*
 * Drives a manual quick stock-transfer screen. Each scanned or typed barcode goes through
 * onDispatchBarcode to one of three paths: a position lookup, a stock lookup scoped to the current
 * position, or a plain goods lookup. Each lookup ends by either selecting a row already in the
 * list or appending a new one through addGoodsToList. Rows hold a confirmed quantity (num) and a
 * pending one (tempNum), and every quantity edit is capped at stock and recomputes the total. The
 * list, selection, totals, defect flag and menu all live in the state object from getStateValue.
 * initStateEvent must run before any lookup or submit, because it creates erpApi, app and the
 * request UUID.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

/**
 * Holds no row data of its own; every read and write goes through getStateValue().
 */
public class ManualOptQuickAllocationViewModel extends RouteFragment.RouteViewModel<ManualOptQuickAllocationState> {

    /**
     * Created in initStateEvent and bound to the lifecycle passed there, so it is null until that
     * runs.
     */
    private ErpServiceApi erpApi;
    /**
     * Posts the delayed scroll calls to the main thread after list changes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Erp3Application app;

    /**
     * Generated once per initStateEvent and sent with every submit from this view model, so
     * repeated submits share one value.
     */
    private String requestUuid;

    /**
     * Compares the barcode case-insensitively and also requires the row's position id to equal the
     * current position's rec id, so the current position must already be set.
     */
    private boolean matchesBarcodeAtPosition(String barcode, StockSpecInfo spec) {
        return spec.getBarcode().equalsIgnoreCase(barcode)
                && (spec.getPositionId() == getStateValue().getCurrentPosition().getRecId());
    }

    /**
     * An empty or null result does nothing. Several hits open a picker whose choice comes back
     * through onStockSpecSelected. A single hit must pass the per-position stock check before it
     * is appended.
     */
    private void onBarcodeSearchResult(List<StockSpecInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) return;
        else if (list.size() > 1) {
            new MultipleGoodsSelectDialog().show(list, getStateValue().getGoodsShowMask())
                    .done(bundle -> onStockSpecSelected(list, bundle));
            return;
        } else {
            StockSpecInfo info = list.get(0);
            if (!checkAndAddStock(info)) return;
            addGoodsToList(info);
        }
    }

    /**
     * Later position-scoped lookups (checkAndAddStock, matchesBarcodeAtPosition) read this stored
     * position.
     */
    private void onPositionResult(PositionInfo info) {
        LoadingDialog.setLoading(false);
        getStateValue().setCurrentPosition(info);
    }

    private void onSelectFragmentResult(Bundle bundle) {
        refreshAll();
    }

    /**
     * Finds the picked entry among the search results by spec id, copies it into a fresh
     * StockSpecInfo, and then selects the row with that spec id or appends a new one.
     */
    private void onSmartGoodsSelected(List<SmartGoodsInfo> mSearchedStockSpecs, Bundle bundle) {
        SmartGoodsInfo winfo = (SmartGoodsInfo) bundle.getSerializable("goods");
        if (winfo == null) return;
        SmartGoodsInfo info = StreamSupport.stream(mSearchedStockSpecs)
                .filter(gInfo -> gInfo.getSpecId() == winfo.getSpecId())
                .findFirst().orElse(null);
        StockSpecInfo spec = new StockSpecInfo();
        ObjectConverter.copyProperties(info, spec);
        if (existsInGoodsList(spec)) return;
        addGoodsToList(spec);
    }

    /**
     * Runs 500 ms after a manual entry is confirmed, so typed text follows the same routing as a
     * scan.
     */
    private void dispatchBarcodeDelayed(String barcode) {
        onDispatchBarcode(barcode);
    }

    /**
     * Same as the smart-goods picker, except that it goes through checkAndAddStock, which also
     * stamps position and stock onto the row.
     */
    private void onStockSpecSelected(List<StockSpecInfo> mSearchedStockSpecs, Bundle bundle) {
        StockSpecInfo winfo = (StockSpecInfo) bundle.getSerializable("goods");
        if (winfo == null) return;
        StockSpecInfo info = StreamSupport.stream(mSearchedStockSpecs)
                .filter(gInfo -> gInfo.getSpecId() == winfo.getSpecId())
                .findFirst().orElse(null);
        if (!checkAndAddStock(info)) return;
        addGoodsToList(info);
    }

    private void scrollToSelected(int position) {
        getStateValue().scrollController.notifySelected(position);
    }

    /**
     * Only a confirmed, non-empty entry is dispatched, and only after the dialog's 500 ms delay on
     * the main looper.
     */
    private void onEnsureTextResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String dispatchStr = bundle.getString("text");
            if (!TextUtils.isEmpty(dispatchStr)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchBarcodeDelayed(dispatchStr), 500);
            }
        }
    }

    /**
     * Confirming here still leads to the submit dialog; rows with zero quantity are then skipped
     * by submitOrder.
     */
    private void onConfirmClearResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            showSubmitConfirm();
        }
    }

    /**
     * isSubmit receives the direct flag from submitOrder and picks which op code is recorded.
     * After a save the screen leaves through the container activity, if one is still attached.
     */
    private void onSaveResult(boolean isSubmit, Integer res) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820606));
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp(isSubmit ? "745" : "744");
        FragmentContainerActivity activity = (FragmentContainerActivity) mFragment.getActivity();
        if (activity != null) {
            activity.goBack();
        }
    }

    /**
     * Handles goods-only lookups: empty does nothing, several hits open a picker, and one hit is
     * copied into a StockSpecInfo and deduplicated by spec id.
     */
    private void onBarcodeListResult(List<SmartGoodsInfo> infos) {
        LoadingDialog.setLoading(false);
        if (infos == null || infos.isEmpty()) return;
        if (infos.size() > 1) {
            new MultipleGoodsSelectDialog().show(infos, getStateValue().getGoodsShowMask())
                    .done(bundle -> onSmartGoodsSelected(infos, bundle));
            return;
        }
        StockSpecInfo info = new StockSpecInfo();
        ObjectConverter.copyProperties(infos.get(0), info);
        if (existsInGoodsList(info)) return;
        addGoodsToList(info);
    }

    /**
     * Rows with any snType other than 0 are refused before the state changes. addGoods returns the
     * new row's index. The first row currently flagged as selected is cleared and redrawn before
     * the new row is flagged. The scroll waits 300 ms so the adapter can lay out the new row, and
     * the kind count is always the list size.
     */
    private void addGoodsToList(StockSpecInfo info) {
        if (info.getSnType() != 0) {
            ToastUtils.showToastAndReport("不支持sn货品");
            return;
        }
        int index = getStateValue().addGoods(info);
        info.setFocus(true);
        StockSpecInfo stockSpecInfo = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(StockSpecInfo::isSelected).findFirst().orElse(null);
        if (stockSpecInfo != null) {
            stockSpecInfo.setSelected(false);
            int oldIndex = getStateValue().getGoodsList().indexOf(stockSpecInfo);
            getStateValue().refreshController.refreshItem2(oldIndex);
        }
        info.setSelected(true);
        getStateValue().refreshController.refreshItem2(index);
        getStateValue().setSelectIndex(index);
        mainHandler.postDelayed(() -> scrollToIndex(index), 300);
        getStateValue().setGoodsKindNum(getStateValue().getGoodsList().size());
    }

    /**
     * Replaces num rather than adding to it. The ceiling is the defect stock in defect mode and
     * normal stock otherwise. Example: with a stock of 10, entering 12 shows the toast and leaves
     * the row unchanged, while entering 8 sets num to 8 and recomputes the total.
     */
    private void applyNumChange(StockSpecInfo info, int number) {
        int stockNum = getStateValue().isDefect() ? info.getStockNumForDefect() : info.getStockNum();
        if (number > stockNum) {
            ToastUtils.showToastAndReport("调拨量不可超出库存量");
        } else {
            info.setNum(number);
            int position = getStateValue().getGoodsList().indexOf(info);
            getStateValue().refreshController.refreshItem2(position);
            // Sums num over every row; rows with 3 and 5 give a total of 8.
            Integer totolNum = StreamSupport.stream(getStateValue().getGoodsList())
                    .map(SmartGoodsInfo::getNum)
                    .reduce(0, Integer::sum);
            getStateValue().setTotalNum(totolNum);
        }
    }

    /**
     * The dialog's answer picks the check flag through onSubmitConfirm.
     */
    private void showSubmitConfirm() {
        new MessageDialog().show(ResourceUtils.getString2(2131820612)
                , ResourceUtils.getString2(2131820634)
                , ResourceUtils.getString2(2131820635))
                .done(bundle -> onSubmitConfirm(bundle));
    }

    /**
     * Matches on spec id alone, ignoring position, and selects the existing row when one is found.
     */
    private boolean existsInGoodsList(StockSpecInfo info) {
        StockSpecInfo stockSpecInfo = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(gInfo -> gInfo.getSpecId() == info.getSpecId())
                .findFirst().orElse(null);
        if (stockSpecInfo != null) {
            selectExistingGoods(stockSpecInfo);
            return true;
        } else {
            return false;
        }
    }

    public void onItemClick(int position) {
        selectExistingGoods(getStateValue().getGoodsList().get(position));
    }

    /**
     * Only when the target differs from selectIndex is the old row cleared and both rows redrawn.
     * The index is then stored and a scroll is posted after 100 ms.
     */
    private void selectExistingGoods(StockSpecInfo info) {
        info.setFocus(true);
        int position = getStateValue().getGoodsList().indexOf(info);
        if (getStateValue().getSelectIndex() != position) {
            getStateValue().getGoodsList().get(getStateValue().getSelectIndex()).setSelected(false);
            getStateValue().refreshController.refreshItem2(getStateValue().getSelectIndex());
            info.setSelected(true);
            getStateValue().refreshController.refreshItem2(position);
        }
        getStateValue().setSelectIndex(position);
        mainHandler.postDelayed(() -> scrollToSelected(position), 100);
    }

    /**
     * Sums stock only from details at the current position. Example: details of 4 and 6 at the
     * current position plus 3 elsewhere give 10. A sum of zero is refused with a toast. The stock,
     * position number and position id are written onto info before the duplicate check, which
     * matches spec id and position id together. Returns true only for a new row.
     */
    private boolean checkAndAddStock(StockSpecInfo info) {
        int stockNum = StreamSupport.stream(StreamSupport.stream(info.getDetails())
                .filter(detail -> isCurrentPositionDetail(detail)).toList())
                .mapToInt(StockDetail::getStockNum)
                .sum();
        if (stockNum == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820608));
            return false;
        }
        info.setStockNum(stockNum);
        info.setPositionNo(getStateValue().getCurrentPositionNo());
        info.setPositionId(getStateValue().getCurrentPosition().getRecId());
        StockSpecInfo stockSpecInfo = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(gInfo -> (gInfo.getSpecId() == info.getSpecId()
                        && gInfo.getPositionId() == info.getPositionId()))
                .findFirst().orElse(null);
        if (stockSpecInfo != null) {
            selectExistingGoods(stockSpecInfo);
            return false;
        } else {
            return true;
        }
    }

    private void showEditDialog() {
        new EditDialog().show(false, ResourceUtils.getString2(2131821845), ResourceUtils.getString2(2131821850),
                ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750), true, true)
                .done(bundle -> onEnsureTextResult(bundle));
    }

    /**
     * An empty list or a list with every quantity at zero is refused. If only some rows are zero,
     * for example 1 of 3, a confirm dialog comes first; otherwise the submit confirm opens
     * directly.
     */
    public void onSubmitClick() {
        if (getStateValue().getGoodsList().isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821064));
            return;
        }
        List<StockSpecInfo> selectedInfos = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(info -> info.getNum() == 0)
                .toList();
        if (selectedInfos.size() == getStateValue().getGoodsList().size()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821156));
        } else if (selectedInfos.size() > 0) {
            new MessageDialog().show(ResourceUtils.getString2(2131821723), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750)).done(bundle -> onConfirmClearResult(bundle));
        } else {
            showSubmitConfirm();
        }

    }

    /**
     * Builds one detail per row with a non-zero quantity, plus a serial-number entry keyed by its
     * own map for rows that carry serials. A row with snType 2 whose quantity is below its serial
     * count aborts the whole submit before loading starts.
     */
    private void submitOrder(boolean direct) {
        List<Map<String, Object>> detailsData = new ArrayList<>();
        Map<Map<String, Object>, List<String>> skuSnDetails = new HashMap<>();
        for (int i = 0; i < getStateValue().getGoodsList().size(); i++) {
            StockSpecInfo info = getStateValue().getGoodsList().get(i);
            if (info.getNum() == 0) continue;
            Map<String, Object> detail = new HashMap<>();
            detail.put("spec_id", info.getSpecId());
            detail.put("defect", getStateValue().isDefect());
            detail.put("num", info.getNum());
            detail.put("from_position_id", info.getPositionId());
            detailsData.add(detail);
            if (info.getSnList().size() > 0) {
                if (info.getSnType() == 2 && info.getNum() < info.getSnList().size()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822025));
                    return;
                }
                Map<String, Object> snDetail = new HashMap<>();
                snDetail.put("spec_id", info.getSpecId());
                snDetail.put("defect", getStateValue().isDefect());
                snDetail.put("batch_id", info.getBatchId());
                snDetail.put("position_id", info.getPositionId());
                // An all-zero date is sent as an empty string instead.
                if ("0000-00-00".equals(info.getExpireDate()))
                    snDetail.put("expire_date", "");
                else
                    snDetail.put("expire_date", info.getExpireDate());

                skuSnDetails.put(snDetail, info.getSnList());
            }
        }
        Map<String, Object> head = new HashMap<>();
        head.put("from_warehouse_id", getStateValue().getFromWarehouseId());
        head.put("to_warehouse_id", getStateValue().getToWarehouseId());
        // The mode sent depends only on whether this transfer requires position scanning.
        if (getStateValue().isNeedScanPosition()) {
            head.put("mode", 6);
        } else {
            head.put("mode", 5);
        }
        head.put("remark", getStateValue().getOrderRemark());
        head.put("is_pda_quick_stockout", true);

        // The value is 2 when direct is true and 1 otherwise.
        int isNeedCheck = 2;

        if (!direct) {
            isNeedCheck = 1;
        }
        LoadingDialog.setLoading(true);
        erpApi.getOther().submitStockTransfer(head, detailsData, isNeedCheck, requestUuid, skuSnDetails)
                .done(res -> onSaveResult(direct, res));
    }

    /**
     * Tries a local match on barcode plus current position first. Otherwise it queries the source
     * warehouse with a defect flag of 1 or 0.
     */
    private void onPositionBarcode(String barcode) {
        StockSpecInfo stockSpecInfo = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(info -> matchesBarcodeAtPosition(barcode, info))
                .findFirst().orElse(null);
        if (stockSpecInfo != null) {
            selectExistingGoods(stockSpecInfo);
        } else {
            LoadingDialog.setLoading(true);
            erpApi.getStock().queryStockSpecsByBarcode(getStateValue().getFromWarehouseId(), barcode, getStateValue().isDefect() ? 1 : 0, true)
                    .done(list -> onBarcodeSearchResult(list));
        }
    }

    /**
     * Matches on barcode alone, ignoring position, because this path is used when position
     * scanning is off.
     */
    private void onGoodsBarcode(String barcode) {
        StockSpecInfo stockSpecInfo = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(info -> info.getBarcode().equalsIgnoreCase(barcode))
                .findFirst().orElse(null);
        if (stockSpecInfo != null) {
            selectExistingGoods(stockSpecInfo);
        } else {
            LoadingDialog.setLoading(true);
            erpApi.getStock().queryGoodsByBarcode(getStateValue().getFromWarehouseId(), barcode)
                    .done(list -> onBarcodeListResult(list));
        }
    }

    /**
     * Resolves the scanned text as a position number inside the source warehouse.
     */
    private void queryPosition(String barcode) {
        LoadingDialog.setLoading(true);
        erpApi.getBase().getPositionByNo(getStateValue().getFromWarehouseId(), barcode)
                .done(info -> onPositionResult(info));
    }

    private void scrollToIndex(int index) {
        getStateValue().scrollController.notifySelected(index);
    }

    /**
     * A confirm gives submitOrder(false), which sends check flag 1; any other answer sends check
     * flag 2 through the direct path.
     */
    private void onSubmitConfirm(Bundle bundle) {
        if (bundle.getBoolean("ensure"))
            submitOrder(false);
        else
            submitOrder(true);
    }

    private boolean isCurrentPositionDetail(StockDetail detail) {
        int positionId = getStateValue().getCurrentPosition().getRecId();
        return positionId == detail.getPositionId();
    }

    /**
     * Indexes outside the list are ignored. Deleting above the selection shifts it down: with the
     * selection at 3, deleting row 1 makes it 2. Deleting the selected row moves the selection to
     * the same index clamped to the new end: with 3 rows and row 2 deleted, next = min(2, 1) = 1.
     * Deleting below the selection leaves it unchanged.
     */
    private void onDeleteConfirm(int index, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            if (index < getStateValue().getGoodsList().size() && index >= 0) {
                int selectIndex = getStateValue().getSelectIndex();
                getStateValue().getGoodsList().remove(index);
                int size = getStateValue().getGoodsList().size();
                if (index < selectIndex) {
                    getStateValue().setSelectIndex(selectIndex - 1);
                } else if (index == selectIndex && size > 0) {
                    int next = Math.min(index, size - 1);
                    getStateValue().getGoodsList().get(next).setSelected(true);
                    getStateValue().setSelectIndex(next);
                }
                getStateValue().refreshGoodsList();
                Integer totolNum = StreamSupport.stream(getStateValue().getGoodsList())
                        .map(SmartGoodsInfo::getNum)
                        .reduce(0, Integer::sum);
                getStateValue().setTotalNum(totolNum);
                getStateValue().setGoodsKindNum(getStateValue().getGoodsList().size());
            }
        }
    }

    /**
     * Adds the pending tempNum to num under the same stock ceiling. Example: num 4 and tempNum 3
     * against a stock of 6 gives 7 > 6, so a toast is shown and tempNum is kept; against a stock
     * of 8, num becomes 7 and tempNum resets to 0.
     */
    public void onItemActionClick(StockSpecInfo info) {
        int num = info.getTempNum();
        if (num == 0) return;
        int num1 = info.getNum();
        int stockNum = getStateValue().isDefect() ? info.getStockNumForDefect() : info.getStockNum();
        int totalNum = num + num1;
        if (totalNum > stockNum) {
            ToastUtils.showToastAndReport("调拨量不可超出库存量");
        } else {
            info.setNum(totalNum);
            info.setTempNum(0);
            int position = getStateValue().getGoodsList().indexOf(info);
            getStateValue().refreshController.refreshItem2(position);
            Integer totolNum = StreamSupport.stream(getStateValue().getGoodsList())
                    .map(SmartGoodsInfo::getNum)
                    .reduce(0, Integer::sum);
            getStateValue().setTotalNum(totolNum);
        }
    }

    /**
     * Converts dp to pixels using the application context.
     */
    public CustomItemDecoration getItemDecoration(int dp) {
        return new CustomItemDecoration(DensityUtils.dip2px(app, dp));
    }

    public void clearCurrentPosition() {
        getStateValue().setCurrentPosition(null);
    }

    /**
     * Returns false only when the defect toggle is refused; every other id, known or not, returns
     * true.
     */
    public boolean onMenuItemClick(int id) {
        switch (id) {
            case 1:
                onSubmitClick();
                break;
            case 2:
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_image", true);
                RouteUtils.startFragmentWithArgs(fragment, bundle).done(res -> onSelectFragmentResult(res));
                break;
            case 3:
                // The defect flag picks which stock caps quantities and is sent with every detail,
                // so it may change only while the list is empty.
                if (getStateValue().getGoodsList().isEmpty()) {
                    boolean newStatus = !getStateValue().isDefect();
                    getStateValue().setDefect(newStatus);
                    Scaffold.MenuItem item = StreamSupport.stream(getStateValue().getMenuItems())
                            .filter(info -> info.id == 3).findFirst().orElse(null);
                    if (item != null) {
                        int index = getStateValue().getMenuItems().indexOf(item);
                        String menuName = ResourceUtils.getString2(newStatus ? 2131820611 : 2131820610);
                        // Replaces the menu item with a renamed copy at the same index and then
                        // refreshes the menu.
                        Scaffold.MenuItem newItem = new Scaffold.MenuItem.MenuItemBuilder(item).withName(menuName).build();
                        getStateValue().getMenuItems().set(index, newItem);
                        getStateValue().refreshMenuItems();
                    }
                } else {
                    ToastUtils.showToastAndReport("存在未完成货品，不可切换");
                    return false;
                }
                break;
            case 4:
                showEditDialog();
                break;
        }
        return true;
    }

    /**
     * Only stores the pending quantity; it takes effect when onItemActionClick adds it to num.
     */
    public void onNumTextChanged(String s, StockSpecInfo info) {
        int tempNum = NumberParser.parseInt(s);
        info.setTempNum(tempNum);
    }


    public void onNumFocusChanged(boolean selected, StockSpecInfo info) {
        info.setFocus(selected);
    }

    public void refreshAll() {
        getStateValue().refresh();
        getStateValue().refreshGoodsList();
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to this lifecycle and tagged with this instance's hash code as a
        // string.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        requestUuid = UUID.randomUUID().toString();
    }

    /**
     * Always returns true at once; removal happens later, only if the dialog is confirmed.
     */
    public boolean onDeleteItem(int index) {
        new MessageDialog().show("确定删除该货品？", "确定", "取消")
                .done(bundle -> onDeleteConfirm(index, bundle));
        return true;
    }

    public String getSpecInfo(StockSpecInfo info) {
        return GoodsInfoUtils.getInfo(getStateValue().getGoodsShowMask(), info.getGoodsName(), info.getShortName(), info.getGoodsNo(), info.getSpecNo(), info.getSpecName(), info.getSpecCode(), info.getBarcode());
    }

    /**
     * Nothing opens when the fragment has no activity. The dialog starts from the current num, and
     * its result goes through applyNumChange.
     */
    public void onNumActionClick(StockSpecInfo info) {
        FragmentActivity activity = mFragment.getActivity();
        if (activity == null) return;
        NumChangeDialog numChangeDialog = new NumChangeDialog.Builder()
                .setTitle("修改已调拨数量")
                .setNumber(info.getNum())
                .setCallback(number -> applyNumChange(info, number)
                ).build(activity);
        numChangeDialog.show();
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // When positions must be scanned, the state decides whether this scan is a position or
        // goods at the current position; otherwise it is treated as a goods barcode.
        if (getStateValue().isNeedScanPosition()) {
            // 是否扫库位
            if (getStateValue().isScanPosition()) {
                queryPosition(barcode);
            } else {
                onPositionBarcode(barcode);
            }
        } else {
            onGoodsBarcode(barcode);
        }
    }
}
