/*
 * Lets the user set how many units of one goods spec to pick, by typing or by scanning barcodes,
 * and returns the total to the caller. The total is split into pickedNum, which is already
 * committed, and the number shown in numEdit, which is still pending. currentBarcode names the
 * serial number that owns the pending amount, and packMap records each committed serial with its
 * quantity. Scans flow through onScanResult and selectScannedGoods into applyScan, which checks
 * duplicates and limits before adding; onNumChanged redraws the scanned and remaining counts after
 * every text change. confirm commits the pending amount through tryPick, which may ask for
 * confirmation first, and returns spec_id, num and pack_map.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.fragment_num_dialog)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsNumDialogActivity extends BaseActivity {

    @App
    Erp3Application app;
    @ViewById(R.id.info_view)
    TextView goodsInfoView;
    @ViewById(R.id.num_edit)
    AutoHideXClearEditView numEdit;
    @ViewById(R.id.layout_alert)
    LinearLayout alertLayout;
    @ViewById(R.id.tv_scan_count)
    TextView scanCountView;
    @ViewById(R.id.tv_remain_count)
    TextView remainView;
    @ViewById(R.id.tv_hint)
    TextView hintView;

    @Extra
    public short warehouseId;
    /**
     * Must not be null: initViews and every check read its expected, available and stock counts.
     */
    @Extra
    public GoodsStockNumInfo stockInfo;
    @Extra
    public String currentBarcode;
    @Extra
    public int goodsShowMask;
    /**
     * Serial numbers already used; a scan that matches one is rejected as a duplicate.
     */
    @Extra
    public HashSet<String> existingBarcodes;
    /**
     * Maps each serial number to the quantity committed under it and is returned as pack_map. If
     * the map is non-empty at start, the field cannot be typed into.
     */
    @Extra
    public HashMap<String, Integer> packMap;
    /**
     * Serials to treat as already scanned. The duplicate checks read this map; nothing here writes
     * to it.
     */
    @Extra
    public HashMap<String, Integer> scannedPackMap;
    @Extra
    public String unitName;
    @Extra
    public boolean allowZero = false;
    @Extra
    public Boolean fillNumber = true;
    @Extra
    public Boolean needConfirm = false;
    @Extra
    public Boolean pickConfirmed = false;
    /**
     * When set, the alert stays visible at start, and the scan that finds scanCount equal to 2
     * clears the pre-filled number.
     */
    @Extra
    public Boolean firstScanPending = false;
    @Extra
    public boolean readOnly;
    @Extra
    public String callerTag = "";

    /**
     * Incremented once per text change in onNumChanged, not once per scan.
     */
    int scanCount = 0;
    /**
     * Committed total, not counting the number still shown in numEdit.
     */
    protected int pickedNum = 0;

    @AfterViews
    public void initViews() {
        DialogUtils2.setWindowWidthRatio(this, 0.9);
        // 用于显示错误信息
        if (StringUtils.isEmpty(unitName)) {
            unitName = getString(R.string.unit_item);
        }

        goodsInfoView.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                stockInfo.getGoodsName(),
                stockInfo.getShortName(),
                stockInfo.getGoodsNo(),
                stockInfo.getSpecNo(),
                stockInfo.getSpecName(),
                stockInfo.getSpecCode(),
                stockInfo.getBarcode()));

        if (packMap == null) {
            packMap = new HashMap<>();
        }
        if (scannedPackMap == null)
            scannedPackMap = new HashMap<>();

        // The pre-filled pick quantity. When it already equals the expected amount and no first
        // scan is pending, the alert is hidden.
        final int defaultNum = stockInfo.getNum();

        // 默认显示待拣数量
        if (fillNumber) {
            setNumText(String.valueOf(defaultNum));
        } else {
            setNumText("");
        }
        if (stockInfo.getExpect() == defaultNum && !firstScanPending) {
            alertLayout.setVisibility(View.GONE);
        }

        // The availability figures are hidden when the item ignores available stock or when the
        // caller tag matches.
        if (stockInfo.isIgnoreAvailable() || "PreSupplymentDownShelveFragment".equals(callerTag)) {
            findViewById(R.id.tv_available).setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            remainView.setVisibility(View.GONE);
        }

        // 已有扫描的序列号时不允许手动输入数量
        if (packMap != null && !packMap.isEmpty()) {
            alertLayout.setVisibility(View.GONE);
            numEdit.setInputType(InputType.TYPE_NULL);
        }

        bindKeyListener();
        numEdit.selectAll();

        // Read-only mode disables the field and removes its compound drawables.
        if (readOnly) {
            numEdit.setEnabled(false);
            numEdit.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 更新得到的拣货数量
     */
    @AfterTextChange(R.id.num_edit)
    public void onNumChanged() {
        scanCount++;
        int inputNum = NumberUtils2.parseInt(numEdit.getText());
        // An input of 0 turns typing back on and replaces the serial map stored on stockInfo with
        // an empty one.
        if (inputNum == 0) {
            numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            stockInfo.setSpecPackNoSetMap(new HashMap<>());
        }
        // The shown total joins the committed and pending amounts. Example: expect 5, pickedNum 2
        // and input 4 give currentNum 6 and remain -1, shown in red as 1 over with the overflow
        // hint. A remain of 0 shows the total and the ok text in green.
        int currentNum = pickedNum + inputNum;
        int remain = stockInfo.getExpect() - currentNum;

        // The alert is only ever shown here, never hidden: it appears once something is committed
        // or when the remaining count is not zero.
        if (pickedNum > 0 || (!stockInfo.isIgnoreAvailable() && remain != 0)) {
            alertLayout.setVisibility(View.VISIBLE);
        }

        CharSequence remainHtml, scanHtml;
        if (remain < 0) {
            scanHtml = String.valueOf(currentNum);
            remainHtml = Html.fromHtml("<font color=\"#ff0000\">" + (-remain) + "</font>");
            hintView.setText(Html.fromHtml("<font color=\"#ff0000\">" + getString(R.string.hint_remaining_overflow) + "</font>"));
        } else if (remain > 0) {
            scanHtml = String.valueOf(currentNum);
            remainHtml = String.valueOf(remain);
            hintView.setText(getString(R.string.text_still_remaining));
        } else {
            scanHtml = Html.fromHtml("<font color=\"#00aa00\">" + currentNum + "</font>");
            remainHtml = Html.fromHtml("<font color=\"#00aa00\">" + getString(R.string.num_ok) + "</font>");
            hintView.setText("");
        }

        scanCountView.setText(scanHtml);
        remainView.setText(remainHtml);
    }

    /**
     * 处理扫描结果
     *
     * @param barcode 条码
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void onScanResult(@Receiver.Extra("value") final String barcode) {
        // Scans are dropped while hasDialog() is true.
        if (hasDialog()) {
            return;
        }
        // The item's own barcode, compared ignoring case, adds mainContainNum units with no
        // serial. Any other barcode is looked up on the server and handled in the callback.
        if (barcode.equalsIgnoreCase(stockInfo.getBarcode())) {
            applyScan(stockInfo.getMainContainNum(), null);
        } else {
            getApiService().stock().querySmartGoods(warehouseId, barcode).done(
                    goods -> handleScanResults(barcode, goods));
        }
    }

    /**
     * A null or empty result list is dropped without any message.
     */
    private void handleScanResults(String barcode, List<SmartGoodsInfo> goods) {
        if (goods != null && goods.size() != 0) {
            selectScannedGoods(goods, barcode);
        }
    }

    void selectScannedGoods(List<SmartGoodsInfo> goods, String scannedBarcode) {
        // Only the first result with this item's spec id is used; if none matches, the user is
        // told the wrong goods were scanned.
        SmartGoodsInfo localGoods = StreamSupport.stream(goods)
                .filter(g -> matchesSpec(g))
                .findFirst()
                .orElse(null);
        if (localGoods == null) {
            // 请扫描正确的商品
            showAndSpeak(getString(R.string.scan_correct_goods));
            return;
        }
        // 获取扫描出的商品信息
        final byte scanType = localGoods.getScanType();
        final int num = localGoods.getContainNum();
        String barcode = null;
        // 商品序列号
        if (scanType == 1) {
            if (packMap.containsKey(scannedBarcode) || scannedPackMap.containsKey(scannedBarcode)) {
                // 条码已扫描过
                showAndSpeak(getString(R.string.hint_barcode_scanned));
                return;
            }
            barcode = scannedBarcode.toUpperCase();
        }
        applyScan(num, barcode);
    }

    private boolean matchesSpec(SmartGoodsInfo goods) {
        return goods.getSpecId() == stockInfo.getSpecId();
    }

    void setNumText(String numText) {
        numEdit.requestFocus();
        numEdit.setText(numText);
        // The cursor goes to the end of the text but no further than position 9; for example, a
        // 10-character text leaves it at 9.
        numEdit.setSelection(numText.length() <= 9 ? numText.length() : 9);
    }

    public void bindKeyListener() {
        numEdit.setOnKeyListener(this::onEnterKey);
    }

    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
        // While typing is blocked, every key is consumed here.
        if (numEdit.getInputType() == InputType.TYPE_NULL) {
            return true;
        }
        // Enter is always consumed, but only its key-down commits, and only when a serial owns the
        // pending amount. A positive number that passes tryPick is committed, and the field is
        // emptied for the next scan.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // 尝试添加
                if (StringUtils.isNotEmpty(currentBarcode)) {
                    int num = NumberUtils2.parseInt(numEdit.getText());
                    if (num > 0 && tryPick(num)) {
                        numEdit.setText("");
                    }
                }
            }
            // handled
            return true;
        }
        // pass
        return false;
    }

    /**
     * Clearing needConfirm before calling confirm again keeps tryPick from asking a second time.
     */
    private void onExpectConfirmed(Boolean confirmed) {
        if (confirmed) {
            needConfirm = false;
            confirm();
        }
    }

    /**
     * Setting stockNum to the confirmed sum makes the over-pick check in tryPick false on the
     * re-run, because sum is then not greater than stockNum.
     */
    private void onOverPickConfirmed(int num, Boolean confirmed) {
        if (confirmed) {
            needConfirm = false;
            stockInfo.setNum(num);
            stockInfo.setStockNum(num);
            confirm();
        }
    }

    /**
     * Hook called before the result is set; returning false keeps the dialog open. Here it always
     * returns true.
     */
    public boolean checkResult(Intent resultIntent) {
        return true;
    }

    /**
     * tryPick adds the pending number to pickedNum, so num carries the full total. A false return,
     * including one where a confirmation dialog was opened, leaves state unchanged, and that
     * dialog's callback calls confirm again.
     */
    @Click(R.id.btn_confirm)
    public void confirm() {
        // 校验准备提交的拣货数量
        if (!tryPick(NumberUtils2.parseInt(numEdit.getText()))) {
            return;
        }
        // 返回数据
        Intent result = new Intent();
        result.putExtra("spec_id", stockInfo.getSpecId());
        result.putExtra("num", pickedNum);
        result.putExtra("pack_map", packMap);

        if (!checkResult(result)) {
            return;
        }

        setResult(Activity.RESULT_OK, result);

        finish();
    }

    @Click(R.id.btn_cancel)
    public void cancel() {
        Intent result = new Intent();
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }

    @Click(R.id.value_claer_in)
    public void clearInput() {
        // Only this dialog's own picks are reset; scannedPackMap and existingBarcodes are kept.
        // Setting empty text runs onNumChanged again.
        pickedNum = 0;
        packMap.clear();
        currentBarcode = null;
        numEdit.requestFocus();
        numEdit.setText("");
    }

    /**
     * @param num     商品数量
     * @param barcode 条码
     */
    public void applyScan(int num, String barcode) {
        Log.e("--->", scanCount + "");
        // Runs only when scanCount is exactly 2. It discards the pre-filled number so this scan
        // starts from zero.
        if (firstScanPending && scanCount == 2) {
            firstScanPending = false;
            clearInput();
        }
        // 校验输入
        int lastNum = NumberUtils2.parseInt(numEdit.getText());

        // 校验扣减条码
        if (StringUtils.isNotEmpty(barcode)) {
            // A serial counts as a duplicate if it is already committed, if it is the pending
            // serial with a positive amount, or if the caller listed it.
            if (packMap.containsKey(barcode) || lastNum > 0 && StringUtils.equalsIgnoreCase(currentBarcode, barcode)) {
                // 条码已扫描过
                showAndSpeak(getString(R.string.hint_barcode_scanned));
                return;
            }
            if (existingBarcodes != null && existingBarcodes.contains(barcode) || scannedPackMap.containsKey(barcode)) {
                // 序列号重复
                showAndSpeak(getString(R.string.hint_barcode_scanned));
                return;
            }
        }

        // 计算拣货数量
        int sum = pickedNum + lastNum;

        // 不超过库存且不超过期望
        int nextNum = sum + num;
        if (!stockInfo.isIgnoreAvailable() && stockInfo.getAvailable() != Integer.MAX_VALUE) {
            if (nextNum > stockInfo.getExpect()) {
                showAndSpeak(getString(R.string.hint_amount_exceeded) + unitName);
                return;
            } else if (nextNum > stockInfo.getAvailable()) {
                showAvailableWarning();
                return;
            }
        }

        // With no serial involved, the scan only raises the pending number; for example, 2 becomes
        // 3 for num 1.
        boolean clearInput = StringUtils.isNotEmpty(barcode) || StringUtils.isNotEmpty(currentBarcode);
        if (!clearInput) {
            setNumText(String.valueOf(lastNum + num));
            return;
        }

        // Otherwise the pending amount is committed under its serial, and pickedNum takes the sum
        // before the new text is set so that onNumChanged counts correctly. The scanned amount
        // then becomes the new pending number, owned by barcode. Example: pickedNum 0, text 1
        // under A, then scanning B with num 1 gives packMap A=1, pickedNum 1, and text 1 under B.
        if (lastNum > 0 && StringUtils.isNotEmpty(currentBarcode)) {
            packMap.put(currentBarcode, lastNum);
        }
        pickedNum = sum;
        currentBarcode = barcode;
        numEdit.requestFocus();
        numEdit.setText(String.valueOf(num));
        numEdit.selectAll();
        numEdit.requestFocus();
    }

    /**
     * Commits num on top of pickedNum and returns true if every check passes. Any false return
     * leaves pickedNum, packMap and currentBarcode unchanged.
     */
    public boolean tryPick(int num) {

        // 准备计算总拣货数量
        int sum = pickedNum + num;

        // 校验拣货数量必须大于0
        if (sum <= 0 && !allowZero) {
            showAndSpeak(getString(R.string.hint_input_correct_num));
            return false;
        }
        // 超过期望数量时不允许提交
        if (!stockInfo.isIgnoreAvailable()
                && stockInfo.getAvailable() != Integer.MAX_VALUE) {
            // ignoreExpect skips only the expected-amount limit; the available-stock limit still
            // applies.
            if (sum > stockInfo.getExpect() && !stockInfo.isIgnoreExpect()) {
                // 超出尝试拣货的数量
                showAndSpeak(getString(R.string.hint_amount_exceeded) + unitName);
                return false;
            }
            if (sum > stockInfo.getAvailable()) {
                // 超出可用库存
                showAvailableWarning();
                return false;
            }
        }

        //是否允许超过待拣
        if (callerTag.equals("SalesSellingGoodsFragment")
                && sum > stockInfo.getStockNum()) {
            String colName = "strong_bk_allow_for_over_pick";
            boolean overPickAllowed = app.getBooleanParsed(colName, false);
            String key = "stockout_order_allocation_position_mode";
            boolean allocated = app.getIntParsed(key, 1) == 2;
            if (allocated && !overPickAllowed) {
                showAndSpeak(getStringRes(R.string.wms_over_pick_not_allowed));
                return false;
            }
            showConfirmDialog(getString(R.string.action_over_allocated),
                    true, confirmed -> onOverPickConfirmed(sum, confirmed));
            return false;
        }

        // With needConfirm set, going over the expected amount also needs the user's confirmation
        // first.
        if (needConfirm && sum > stockInfo.getExpect()) {
            // 超出尝试拣货的数量
            showConfirmDialog(getString(R.string.sales_over_pick_check),
                    true, confirmed -> onExpectConfirmed(confirmed));
            return false;
        }

        // A num of 0 records nothing in packMap, but the pending serial is still cleared.
        if (num > 0 && StringUtils.isNotEmpty(currentBarcode)) {
            packMap.put(currentBarcode, num);
        }
        currentBarcode = null;
        pickedNum += num;
        return true;
    }

    void showAvailableWarning() {
        alertLayout.setVisibility(View.VISIBLE);
        showAndSpeak(getString(R.string.hint_amount_exceeded_available));
    }

    /**
     * Holds the per-item counts this dialog checks against. expect caps the total; available caps
     * it too unless it is Integer.MAX_VALUE or ignoreAvailable is set; stockNum bounds
     * over-picking for one caller.
     */
    public static class GoodsStockNumInfo extends GoodsInfo {

        private int mainContainNum;
        private int containNum;
        private int num;                 // 拣货数量
        private int expect;              // 要拣商品期望数量
        private int available;           // 要拣商品可用数量
        private int positionId;     // 拣货库位ID
        private String positionNo; // 拣货库位号
        private int stockNum;             // 待拣数
        private boolean ignoreAvailable;  // 是否忽略可用库存
        private boolean ignoreExpect;     // 是否忽略期望数量
        private int posAvailable;         // 指定库位的可用数量
        /**
         * onNumChanged replaces this with a new empty map whenever the input becomes 0.
         */
        private HashMap<String,Integer> specPackNoSetMap = new HashMap<>();     //扫描的商品序列号
        String expireDate;
        String batchNo;

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        @Override
        public String getBatchNo() {
            return batchNo;
        }

        @Override
        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        /**
         * A zero contain count reads as 1, so a scan of this kind always adds at least one unit.
         */
        @Override
        public int getContainNum() {
            return containNum == 0 ? 1 : containNum;
        }

        @Override
        public void setContainNum(int containNum) {
            this.containNum = containNum;
        }

        public int getExpect() {
            return expect;
        }

        public void setExpect(int expect) {
            this.expect = expect;
        }

        @Override
        public String getExpireDate() {
            return expireDate;
        }

        @Override
        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        /**
         * Same zero-to-1 rule as getContainNum; used when the item's own barcode is scanned.
         */
        @Override
        public int getMainContainNum() {
            return mainContainNum == 0 ? 1 : mainContainNum;
        }

        @Override
        public void setMainContainNum(int containNum) {
            this.mainContainNum = containNum;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPosAvailable() {
            return posAvailable;
        }

        public void setPosAvailable(int posAvailable) {
            this.posAvailable = posAvailable;
        }

        public int getPositionId() {
            return positionId;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public HashMap<String, Integer> getSpecPackNoSetMap() {
            return specPackNoSetMap;
        }

        public void setSpecPackNoSetMap(HashMap<String, Integer> specPackNoSetMap) {
            this.specPackNoSetMap = specPackNoSetMap;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public boolean isIgnoreAvailable() {
            return ignoreAvailable;
        }

        public void setIgnoreAvailable(boolean ignoreAvailable) {
            this.ignoreAvailable = ignoreAvailable;
        }

        public boolean isIgnoreExpect() {
            return ignoreExpect;
        }

        public void setIgnoreExpect(boolean ignoreExpect) {
            this.ignoreExpect = ignoreExpect;
        }
    }
}
