/*
 * Dialog-style screen for counting one goods spec by typing, by scanning the item's own barcode,
 * or by scanning pack codes. Counting state has three parts: totalNum holds the quantity already
 * confirmed, packNo names the pack whose quantity sits in the input box, and packNumMap maps
 * confirmed packs to their quantities. The box itself holds the current, unconfirmed amount.
 * onNumChange redraws the tip row from box plus totalNum against the expected amount. Scans go
 * through addGoods, while Enter and submit go through confirmCurrentInput; both check the expect
 * and available limits. Submit returns spec_id, the total num and pack_map; back returns num 0.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.InputType;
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
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Convert;

import java.util.HashMap;
import java.util.HashSet;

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

@EActivity(R.layout.activity_goods_num)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsNumDialogActivity extends BaseActivity {

    @App
    Erp3Application app;

    @Extra
    int goodsShowMask;

    @Extra
    GoodsStockNumInfo goodsInfo;

    @Extra
    boolean forStockin = false;

    @Extra
    short warehouseId;

    @Extra
    boolean zeroable = false;

    /**
     * A map that is not empty at start locks the input box against typing in onInitUI.
     */
    @Extra
    HashMap<String, Integer> packNumMap = new HashMap<>();

    /**
     * Sum of confirmed quantities, not counting the value still in the input box.
     */
    public int totalNum = 0;

    @Extra
    String packNo;

    /**
     * Pack codes supplied by the caller that addGoods rejects as duplicates.
     */
    @Extra
    HashSet<String> checkDuplicatePackSet;

    @Extra
    String expectStockName = "需要量";

    @ViewById(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;

    @ViewById(R.id.ll_tip_info)
    LinearLayout llTipInfo;

    @ViewById(R.id.tv_left_num)
    TextView tvLeftNum;
    @ViewById(R.id.tv_right_num)
    TextView tvRightNum;
    @ViewById(R.id.tv_left_tip)
    TextView tvLeftTip;
    @ViewById(R.id.tv_right_tip)
    TextView tvRightTip;

    @ViewById(R.id.goods_name)
    TextView mGoodsInfo;
    @ViewById(R.id.tv_num)
    ClearEditView mTvNum;

    @AfterViews
    void onInitUI() {
        ActivityUtils.setWidth(this, 0.8);
        mGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, goodsInfo.getGoodsName(),
                goodsInfo.getShortName(),
                goodsInfo.getGoodsNo(),
                goodsInfo.getSpecNo(),
                goodsInfo.getSpecName(),
                goodsInfo.getSpecCode(),
                goodsInfo.getBarcode()));

        int num = goodsInfo.getNum();
        setInputNum(String.valueOf(num));

        // The tip row starts hidden when the initial number already equals the expected amount.
        if (goodsInfo.getExpect() == num) {
            llTipInfo.setVisibility(View.GONE);
        }

        if (goodsInfo.isIgnoreAvailable()) {
            findViewById(R.id.tv_num_split).setVisibility(View.GONE);
            tvRightTip.setVisibility(View.GONE);
            tvRightNum.setVisibility(View.GONE);
        }

        // When packs are given in advance, the box is made non-editable (TYPE_NULL), and the key
        // listener below swallows every key while it stays in that state.
        if(!packNumMap.isEmpty()) {
            llTipInfo.setVisibility(View.GONE);
            mTvNum.setInputType(InputType.TYPE_NULL);
        }

        mTvNum.setOnKeyListener((v, keyCode, event) -> {
            if (mTvNum.getInputType() == InputType.TYPE_NULL) {
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Enter does something only while a pack is pending and the box is above 0;
                    // confirming moves that amount into totalNum, so the box is cleared for the
                    // next pack.
                    if (StringUtils.isNotEmpty(packNo)) {
                        int num1 = Convert.toInt(mTvNum.getText());
                        if(num1 > 0) {
                            if(confirmCurrentInput(num1)) {
                                mTvNum.setText("");
                            }
                        }
                    }
                }
                return true;
            }
            return false;
        });
    }

    @Click(R.id.btn_cancel)
    void onClickReset() {
        // Discards all counted state; clearing the text also triggers onNumChange, which redraws
        // the tips.
        this.totalNum = 0;
        packNumMap.clear();
        packNo = null;
        mTvNum.setText("");
    }

    @AfterTextChange(R.id.tv_num)
    void onNumChange() {
        int num = Convert.toInt(mTvNum.getText());
        // Once the box reads 0 while locked, it is unlocked and all pack state is dropped, so the
        // lock only lasts until the count is cleared.
        if(num == 0 && mTvNum.getInputType() == InputType.TYPE_NULL) {
            mTvNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.totalNum = 0;
            packNumMap.clear();
            packNo = null;
        }

        // Example: with expect 10 and totalNum 6, a box value of 5 gives total 11 and diff -1,
        // shown as 11 with a red 1; a box value of 4 gives diff 0, shown in green.
        int total = num + this.totalNum;
        int diff = goodsInfo.getExpect() - total;
        // This only ever shows the tip row; it is hidden in onInitUI alone.
        if(totalNum > 0 || (!goodsInfo.isIgnoreAvailable() && diff != 0)) {
            llTipInfo.setVisibility(View.VISIBLE);
        }
        CharSequence leftNumText, rightNumText;
        if (diff < 0) {
            leftNumText = String.valueOf(total);
            rightNumText = Html.fromHtml("<font color=\"#ff0000\">" + (-diff) + "</font>");
            tvRightTip.setText(Html.fromHtml("<font color=\"#ff0000\">超</font>"));
        } else if (diff > 0) {
            leftNumText = String.valueOf(total);
            rightNumText = String.valueOf(diff);
            tvRightTip.setText("剩");
        } else {
            leftNumText = Html.fromHtml("<font color=\"#00aa00\">" + total + "</font>");
            rightNumText = Html.fromHtml("<font color=\"#00aa00\">完成</font>");
            tvRightTip.setText("");
        }
        tvLeftNum.setText(leftNumText);
        tvRightNum.setText(rightNumText);
    }

    /**
     * A scan that arrives while the box is locked first resets all counts, including packs given
     * in advance.
     */
    void setAllowInput() {
        if(mTvNum.getInputType() == InputType.TYPE_NULL) {
            onClickReset();
            mTvNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        final String barcode = code;
        // The item's own barcode is matched case-insensitively and adds one unit with no server
        // call; any other code is resolved by the server, using a different lookup when counting
        // for stock-in.
        if(code.equalsIgnoreCase(goodsInfo.getBarcode())) {
            setAllowInput();
            addGoods(1, null);
        } else {
            if(forStockin) {
                api().stock().smartScanForStockin(warehouseId, barcode).done(list -> {
                    SmartGoodsInfo smartGoodsInfo = list.get(0);
                    setAllowInput();
                    scanResultHandle(smartGoodsInfo, barcode);
                });
            } else {
                api().stock().smartScanIn(warehouseId, barcode).done(list -> {
                    SmartGoodsInfo smartGoodsInfo = list.get(0);
                    setAllowInput();
                    scanResultHandle(smartGoodsInfo, barcode);
                });
            }
        }
    }

    void scanResultHandle(SmartGoodsInfo info, String barcode) {
        if (info.getSpecId() != goodsInfo.getSpecId()) {
            showAndSpeak("货品错误");
            return;
        }
        int num = 1;
        String packNo = null;
        // Scan type 1 treats the barcode as a pack code, uppercased, counting its contain number;
        // scan type 4 also counts the contain number but sets no pack; any other type counts 1.
        if(info.getScanType() == 1) {
            packNo = barcode.toUpperCase();
            num = info.getContainNum();
        } else if(info.getScanType() == 4) {
            num = info.getContainNum();
        }
        addGoods(num, packNo);
    }

    void exceedAvailable() {
        llTipInfo.setVisibility(View.VISIBLE);
        showAndSpeak("超过库存量,请清点");
    }

    void addGoods(int num, String packNo) {
        int curNum = Convert.toInt(mTvNum.getText());
        // A pack is a duplicate if it is already confirmed in the map, is the pending pack while
        // the box is above 0, or is in the caller's set.
        if (StringUtils.isNotEmpty(packNo) && (packNumMap.containsKey(packNo)
                || (curNum > 0 && StringUtils.equalsIgnoreCase(this.packNo, packNo))
                || (checkDuplicatePackSet!= null && checkDuplicatePackSet.contains(packNo)))
                ) {
            showAndSpeak("箱码重复");
            return;
        }

        int total = curNum + this.totalNum;
        // An available value of Integer.MAX_VALUE turns both limits off. Expect is checked before
        // available: with expect 10, available 8, total 7 and num 2, the result 9 passes expect
        // but exceeds available.
        if (!goodsInfo.isIgnoreAvailable() && goodsInfo.getAvailable() != Integer.MAX_VALUE) {
            if (total + num > goodsInfo.getExpect()) {
                showAndSpeak("超过" + expectStockName);
                return;
            } else if (total + num > goodsInfo.getAvailable()) {
                exceedAvailable();
                return;
            }
        }

        // With no pack scanned and none pending, the box count goes up by one.
        if(StringUtils.isEmpty(packNo) && StringUtils.isEmpty(this.packNo)) {
            curNum++;
            setInputNum(String.valueOf(curNum));
            return;
        }
        // Otherwise the pending pack is committed, the old box value is folded into totalNum, and
        // the new scan becomes the pending entry, selected so that typing replaces it.
        if (curNum > 0 && StringUtils.isNotEmpty(this.packNo)) {
            packNumMap.put(this.packNo, curNum);
        }
        this.totalNum = total;
        this.packNo = packNo;
        mTvNum.setText(String.valueOf(num));
        mTvNum.selectAll();
        mTvNum.requestFocus();
    }

    void setInputNum(String num) {
        mTvNum.setText(num);
        mTvNum.setSelection(num.length());
    }

    /**
     * Subclass hook; returning false stops submit after confirmCurrentInput has already added the
     * box value into totalNum.
     */
    protected boolean beforeSubmit(Intent resultIntent) {
        return true;
    }

    boolean confirmCurrentInput(int curNum) {
        int total = this.totalNum + curNum;
        // A total of 0 or less is rejected unless zeroable allows it.
        if (total <= 0 && !zeroable) {
            showAndSpeak(app, "请输入数量");
            return false;
        }

        if (!goodsInfo.isIgnoreAvailable() && goodsInfo.getAvailable() != Integer.MAX_VALUE) {
            if (total > goodsInfo.getExpect()) {
                showAndSpeak("超过" + expectStockName);
                return false;
            } else if (total > goodsInfo.getAvailable()) {
                exceedAvailable();
                return false;
            }
        }
        // The pending pack is committed and cleared, and the box amount is added to totalNum, so
        // totalNum becomes the full count while the box still shows its value.
        if(curNum > 0 && StringUtils.isNotEmpty(packNo)) {
            packNumMap.put(packNo, curNum);
        }
        packNo = null;
        totalNum += curNum;
        return true;
    }

    @Click(R.id.submit)
    void submitInfo() {
        int curNum = Convert.toInt(mTvNum.getText());

        // Confirming first makes the returned num include the amount still in the box.
        if(!confirmCurrentInput(curNum)) return;

        Intent resultIntent = new Intent();
        resultIntent.putExtra("spec_id", goodsInfo.getSpecId());
        resultIntent.putExtra("num", totalNum);
        resultIntent.putExtra("pack_map", packNumMap);
        if(!beforeSubmit(resultIntent)) return;
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Click(R.id.back)
    void onClickCancel() {
        Intent resultIntent = new Intent();
        // Backing out still reports RESULT_OK, so callers tell it apart from a submit only by num
        // being 0 and spec_id being absent.
        resultIntent.putExtra("num", 0);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * num is the starting box value, expect the target amount, and available the stock cap;
     * ignoreAvailable skips both limit checks and hides the remaining-amount display.
     */
    public static class GoodsStockNumInfo extends GoodsInfo {
        private int num;
        private int expect, available;
        private boolean ignoreAvailable;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getExpect() {
            return expect;
        }

        public void setExpect(int expect) {
            this.expect = expect;
        }

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public boolean isIgnoreAvailable() {
            return ignoreAvailable;
        }

        public void setIgnoreAvailable(boolean ignoreAvailable) {
            this.ignoreAvailable = ignoreAvailable;
        }
    }
}
