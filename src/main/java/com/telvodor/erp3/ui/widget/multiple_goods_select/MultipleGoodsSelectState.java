/*
 * Holds the goods dialog's data, copied from the route arguments in initState with the keys that
 * MultipleGoodsSelectDialog writes. The goods list starts empty but is replaced by whatever the
 * bundle holds, which is null if the goods key is missing.
 */
package com.telvodor.erp3.ui.widget.multiple_goods_select;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class MultipleGoodsSelectState extends BaseState {
    private List<? extends GoodsInfo> mGoodsList = new ArrayList<>();
    private int mGoodsMask;
    private String mTitle;
    private boolean mDeliverBarcode;
    private boolean mShowBatch;
    private String expendInfo;
    private boolean mShowExpireDate;

    public String getExpendInfo() {
        return expendInfo;
    }

    public List<? extends GoodsInfo> getGoodsList() {
        return mGoodsList;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public boolean getShowBatch() {
        return mShowBatch;
    }

    public boolean getShowExpireDate() {
        return mShowExpireDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isDeliverBarcode() {
        return mDeliverBarcode;
    }

    /**
     * Barcode delivery is the only value with a setter, and setting it notifies no bindings.
     */
    public void setDeliverBarcode(boolean deliverBarcode) {
        mDeliverBarcode = deliverBarcode;
    }

    @Override
    protected void initState(Bundle bundle) {
        // The unchecked cast does not verify element types, so a wrong element type surfaces only
        // when an item is used as GoodsInfo.
        mGoodsList = (List<? extends GoodsInfo>) bundle.getSerializable("goods");
        // A missing mask reads as 0 and a missing title as null.
        mGoodsMask = bundle.getInt("mask");
        mTitle = bundle.getString("title");
        mDeliverBarcode = bundle.getBoolean(MultipleGoodsSelectDialog.DELIVER_BARCODE, false);
        mShowBatch = bundle.getBoolean(MultipleGoodsSelectDialog.SHOW_BATCH, false);
        expendInfo = bundle.getString(MultipleGoodsSelectDialog.EXPEND_INFO);
        // Uses the literal string, equal to SHOW_EXPIRE_DATE, so any change to that constant must
        // be repeated here.
        mShowExpireDate = bundle.getBoolean("showExpireDate", false);
    }
}
