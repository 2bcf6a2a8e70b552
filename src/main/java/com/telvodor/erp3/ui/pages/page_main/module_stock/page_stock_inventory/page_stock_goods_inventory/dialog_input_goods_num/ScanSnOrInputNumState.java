/*
 * Holds the dialog's working data: the goods line and order id from the route bundle, the goods'
 * serial map (serial to record index), a list of the same serials for display, and the quantity
 * text. The view model changes the map and the list together after each server call, so it is the
 * view model that keeps them in step.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanSnOrInputNumState extends BaseState {
    private int mGoodsMask;
    private String inputNum;
    private List<String> mSnList;
    private PdOrderDetail.PdGoods mPdGoods;
    private Map<String, Integer> mSnInfoMap;
    private int mPdOrderId;

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public String getInputNum() {
        return inputNum;
    }

    public List<String> getSnList() {
        return mSnList;
    }

    public PdOrderDetail.PdGoods getPdGoods() {
        return mPdGoods;
    }

    public Map<String, Integer> getSnInfoMap() {
        return mSnInfoMap;
    }

    public int getPdOrderId() {
        return mPdOrderId;
    }

    public void setInputNum(String inputNum) {
        this.inputNum = inputNum;
    }

    @Override
    protected void initState(Bundle bundle) {
        mPdGoods = (PdOrderDetail.PdGoods) bundle.getSerializable("goods");
        // Falls back to 18 when no "goods_info" value is stored.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mPdOrderId = bundle.getInt("pdOrderId");
        mSnInfoMap = mPdGoods.getSnInfo();
        mSnList = new ArrayList<>();
        // The list is a new ArrayList filled in the map's key iteration order.
        for (String sn : mSnInfoMap.keySet()) {
            mSnList.add(sn);
        }
        inputNum = String.valueOf(mPdGoods.getNewNum());
    }

    public void refreshPage() {
    }
}
