/*
 * Holds the state of a quick stock-out screen: warehouse, reason, remark and logistics values read
 * from the launch bundle, display switches read from application settings, and the goods being
 * shipped out. Goods are kept newest-first. addGoodsList inserts at the head and rebuilds one
 * EditTextController per row, so after each rebuild controller i edits goods item i. Quantity
 * edits flow back through listeners that cap the value at stock, update the item and recompute the
 * bound total. Unit-count edits convert auxiliary units into a base quantity and write it into
 * that row's controller.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor;

import android.app.Dialog;
import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class NewQuickStockOutState extends BaseState {

    /**
     * One quantity editor per goods row, rebuilt by refreshController, so its indexes match
     * mGoodsList.
     */
    private final List<EditTextController> mNumControllers = new ArrayList<>();
    /**
     * This class only exposes the set through its getter and never reads or fills it itself.
     */
    private final Set<String> mOneToOneBarcodeSet = new HashSet<>();

    public PositionInfo getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(PositionInfo mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    private PositionInfo mCurrentPosition;

    public List<TransferGoodsInfo> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<TransferGoodsInfo> mGoodsList) {
        this.mGoodsList = mGoodsList;
    }

    /**
     * Index 0 is the most recently added item, the one flagged as current.
     */
    private List<TransferGoodsInfo> mGoodsList = new ArrayList<>();

    /**
     * Field mask passed to GoodsInfoUtils.getInfo when building a goods label; it is loaded from
     * the "goods_info" setting, which defaults to 18.
     */
    protected int mGoodsMask;
    private String mRequestId;
    private boolean mScannedPosition;
    private boolean mShowPositionAvailable;
    private boolean mShowAssistNum;
    private boolean mShowBatch;
    private boolean mShowExpireDate;
    private boolean mShowGoodsImg;

    private List<Scaffold.MenuItem> mMenuItemList;

    @Override
    protected void initState(Bundle bundle) {
        // Without a bundle the page is popped and every field keeps its default, so the menu list
        // and request id stay null.
        if (bundle == null) {
            RouteUtils.pop();
            return;
        }
        // Missing keys fall back to 0, false or null, depending on the getter used.
        stockoutWarehouseId = bundle.getShort("warehouse_id");
        reasonId = bundle.getInt("stockout_reason", 0);
        remark = bundle.getString("order_remark");
        isQueryDefective = bundle.getBoolean("defective", false);
        logisticOrderNo = bundle.getString("logistic_order_no");
        logisticId = bundle.getInt("logistic_id");

        mMenuItemList = new ArrayList<>();
        // Ids 1 to 5 identify the menu actions. Only the fifth item passes the extra true argument
        // to the MenuItem constructor.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.scan_manual)));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.merge)));
        mMenuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString2(R.string.opt_merge_theory)));
        mMenuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(R.string.stockout_list)));
        mMenuItemList.add(new Scaffold.MenuItem(5, ResourceUtils.getString2(R.string.rollback), true));

        // A new random id is made on each initState, so each opening of the screen gets its own
        // request id.
        mRequestId = UUID.randomUUID().toString();
        refreshGoodsMask();
    }

    public void refresh() {

    }

    /**
     * Re-reads every display switch, so it can be called again after the settings change. Image
     * display defaults to on; the other switches default to off.
     */
    public void refreshGoodsMask() {
        Erp3Application application =  Erp3Application.getInstance();
        mShowAssistNum = application.getBoolean("use_assist_unit", false);
        mGoodsMask = application.getInt("goods_info", 18);
        mShowBatch = application.getBoolean("batch_key", false);
        mShowExpireDate = application.getBoolean("expire_key", false);
        mShowGoodsImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowPositionAvailable = Erp3Application.getInstance().getBoolean("goods_f_position_available_num", false);
    }

    // 出库仓库
    private short stockoutWarehouseId;
    // 出库原因
    private int reasonId;
    // 出库备注
    private String remark;
    // 只查残次品
    private boolean isQueryDefective;

    // 物流单号
    private String logisticOrderNo;
    // 物流id
    private int logisticId;

    public int getLogisticId() {
        return logisticId;
    }

    public void setLogisticId(int logisticId) {
        this.logisticId = logisticId;
    }

    public String getLogisticOrderNo() {
        return logisticOrderNo;
    }

    public void setLogisticOrderNo(String logisticOrderNo) {
        this.logisticOrderNo = logisticOrderNo;
    }


    public String getRemark() {
        return remark;
    }

    public int getReasonId() {
        return reasonId;
    }

    public boolean isQueryDefective() {
        return isQueryDefective;
    }

    public short getStockoutWarehouseId() {
        return stockoutWarehouseId;
    }

    public Dialog getMarkLackDialog() {
        return mMarkLackDialog;
    }

    public void setMarkLackDialog(Dialog mMarkLackDialog) {
        this.mMarkLackDialog = mMarkLackDialog;
    }

    public Dialog mMarkLackDialog;

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public void setGoodsMask(int mGoodsMask) {
        this.mGoodsMask = mGoodsMask;
    }

    /**
     * The index must be valid for the current goods list, otherwise get throws.
     */
    public String getGoodsName(int index) {
        return GoodsInfoUtils.getInfo(mGoodsMask, getGoodsList().get(index));
    }

    public List<EditTextController> getNumControllerList() {
        return mNumControllers;
    }

    /**
     * Bound views read the total through this getter and refresh only when setGoodsListSum sends
     * its change notification.
     */
    @Bindable
    public int getGoodsListSum() {
        return goodsListSum;
    }

    public void setGoodsListSum(int goodsListSum) {
        this.goodsListSum = goodsListSum;
        notifyPropertyChanged(53);
    }

    private int goodsListSum;

    public ArrayList<Integer> getOnlySpecIdList() {
        return onlySpecIdList;
    }

    private ArrayList<Integer> onlySpecIdList = new ArrayList<>();

    /**
     * Keeps each spec id once and re-sorts ascending after every call. For example, a list of [3,
     * 9] plus an item with spec 5 becomes [3, 5, 9], while adding spec 9 again leaves it
     * unchanged.
     */
    public void distinctSpecId(TransferGoodsInfo transferGoodsInfo) {
        boolean isContain = false;
        for (Integer getOnlySpecId : onlySpecIdList) {
            if (transferGoodsInfo.getSpecId() == getOnlySpecId) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            onlySpecIdList.add(transferGoodsInfo.getSpecId());
        }
        Collections.sort(onlySpecIdList, (source, target) -> source - target);
    }

    /**
     * An empty or null expire date is shown as "0000-00-00". For example, produce "2020-01-01"
     * with no expire date gives "2020-01-01 - 0000-00-00".
     */
    public String expireDateInfo(TransferGoodsInfo goods) {
        if (StringUtils.isEmpty(goods.getExpireDate())) {
            return goods.getProduceDate() + " - " + "0000-00-00";
        } else {
            return goods.getProduceDate() + " - " + goods.getExpireDate();
        }
    }

    @Bindable
    public boolean isScanPosition() {
        return scanPosition;
    }

    /**
     * Notifies data binding so views bound to isScanPosition update.
     */
    public void setScanPosition(boolean scanPosition) {
        this.scanPosition = scanPosition;
        notifyPropertyChanged(108);
    }

    /**
     * Resets the unit count and pushes "0" into the unit field.
     */
    public void onUnitNumClear(TransferGoodsInfo info) {
        info.setUnitCount(0);
        info.unitFocusNode.notifyError("0");
    }

    /**
     * Only the unit field text is set to "0"; the item's numbers are left as they are.
     */
    public void onGoodsNumClear(TransferGoodsInfo info) {
        info.unitFocusNode.notifyError("0");
    }

    /**
     * Starts true, so position scanning is on until a caller turns it off.
     */
    private boolean scanPosition = true;

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String mRequestId) {
        this.mRequestId = mRequestId;
    }

    public boolean isScannedPosition() {
        return mScannedPosition;
    }

    public void setScannedPosition(boolean mScannedPosition) {
        this.mScannedPosition = mScannedPosition;
    }

    public boolean isShowPositionAvailable() {
        return mShowPositionAvailable;
    }

    public boolean isShowAssistNum() {
        return mShowAssistNum;
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public void setShowBatch(boolean mShowBatch) {
        this.mShowBatch = mShowBatch;
    }

    public boolean isShowExpireDate() {
        return mShowExpireDate;
    }

    public void setShowExpireDate(boolean mShowExpireDate) {
        this.mShowExpireDate = mShowExpireDate;
    }

    public boolean isShowGoodsImg() {
        return mShowGoodsImg;
    }

    /**
     * Updates the total without notifying bound views. Spec ids are also collected here, and the
     * list only grows, because nothing removes entries for rows that are gone.
     */
    public void refreshGoodsListSum() {
        goodsListSum = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            goodsListSum += mGoodsList.get(i).getNum();
            distinctSpecId(mGoodsList.get(i));
        }
    }

    /**
     * Same sum as refreshGoodsListSum, but it goes through the setter so bound views are told of
     * the new total.
     */
    public void resizeGoodsListSum() {
        goodsListSum = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            goodsListSum += mGoodsList.get(i).getNum();
        }
        setGoodsListSum(goodsListSum);
    }

    /**
     * Drops every old controller, then creates one per row seeded with the item's quantity, and
     * wires its listener and the row's unit-field listener.
     */
    public void refreshController() {
        mNumControllers.clear();
        for (int i = 0; i < mGoodsList.size(); i++) {
            TransferGoodsInfo goodsInfo = mGoodsList.get(i);
            EditTextController controller = new EditTextController();
            controller.setText(String.valueOf(mGoodsList.get(i).getNum()));
            mNumControllers.add(controller);
            // The lambda captures its own controller, so indexOf finds the row's position at the
            // time of each edit.
            controller.setTextListener(text -> applyGoodsNumInput(controller, text));
            goodsInfo.unitFocusNode.setTextListener(text -> applyUnitNumInput(goodsInfo, text));
        }

        // Focus goes to the last row; addGoodsList then moves it to row 0.
        if (mNumControllers.size() >= 1) {
            mNumControllers.get(mNumControllers.size() - 1).requestFocus();
        }
    }

    private void applyGoodsNumInput(EditTextController controller, String input) {
        // Drops one leading zero and stops. For example, "05" is rewritten to "5" with the cursor
        // updated, and that text is not parsed in this call.
        if (input.length() > 1 && input.startsWith("0")) {
            int index3 = mNumControllers.indexOf(controller);
            mNumControllers.get(index3).setText(input.substring(1));
            mNumControllers.get(index3).updateSelection();
            return;
        }

        int index2 = mNumControllers.indexOf(controller);
        // Input above the row's stock is refused with a toast and replaced by the stock value. For
        // example, with stock 10, typing "12" resets the text to "10" and leaves the item's num
        // unchanged.
        if (NumberParser.parseInt(controller.getText()) > mGoodsList.get(index2).getStockNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.weight_adjust_less_stock));
            controller.setText(String.valueOf(mGoodsList.get(index2).getStockNum()));
        } else {
            // An accepted value is stored on the item, and the total is recomputed and pushed to
            // bound views.
            mGoodsList.get(index2).setNum(NumberParser.parseInt(controller.getText()));
            resizeGoodsListSum();
        }
    }

    private void applyUnitNumInput(TransferGoodsInfo info, final String input) {
        // As with goods quantities, a single leading zero is removed, and the cursor is placed at
        // the end of the new text.
        if (input.length() > 1 && input.startsWith("0")) {
            info.unitFocusNode.notifyError(input.substring(1));
            info.unitFocusNode.setIndex(info.unitFocusNode.getText().length());
        } else {
            // assist is the base quantity that the old unit count stood for. It counts as 0 when
            // it exceeds the current num, so the subtraction below cannot go past the old
            // quantity.
            double assist = 1 * info.getUnitCount() * info.getUnitRatio();
            if (assist > info.getNum()) {
                assist = 0;
            }

            info.setUnitCount(NumberParser.parseInt(input));
            // The new quantity is num + new units × ratio − old units × ratio. For example, num 7,
            // ratio 6, old count 1 and input "2" gives 7 + 12 − 6 = 13.
            double assist2 = 1 * NumberParser.parseInt(input) * info.getUnitRatio();
            int index1 = mGoodsList.indexOf(info);
            // The write is skipped when the controller list is not longer than the item's
            // position.
            if (mNumControllers.size() > index1) {

                mNumControllers.get(index1).setText(String.valueOf((int) ((1 * info.getNum()) + assist2 - assist)));
            }
        }
    }

    /**
     * Reversing, appending and reversing again puts the new item first. For example, [A, B]
     * becomes [B, A], then [B, A, C], then [C, A, B]. Every other item loses the current flag
     * before the new one is added.
     */
    public void addGoodsList(TransferGoodsInfo transferGoodsInfo) {
        Collections.reverse(getGoodsList());
        for (int j = 0; j < getGoodsList().size(); j++) {
            getGoodsList().get(j).setCurrent(false);
        }
        transferGoodsInfo.setCurrent(true);
        getGoodsList().add(transferGoodsInfo);
        Collections.reverse(getGoodsList());
        setGoodsList(getGoodsList());
        // The controllers must be rebuilt after the insert, because every row has shifted down by
        // one.
        refreshController();
        refreshGoodsListSum();
        // Row 0 now holds the new item, so its editor gets the new item's quantity and the focus.
        getNumControllerList().get(0).setText(String.valueOf(transferGoodsInfo.getNum()));
        getNumControllerList().get(0).requestFocus();
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public Set<String> getOneToOneBarcodeSet() {
        return mOneToOneBarcodeSet;
    }
}
