/*
 * Maintains the goods list for a quick "other" stock-in order: each scanned or typed code is
 * either matched to a row already in the list or looked up on the server, then added as a row or
 * added to an existing row's quantity. Scans go through onDispatchBarcode, then either
 * addMatchedLocal or queryGoods, then onGoodsQueried or onMultiGoodsSelected, then
 * handleScannedGoods, which ends in addNumToItem or onItemAdded. Those steps share the state's
 * goods list, its one-to-one barcode set and its current PositionInfo. After the list changes, the
 * code recalculates totals, rebinds the per-row listeners where needed, refreshes, and then posts
 * a scroll-and-focus. initStateEvent must run before anything else because it creates the API
 * client, the sound player and the submit id. Submission goes submitCheck, confirmation dialog,
 * onConfirmResult, submitOrder, which sends one payload built from the rows and another from their
 * box codes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class OtherStockInGoodsAreaViewModel extends RouteFragment.RouteViewModel<OtherStockInGoodsAreaState> {

    /**
     * Shared player; playSound(1) is played on every successful add or quantity increase.
     */
    private SoundEffectPlayer soundPlayer;
    /**
     * Created in initStateEvent and tied to the lifecycle given there, with this instance's hash
     * code as its tag; every server call in this class goes through it.
     */
    private ErpServiceApi erpApi;
    /**
     * Sent with each order submit and replaced only after a success or a duplicate-submit reply,
     * so a resend after any other failure carries the same value.
     */
    private String requestUuid;
    private Erp3Application app;


    /**
     * Calls super first, then creates the fields every other method depends on; calling the scan
     * or submit paths before this runs would hit null fields.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        app = Erp3Application.getInstance();
        soundPlayer = SoundEffectPlayer.getInstance(mFragment.getContext());
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, this.hashCode() + "");
        requestUuid = UUID.randomUUID().toString();
    }

    /**
     * Reads the display flags from application settings, using the defaults given here when a key
     * is absent, and then refreshes the list so the rows redraw with the new flags.
     */
    public void loadSettings() {
        getStateValue().setGoodsShowMask(app.getInt("goods_info", 18));
        getStateValue().setShowImage(app.getBoolean("show_image", true));
        getStateValue().setShowExpire(app.getBoolean("expire_key", false));
        getStateValue().setShowGoodsProduct(app.getBoolean("product_key", false));
        getStateValue().setShowGoodsBatch(app.getBoolean("batch_key", false));
        getStateValue().setShowGoodsUseAssistUnit(app.getBoolean("use_assist_unit", false));
        getStateValue().reFreshList();
    }

    /**
     * Entry point for a scan; the manual-entry dialogs and the search result handlers also feed
     * codes back in here. Scans are dropped entirely while any request is pending, so a scan made
     * during a lookup is lost, not queued.
     */
    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        if (ErpServiceClient.hasPendingRequest()) {
            return;
        }
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
        // A local match needs two things: the barcode must be in the one-to-one set, meaning an
        // earlier server lookup for it returned exactly one goods, and the row's barcode must
        // equal it ignoring case and surrounding spaces.
        StockInGoodsInfo goods = StreamSupport.stream(goodsList).filter(g -> isOneToOneMatch(barcode, g)).findFirst().orElse(null);
        if (goods == null) {
            // Resets the position before the server lookup; onGoodsQueried then fills in this same
            // PositionInfo object from the result.
            getStateValue().setPositionInfo(new PositionInfo());
            queryGoods(barcode.trim());
        } else {
            JournalLogger.logMessage("匹配本地货品条码成功：" + barcode);
            // Several rows can share a spec (copies split by batch or date), so the quantity goes
            // to the focused row of that spec, or to its last row when none of them has focus.
            int index = findFocusedIndexBySpec(goods.getSpecId());
            goods = getStateValue().getStockInGoodsList().get(index);
            addMatchedLocal(goods);
        }
    }

    /**
     * Both checks are needed: a barcode found in the set but matching a different row's barcode is
     * not a match for this row.
     */
    private boolean isOneToOneMatch(String barcode, StockInGoodsInfo goodsInfo) {
        return getStateValue().getOneToOneBarcodeSet().contains(barcode) && goodsInfo.getBarcode().trim().equalsIgnoreCase(barcode.trim());
    }

    /**
     * Rows that already hold box codes refuse item barcodes, so a row is filled either by boxes or
     * by single items, never both.
     */
    private void addMatchedLocal(StockInGoodsInfo goods) {
        if (goods.getGoodsPackNoMap() != null && goods.getGoodsPackNoMap().size() != 0) {
            ToastUtils.showToastAndReport("已扫过箱码,不可再扫货品条码");
            return;
        }
        goods.controller.requestFocus();
        // Adds the goods' main contain count, not 1; for example, num 4 with a main contain count
        // of 6 becomes 10.
        int num = goods.getNum() + goods.getMainContainNum();
        goods.setNum(num);
        soundPlayer.playSound(1);
        recalcTotals();
        if (!TextUtils.isEmpty(goods.getPositionNo())) {
            ToastUtils.showToastAndReport(goods.getPositionNo());
        }
        int index = getStateValue().getStockInGoodsList().indexOf(goods);
        getStateValue().reFreshList();
        // The Handler is bound to the current thread's looper, so the scroll and focus run in a
        // later message, after the refresh request made just above.
        Handler handler = new Handler();
        handler.post(() -> scrollAndFocus(index));
    }

    /**
     * Marks the first row of each group, where a group is a run of adjacent rows with the same
     * spec and position. For example, rows with (spec, position) of (5,1),(5,1),(5,2),(7,2) give
     * true, false, true, true.
     */
    public boolean isSelectedGoods(int position) {
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();

        if (position == 0) {
            return true;
        }


        if (position - 1 >= 0 && goodsList.get(position).getSpecId() != goodsList.get(position - 1).getSpecId()) {
            return true;
        }

        if (position - 1 >= 0 && goodsList.get(position).getPositionId() != goodsList.get(position - 1).getPositionId()) {
            return true;
        }

        return false;
    }

    /**
     * Clears only the quantity field's text; the row's num changes only through whatever text
     * listener is bound to that controller.
     */
    public void onClearNum(int position) {
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
        if (goodsList.size() > position) {
            goodsList.get(position).controller.setText("");
        }
    }

    /**
     * Menu ids: 1 opens the goods display settings screen for a result, 2 to 4 open the manual
     * entry dialog in modes 0 to 2, and 5 starts submission. Unknown ids do nothing, and the
     * method reports the event as handled in every case.
     */
    public boolean onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 1:
                GoodsShowSettingActivity_.intent(mFragment)
                        .showBatchExpire(true)
                        .showProduct(true)
                        .useAssistUnit(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;

            case 2:
                showEditDialog(0);
                break;

            case 3:
                showEditDialog(1);
                break;

            case 4:
                showEditDialog(2);
                break;
            case 5:
                submitCheck();
                break;
        }
        return true;
    }

    private void submitCheck() {
        // Refuses to start a submit while another request is still pending.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.user_already_login));
            return;
        }
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
        if (goodsList.isEmpty()) {
            return;
        }

        // The last flag comes from state and controls an extra check option in the dialog; the
        // dialog's result is handled in onConfirmResult.
        new MessageDialog().show(ResourceUtils.getString(R.string.stock_in),
                ResourceUtils.getString(R.string.prompt_submit_stock_in_order),
                ResourceUtils.getString(R.string.submit_directly),
                true, false, getStateValue().isShowCommitCheck())
                .done(this::onConfirmResult);
    }

    private void queryGoods(String barcode) {
        // The loading indicator is turned off in onGoodsQueried; the search is limited to the
        // state's warehouse and selected zone.
        LoadingDialog.setLoading(true);
        erpApi.stock().searchPositionGoods(getStateValue().getWarehouseId(), barcode, false, getStateValue().getZoneSelectId())
                .done(goodsList -> onGoodsQueried(barcode, goodsList));
    }

    /**
     * With no results, only a toast is shown. With several results, the user picks one. With
     * exactly one, the barcode is recorded as one-to-one so later scans of it are matched locally
     * without a server call.
     */
    private void onGoodsQueried(String barcode, List<StockGoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.not_found_barcode_info));
            return;
        }
        // Captured before the selection dialog opens, so the chosen goods' position is written
        // into the PositionInfo that was current when the lookup finished.
        PositionInfo pInfo = getStateValue().getPositionInfo();
        if (goodsList.size() > 1) {
            new MultipleGoodsSelectDialog()
                    .show(goodsList, getStateValue().getGoodsShowMask(),
                            getStateValue().isShowGoodsBatch(), getStateValue().isShowExpire())
                    .done(bundle -> onMultiGoodsSelected(goodsList, pInfo, barcode, bundle));
        } else {
            Set<String> oneToOneBarcodeSet = getStateValue().getOneToOneBarcodeSet();
            if (!oneToOneBarcodeSet.contains(barcode)) {
                oneToOneBarcodeSet.add(barcode);
            }
            SmartGoodsInfo sGoodsInfo = new SmartGoodsInfo();
            // Converts the search result into the goods type that handleScannedGoods expects; the
            // position id and number are carried through PositionInfo, not through this copy.
            ObjectConverter.copyProperties(goodsList.get(0), sGoodsInfo);
            pInfo.setRecId(goodsList.get(0).getPositionId());
            pInfo.setPositionNo(goodsList.get(0).getPositionNo());
            handleScannedGoods(sGoodsInfo, barcode);
        }
    }

    /**
     * A null bundle means the dialog was dismissed without a choice; an out-of-range index is
     * ignored.
     */
    private void onMultiGoodsSelected(List<StockGoodsInfo> goodsList, PositionInfo pInfo, String barcode, Bundle bundle) {
        if (bundle != null) {
            int index = bundle.getInt("index");
            if (goodsList.size() > index) {
                StockGoodsInfo goods = goodsList.get(index);

                SmartGoodsInfo sGoodsInfo = new SmartGoodsInfo();
                ObjectConverter.copyProperties(goods, sGoodsInfo);
                pInfo.setRecId(goods.getPositionId());
                pInfo.setPositionNo(goods.getPositionNo());
                handleScannedGoods(sGoodsInfo, barcode);
            }
        }
    }

    /**
     * Refreshes only when there was something to clear.
     */
    private void clearStockInList() {
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
        if (goodsList != null && !goodsList.isEmpty()) {
            goodsList.clear();
            getStateValue().reFreshList();
        }
    }


    /**
     * Returns the focused row of the given spec if one exists, otherwise its last row. When no row
     * has that spec it returns 0, so callers only use it for specs known to be in the list. For
     * example, with specs [3,5,3] and no focus, spec 3 gives index 2.
     */
    private int findFocusedIndexBySpec(int specId) {
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();

        // 最后一次出现索引
        int lastIndex = 0;
        int index = 0;
        for (index = 0; index < goodsList.size(); index++) {
            if (specId == goodsList.get(index).getSpecId()) {
                if (goodsList.get(index).isHasFocus()) {
                    return index;
                }
                lastIndex = index;
            }
        }

        // 如果有焦点的东西, 则返回有焦点的一个; 如果都没焦点,则返回最后一个
        return lastIndex;
    }

    /**
     * Asks for confirmation first; the removal happens in onRemoveConfirmed.
     */
    public void onGoodsItemIndexClick(int index) {
        new MessageDialog()
                .show(ResourceUtils.getString(R.string.confirm_delete2),
                        ResourceUtils.getString(R.string.confirm),
                        ResourceUtils.getString(R.string.cancel))
                .done(bundle -> onRemoveConfirmed(index, bundle));
    }

    /**
     * The bounds check covers the list having shrunk while the dialog was open.
     */
    private void onRemoveConfirmed(int index, Bundle bundle) {
        // 删除确认
        if (bundle != null && bundle.getBoolean("ensure") && getStateValue().getStockInGoodsList().size() > index) {
            getStateValue().getStockInGoodsList().remove(index);
            // Removal shifts the indices of later rows, so every row's listeners are rebound with
            // fresh indices and the totals are recalculated.
            refreshListeners();
        }
    }


    /**
     * Public entry for a resolved goods. Goods with a non-zero snType are rejected. A spec not yet
     * in the list gets a new row; otherwise the focused or last row of that spec is updated.
     */
    public void handleScannedGoods(SmartGoodsInfo goods, String barcode) {
        if (goods.getSnType() != 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_can_not_stock_in_sn));
            return;
        }
        int specId = goods.getSpecId();
        // scanType 1 means the scanned code is a box code; the uppercased barcode is then stored
        // as the box key and the goods' contain count as its quantity.
        byte scanType = goods.getScanType();
        GoodsInfo oldGoods = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(t -> t.getSpecId() == specId)
                .findAny()
                .orElse(null);
        if (oldGoods == null) {
            StockInGoodsInfo stockInGoodsInfo = new StockInGoodsInfo();
            // The new row starts as a copy of the resolved goods; position, num and remark are
            // then overwritten below.
            ObjectConverter.copyProperties(goods, stockInGoodsInfo);

            int containNum = goods.getContainNum();
            if (scanType == 1) {
                // 以箱扫描
                String packNo = barcode.toUpperCase();
                // 判断是否可以放箱
                if (!canAddPackNo(packNo, stockInGoodsInfo)) {
                    return;
                }
                stockInGoodsInfo.getGoodsPackNoMap().put(packNo, containNum);
            }

            // 默认仓位信息
            PositionInfo positionInfo = getStateValue().getPositionInfo();
            // Without a current position the row is saved with position id 0 and the placeholder
            // name shown.
            if (positionInfo == null) {
                stockInGoodsInfo.setPositionNo("无");
                stockInGoodsInfo.setPositionId(0);
            } else {
                stockInGoodsInfo.setPositionNo(positionInfo.getPositionNo());
                stockInGoodsInfo.setPositionId(positionInfo.getRecId());
            }
            // A new row starts with the contain count, whether it came from a box or an item scan.
            stockInGoodsInfo.setNum(containNum);
            stockInGoodsInfo.setRemark("");
            getStateValue().getStockInGoodsList().add(stockInGoodsInfo);

            soundPlayer.playSound(1);
            JournalLogger.logMessage("添加新货品：" + barcode + "\t数量：" + containNum);
            // The new row is last, so its index is size minus one; onItemAdded binds listeners for
            // all rows and moves focus to this row.
            onItemAdded(stockInGoodsInfo, getStateValue().getStockInGoodsList().size() - 1, true);

        } else {
            // 优先取有焦点的条目, 否则取最后一次出现的索引值
            int index = findFocusedIndexBySpec(oldGoods.getSpecId());

            StockInGoodsInfo stockInGoodsInfo = getStateValue().getStockInGoodsList().get(index);
            int containNum = goods.getContainNum();
            // Only records the box in the row's pack map when allowed; canAddPackNo shows its own
            // toast when it refuses.
            if (scanType == 1) {
                // 以箱扫描
                barcode = barcode.toUpperCase();
                // 判断是否可以放箱
                if (canAddPackNo(barcode, stockInGoodsInfo)) {
                    stockInGoodsInfo.getGoodsPackNoMap().put(barcode, containNum);
                }
            } else {
                // 判断是否已经有过箱码
                if (stockInGoodsInfo.getGoodsPackNoMap().size() != 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_can_not_scan_goods_barcode));
                    return;
                }

                // 货品条码
                addNumToItem(stockInGoodsInfo, containNum);
            }
        }

    }

    /**
     * Refuses a box code in two cases: the row already has item quantity but no boxes (mixing), or
     * any row in the list already holds this box code. For example, a row with num 3 and an empty
     * pack map refuses every box code.
     */
    private boolean canAddPackNo(String barcode, StockInGoodsInfo stockInGoodsInfo) {
        if (stockInGoodsInfo.getNum() > 0 && (stockInGoodsInfo.getGoodsPackNoMap().size() == 0)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_can_not_scan_mix_barcode));
            return false;
        }

        // 判断箱码是否重复
        long count = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(t -> t.getGoodsPackNoMap().containsKey(barcode))
                .count();
        if (count != 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_pack_degree_is_exist));
            return false;
        }
        return true;
    }

    /**
     * Adds the contain count to the row's num, then follows the same sound, totals, position toast
     * and deferred scroll steps as addMatchedLocal.
     */
    private void addNumToItem(StockInGoodsInfo stockInGoodsInfo, int containNum) {
        stockInGoodsInfo.setNum(stockInGoodsInfo.getNum() + containNum);
        soundPlayer.playSound(1);
        recalcTotals();

        if (!TextUtils.isEmpty(stockInGoodsInfo.getPositionNo())) {
            ToastUtils.showToastAndReport(stockInGoodsInfo.getPositionNo());
        }
        int index = getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo);

        getStateValue().reFreshList();
        Handler handler = new Handler();
        handler.post(() -> scrollAndFocusIndex(index));
    }

    /**
     * When scrolled is true, the listeners on every row are rebound, and the focus flag is set on
     * the row at index and cleared on all the others.
     */
    private void onItemAdded(StockInGoodsInfo stockInGoodsInfo, int index, boolean scrolled) {
        recalcTotals();
        if (!TextUtils.isEmpty(stockInGoodsInfo.getPositionNo())) {
            ToastUtils.showToastAndReport(stockInGoodsInfo.getPositionNo());
        }
        if (scrolled) {
            for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
                StockInGoodsInfo stockin = getStateValue().getStockInGoodsList().get(i);
                // These listeners look up the row's index when the event fires, so they stay
                // correct after rows are inserted before the row.
                stockin.controller.setFocusListener(hasFocus -> onItemFocusChanged(stockin, hasFocus));
                stockin.controller.setTextListener(text -> updateItemNumFromInput(stockin, text));
                StockInGoodsInfo newStockInGoodsInfo = getStateValue().getStockInGoodsList().get(i);
                // 设置焦点
                newStockInGoodsInfo.setHasFocus(i == index);
            }
            getStateValue().reFreshList();
        }
        // Looks the row up again rather than using index, then posts the scroll so it runs after
        // the refresh request.
        int i = getStateValue().getStockInGoodsList().indexOf(stockInGoodsInfo);
        getStateValue().reFreshList();
        Handler handler = new Handler();
        handler.post(() -> scrollAndFocusAt(i));
    }

    /**
     * Used after deletions. The focus listener bound here keeps the index captured in this loop,
     * so each call rebinds all rows to keep those indices current.
     */
    private void refreshListeners() {
        recalcTotals();
        for (int j = 0; j < getStateValue().getStockInGoodsList().size(); j++) {

            StockInGoodsInfo stockInGoodsInfo = getStateValue().getStockInGoodsList().get(j);
            int finalJ = j;
            stockInGoodsInfo.controller.setFocusListener(hasFocus -> updateFocus(stockInGoodsInfo, finalJ, hasFocus));

            stockInGoodsInfo.controller.setTextListener(text -> updateItemNum(stockInGoodsInfo, text));
        }
        getStateValue().reFreshList();
    }

    /**
     * Acts only when the row gains focus and was not already marked, so repeated focus events do
     * not refresh the list again.
     */
    private void onItemFocusChanged(StockInGoodsInfo stockInGoods, boolean focused) {
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
        int index = goodsList.indexOf(stockInGoods);
        if (focused && !stockInGoods.isHasFocus()) {
            for (int i = 0; i < goodsList.size(); i++) {
                StockInGoodsInfo goods = getStateValue().getStockInGoodsList().get(i);
                goods.setHasFocus(index == i);
            }
            getStateValue().reFreshList();
        }
    }

    /**
     * Strips one leading zero from multi-character input and writes the shorter text back to the
     * field, so "05" becomes num 5 with the field showing "5"; a single "0" is kept as is.
     */
    private void updateItemNumFromInput(StockInGoodsInfo stockInGoodsInfo, String text) {
        if (text.length() > 1 && text.startsWith("0")) {
            stockInGoodsInfo.setNum(NumberParser.parseInt(text.substring(1)));
            stockInGoodsInfo.controller.setText(text.substring(1));
            stockInGoodsInfo.controller.updateSelection();
            recalcTotals();
        } else {
            stockInGoodsInfo.setNum(NumberParser.parseInt(text));
            stockInGoodsInfo.controller.updateSelection();
            recalcTotals();
        }
    }

    /**
     * Converts the given size from dp to pixels for the row spacing.
     */
    public CustomItemDecoration getItemDecoration(int size) {
        return new CustomItemDecoration(DensityUtils.dip2px(Erp3Application.getInstance(), size));
    }

    /**
     * index is the position captured when the listener was bound, not a fresh lookup.
     */
    private void updateFocus(StockInGoodsInfo stockInGoods, int index, boolean hasFocus) {
        if (hasFocus && !stockInGoods.isHasFocus()) {
            for (int i = 0; i < getStateValue().getStockInGoodsList().size(); i++) {
                getStateValue().getStockInGoodsList().get(i).setHasFocus(index == i);
            }
            getStateValue().reFreshList();
        }
    }

    /**
     * Same handling as updateItemNumFromInput; this variant is the one bound by refreshListeners.
     */
    private void updateItemNum(StockInGoodsInfo stockInGoodsInfo, String text) {
        if (text.length() > 1 && text.startsWith("0")) {
            stockInGoodsInfo.setNum(NumberParser.parseInt(text.substring(1)));
            stockInGoodsInfo.controller.setText(text.substring(1));
            stockInGoodsInfo.controller.updateSelection();
            recalcTotals();
        } else {
            stockInGoodsInfo.setNum(NumberParser.parseInt(text));
            stockInGoodsInfo.controller.updateSelection();
            recalcTotals();
        }
    }

    /**
     * Handles clicks inside a row; clicks on an out-of-range position or a null view are ignored.
     */
    public void onViewClick(View v, int position) {
        if (v == null) {
            return;
        }
        if (getStateValue().getStockInGoodsList().size() > position) {
            List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
            StockInGoodsInfo goods = goodsList.get(position);
            switch (v.getId()) {
                case R.id.edt_product_date:
                    showDatePicker(position, goods, true);
                    break;

                case R.id.edt_expire_date:
                    showDatePicker(position, goods, false);
                    break;

                case R.id.ctl_num:
                    // Writes num plus unitRatio, cut to an int, into the quantity field; for
                    // example, num 3 with unitRatio 2.5 shows "5". The row's num is not set here
                    // directly.
                    goods.controller.setText(String.valueOf(goods.getNum() + (int) goods.getUnitRatio()));
                    break;

                case R.id.btn_copy:
                case R.id.btn_copy2:
                    duplicateItem(position, goodsList, goods);
                    break;

                case R.id.edt_batch_no:
                    openBatchEntry(position, goods);
                    break;

                case R.id.btn_delete:
                    // Deletes at once without a confirmation, unlike onGoodsItemIndexClick.
                    goodsList.remove(goods);
                    refreshListeners();
                    break;
            }
        }
    }

    /**
     * The batch dialog is opened for this row's spec, and the choice is applied in
     * onBatchSelected.
     */
    private void openBatchEntry(int position, StockInGoodsInfo goods) {
        BatchEntryDialog dialog = new BatchEntryDialog();
        dialog.showBatchEntry(goods.getSpecId())
                .done(bundle -> onBatchSelected(goods, position, bundle));
    }


    /**
     * A null bundle means the dialog was cancelled. Only this row is redrawn, because the list
     * shape is unchanged.
     */
    private void onBatchSelected(StockInGoodsInfo goods, int position, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int batchFirm = bundle.getInt("batch_id");
        String batchNo = bundle.getString("batch_no");
        goods.setBatchId(batchFirm);
        goods.setBatchNo(batchNo);
        getStateValue().refreshController.refreshItem2(position);

    }

    /**
     * Inserts an empty copy directly after the source row so the two stay adjacent and form one
     * group for isSelectedGoods and isExpandItem. Quantity, boxes, unique numbers, dates and batch
     * are reset, so only the goods identity and position are copied.
     */
    private void duplicateItem(int position, List<StockInGoodsInfo> goodsList, StockInGoodsInfo goods) {
        StockInGoodsInfo newGoods = new StockInGoodsInfo();
        ObjectConverter.copyProperties(goods, newGoods);
        newGoods.setNum(0);
        newGoods.setGoodsPackNoMap(new HashMap<>());
        newGoods.setUniqueNoSet(new HashSet<>());
        newGoods.setExpireDate("0000-00-00");
        newGoods.setProduceDate("0000-00-00");
        newGoods.setBatchNo("");
        newGoods.setBatchId(0);
        goodsList.add(position + 1, newGoods);
        onItemAdded(newGoods, position + 1, true);
    }

    /**
     * Opens a remark editor prefilled with the row's current remark; the result is applied in
     * onRemarkResult.
     */
    public void onGoodsItemClick(int position) {
        new EditDialog()
                .show(false, ResourceUtils.getString(R.string.remark),
                        "", ResourceUtils.getString(R.string.confirm),
                        ResourceUtils.getString(R.string.cancel),
                        getStateValue().getStockInGoodsList().get(position).getRemark())
                .done(bundle -> onRemarkResult(position, bundle));
    }

    /**
     * The bounds check covers the list having shrunk while the dialog was open.
     */
    private void onRemarkResult(int position, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String remark = bundle.getString("text");
            if (getStateValue().getStockInGoodsList().size() > position) {
                getStateValue().getStockInGoodsList().get(position).setRemark(remark);
                getStateValue().refreshController.refreshItem2(position);
            }
        }
    }

    /**
     * Opens the date chooser at the row's current produce or expire date, depending on which field
     * was tapped.
     */
    private void showDatePicker(int position, StockInGoodsInfo stockInGoodsInfo, boolean isProduced) {
        DateChooserDialog pd = new DateChooserDialog(mFragment.getActivity(),
                isProduced ? stockInGoodsInfo.getProduceDate() : stockInGoodsInfo.getExpireDate());
        pd.show3();
        pd.setDateListener(date -> applyDate(stockInGoodsInfo, isProduced, position, date));
    }

    private void applyDate(StockInGoodsInfo stockInGoodsInfo, boolean isProduced, int position, String date) {
        // Turns the chooser's "YYYY年M月D日" text into "YYYY-M-D" by replacing 年 and 月 with '-' and
        // removing 日.
        date = date.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int validityDays = stockInGoodsInfo.getValidityDays();
        // Setting either date also recomputes the other one from the row's validity days and
        // validity type, so the two dates always stay consistent.
        if (isProduced) {
            stockInGoodsInfo.setProduceDate(date);
            stockInGoodsInfo.setExpireDate(DateShiftUtil.shiftDate(date, validityDays, stockInGoodsInfo.getValidityType(), true));
        } else {
            stockInGoodsInfo.setExpireDate(date);
            stockInGoodsInfo.setProduceDate(DateShiftUtil.shiftDate(date, validityDays, stockInGoodsInfo.getValidityType(), false));
        }
        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * These three helpers are the same: each focuses the row's field and asks the scroll
     * controller to bring that row into view.
     */
    private void scrollAndFocusAt(int position) {
        getStateValue().getStockInGoodsList().get(position).controller.requestFocus();
        getStateValue().scrollController.notifySelected(position);
    }

    private void scrollAndFocus(int index) {
        getStateValue().getStockInGoodsList().get(index).controller.requestFocus();
        getStateValue().scrollController.notifySelected(index);
    }

    private void scrollAndFocusIndex(int index) {
        getStateValue().getStockInGoodsList().get(index).controller.requestFocus();
        getStateValue().scrollController.notifySelected(index);
    }

    /**
     * A dismissed dialog (null bundle) submits nothing; the "ensure" choice submits with isBlock
     * false, and any other choice submits with isBlock true.
     */
    private void onConfirmResult(Bundle bundle) {
        if (bundle == null) return;
        if (bundle.getBoolean("ensure")) {
            submitOrder(false);
        } else {
            submitOrder(true);
        }
    }

    /**
     * True when the row has an adjacent neighbour, before or after it, with the same spec and
     * position, meaning the row belongs to a group of two or more.
     */
    public boolean isExpandItem(int position) {
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
        if (goodsList.size() > position) {
            int specId = goodsList.get(position).getSpecId();
            int positionId = goodsList.get(position).getPositionId();
            if (position + 1 < goodsList.size()
                    && goodsList.get(position + 1).getSpecId() == specId
                    && goodsList.get(position + 1).getPositionId() == positionId) {
                return true;
            }
            if (position - 1 >= 0 && goodsList.get(position - 1).getSpecId() == specId &&
                    goodsList.get(position - 1).getPositionId() == positionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The kind count counts runs of equal spec ids in list order, not distinct ids, and the sum
     * adds every row's num. For example, specs [5,5,7,5] with nums [1,2,3,4] give 3 kinds and a
     * sum of 10; an empty list gives 0 and 0.
     */
    private void recalcTotals() {
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
        int goodsCount = 0;
        int goodsSum = 0;

        for (int i = 0; i < goodsList.size(); i++) {
            if (i == 0) {
                goodsCount = 1;
                goodsSum = goodsList.get(i).getNum();
            } else {
                if (goodsList.get(i).getSpecId() != goodsList.get(i - 1).getSpecId()) {
                    goodsCount += 1;
                }
                goodsSum += goodsList.get(i).getNum();
            }
        }
        getStateValue().setGoodsKindCount(goodsCount);
        getStateValue().setSumCount(goodsSum);
    }

    private void submitOrder(boolean isBlock) {
        // 构建goods_detail数据
        List<Map<String, Object>> goodsDetails = buildSubmitItems();

        Map<String, Object> orderInfo = new HashMap<>();
        orderInfo.put("warehouse_id", getStateValue().getWarehouseId());
        // The remaining fields come straight from the order-level state.
        orderInfo.put("mask", 1);
        orderInfo.put("remark", getStateValue().getOrderRemark());
        orderInfo.put("reason_id", getStateValue().getReasonId());
        orderInfo.put("logistics_id", getStateValue().getLogisticId());
        orderInfo.put("logistics_no", getStateValue().getLogisticOrderNo());
        // True when at least one row holds box codes.
        boolean hasFence = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(s -> s.getGoodsPackNoMap() != null && s.getGoodsPackNoMap().size() != 0)
                .count() != 0;

        // On the non-blocking path, an order with box rows only shows a message dialog and sends
        // nothing; the blocking path sends the order along with the box details.
        if (!isBlock && hasFence) {
            new MessageDialog().show(ResourceUtils.getString(R.string.pcs_enter_single_goods_bar_code),
                    ResourceUtils.getString(R.string.confirm), ResourceUtils.getString(R.string.cancel));

        } else {
            // The blocking path is sent as 2 and the other path as 1.
            int isPostPone = isBlock ? 2 : 1;

            List<BoxGoodsDetailDTO> boxDetails = buildBoxDetails();

            LoadingDialog.setLoading(true);
            // Sends the goods rows, the selected zone, the box rows and the current requestUuid;
            // the loading indicator turned on above is turned off in either result handler.
            erpApi.stockIn().submitOtherStockInOrder(orderInfo, goodsDetails,
                    getStateValue().getZoneSelectId(), boxDetails, isPostPone,
                    requestUuid)
                    .done(result -> onSubmitSuccess(result))
                    .fail(error -> onSubmitFail(error));
        }
    }

    private void onSubmitSuccess(Void result) {
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_submit_order_success));
        // The clear is posted to the main looper, so the recalcTotals call further down runs
        // before it; the call inside the posted block is the one that brings the totals to zero.
        new Handler(Looper.getMainLooper()).post(() -> {
            clearStockInList();
            recalcTotals();
        });
        LoadingDialog.setLoading(false);
        // A new id is made only after success, so the next order is not mistaken for a resend of
        // this one.
        requestUuid = UUID.randomUUID().toString();
        DCDBHelper.getInstants(app, app).addOp("667");
        recalcTotals();

        String remark = getStateValue().getOrderRemark();
        saveRemarkHistory(remark);
    }

    /**
     * Only the duplicate-submit detail is treated as success, and it goes through the same steps
     * as onSubmitSuccess except that the list is cleared directly. Any other failure changes
     * nothing here.
     */
    private void onSubmitFail(RequestError error) {
        if (error.getDetail().equals("重复提交")) {
            // 重复提交,等同于上传成功
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_submit_order_success));

            getStateValue().getStockInGoodsList().clear();
            getStateValue().reFreshList();
            LoadingDialog.setLoading(false);
            requestUuid = UUID.randomUUID().toString();
            DCDBHelper.getInstants(app, app).addOp("667");
            recalcTotals();
            String remark = getStateValue().getOrderRemark();
            saveRemarkHistory(remark);
        }
    }

    /**
     * Keeps the six most recent trimmed remarks, newest first, as a JSON array in preferences. A
     * missing or malformed stored value starts from an empty list.
     */
    protected void saveRemarkHistory(String remark) {
        if (remark != null && !TextUtils.isEmpty(remark.trim())) {
            String trimmedRemark = remark.trim();
            String tmpRemarkHistory = PreferenceStore.getInstance().getString("quick_other_stock_in_remark");
            if (TextUtils.isEmpty(tmpRemarkHistory) || !tmpRemarkHistory.startsWith("[") || !tmpRemarkHistory.endsWith("]")) {
                tmpRemarkHistory = "[]";
            }
            List<String> tmpHistoryRemarkList;
            try {
                tmpHistoryRemarkList = JSON.parseArray(tmpRemarkHistory, String.class);
                if (tmpHistoryRemarkList == null) {
                    tmpHistoryRemarkList = new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
                tmpHistoryRemarkList = new ArrayList<>();
            }
            // A remark that is already stored once is moved to the front, not added a second time.
            if (StreamSupport.stream(tmpHistoryRemarkList).filter(trimmedRemark::equals).count() == 1) {
                tmpHistoryRemarkList.remove(trimmedRemark);
            }
            tmpHistoryRemarkList.add(0, trimmedRemark);
            // The list held at most six before the add, so removing the one at index 6 brings it
            // back to six. For example, [a,b,c,d,e,f] plus g becomes [g,a,b,c,d,e].
            if (tmpHistoryRemarkList.size() > 6) {
                tmpHistoryRemarkList.remove(6);
            }
            PreferenceStore.getInstance().put("quick_other_stock_in_remark", JSON.toJSONString(tmpHistoryRemarkList));
        } else {
            return;
        }
    }

    /**
     * One map per row, in list order. Of the two dates, only the expire date is sent, and defect
     * is always 0.
     */
    private List<Map<String, Object>> buildSubmitItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        List<StockInGoodsInfo> goodsList = getStateValue().getStockInGoodsList();
        for (int i = 0; i < goodsList.size(); i++) {
            StockInGoodsInfo item = goodsList.get(i);
            StockInGoodsInfo stockInGoodsInfo = getStateValue().getStockInGoodsList().get(i);
            Map<String, Object> goods = new HashMap<>();
            goods.put("spec_id", item.getSpecId());
            goods.put("defect", 0);
            goods.put("num", item.getNum());
            goods.put("position_id", item.getPositionId());
            goods.put("expire_date", item.getExpireDate());
            goods.put("batch_id", item.getBatchId());
            goods.put("remark", item.getRemark());
            items.add(goods);
        }
        return items;
    }

    /**
     * One entry per box code per row, with the row's spec and the box's stored quantity; rows with
     * a null or empty pack map add nothing.
     */
    private List<BoxGoodsDetailDTO> buildBoxDetails() {
        List<BoxGoodsDetailDTO> boxs = new ArrayList<>();
        for (StockInGoodsInfo goods : getStateValue().getStockInGoodsList()) {
            if (goods.getGoodsPackNoMap() == null || goods.getGoodsPackNoMap().size() == 0) {
                continue;
            }
            for (Map.Entry<String, Integer> entry : goods.getGoodsPackNoMap().entrySet()) {
                BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                boxGoodsDetailDTO.setSpecId(goods.getSpecId());
                boxGoodsDetailDTO.setPackNo(entry.getKey());
                boxGoodsDetailDTO.setNum(entry.getValue());
                boxs.add(boxGoodsDetailDTO);
            }
        }
        return boxs;
    }

    /**
     * A blank text or a cancelled dialog does nothing. Mode 0 treats the text as a scan, mode 1
     * searches goods by barcode, and mode 2 searches by spec number.
     */
    private void onEditResult(final int type, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            final String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                switch (type) {
                    case 0:
                        // 条形码
                        onDispatchBarcode(text);
                        break;

                    case 1:
                        // 商品条码
                        searchGoodsByBarcode(text);
                        break;

                    case 2:
                        // 规格码
                        searchGoodsBySpecNo(text);
                        break;
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity. The defaults match mode 0, so an unknown
     * mode gets the barcode labels.
     */
    private void showEditDialog(final int type) {
        if (mFragment.getActivity() == null) {
            return;
        }

        String hint = ResourceUtils.getString(R.string.hint_input_barcode);
        String title = ResourceUtils.getString(R.string.barcode);

        switch (type) {
            case 0:
                hint = ResourceUtils.getString(R.string.hint_input_barcode);
                title = ResourceUtils.getString(R.string.barcode);
                break;

            case 1:
                hint = ResourceUtils.getString(R.string.hint_input_sn_no);
                title = ResourceUtils.getString(R.string.input_sn_no);
                break;

            case 2:
                hint = ResourceUtils.getString(R.string.hint_input_spec_no);
                title = ResourceUtils.getString(R.string.input_spec_no);
                break;
        }

        new EditDialog()
                .show(false, hint, title, ResourceUtils.getString(R.string.confirm),
                        ResourceUtils.getString(R.string.cancel))
                .done(bundle -> onEditResult(type, bundle));
    }

    /**
     * The loading indicator is turned off in onBarcodeGoodsLoaded.
     */
    private void searchGoodsByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("665");
        erpApi.goods().searchByBarcode(barcode)
                .done(goodsList -> onBarcodeGoodsLoaded(goodsList));
    }

    /**
     * The text is sent as spec_no, together with fixed defect and sort_pattern values.
     */
    private void searchGoodsBySpecNo(String barcode) {
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("665");

        Map<String, Object> params = new HashMap<>();
        params.put("spec_no", barcode);
        params.put("defect", false);
        params.put("sort_pattern", 0);

        erpApi.spec().searchGoodsBySpecNo(params)
                .done(goodsList -> onSpecGoodsLoaded(goodsList));
    }

    /**
     * A single result is fed back through onDispatchBarcode with its barcode, so it takes the
     * normal local-match or position-lookup path; several results ask the user to pick one first.
     */
    private void onBarcodeGoodsLoaded(List<GoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.not_found_barcode_info));
            return;
        }
        if (goodsList.size() == 1) {
            onDispatchBarcode(goodsList.get(0).getBarcode());
            return;
        }
        showMultiGoodsSelect(goodsList);
    }

    /**
     * Handles spec-number search results exactly like onBarcodeGoodsLoaded.
     */
    private void onSpecGoodsLoaded(List<GoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.not_found_barcode_info));
            return;
        }
        if (goodsList.size() == 1) {
            onDispatchBarcode(goodsList.get(0).getBarcode());
            return;
        }
        showMultiGoodsSelect(goodsList);

    }

    /**
     * Reads the display mask straight from settings here, rather than from state as onGoodsQueried
     * does.
     */
    private void showMultiGoodsSelect(List<GoodsInfo> goodsList) {
        int goodsShowMask = app.getInt("goods_info", 18);
        MultipleGoodsSelectDialog goodsSelectDialog = new MultipleGoodsSelectDialog();
        goodsSelectDialog.show(goodsList, goodsShowMask)
                .done(this::onMultiGoodsPicked);
    }

    /**
     * The picked goods is read from the bundle's "goods" entry and its barcode is fed back through
     * onDispatchBarcode.
     */
    private void onMultiGoodsPicked(Bundle bundle) {
        GoodsInfo info = (GoodsInfo) bundle.getSerializable("goods");
        String barcode = info.getBarcode();
        onDispatchBarcode(barcode);
    }
}
