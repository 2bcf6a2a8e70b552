/*
 * Keeps the submit dialog's data: the goods counts and purchase flag passed in the route
 * arguments, the remark the user enters, and the quick-consign switch read from an application
 * setting. SubmitDialogViewModel reads the two flags to choose which result it returns, and it
 * puts the remark in that result. The order and goods-list fields are handed out as the same
 * objects, and their setters replace them outright.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitDialogState extends BaseState{

    private Erp3Application app;

    private int goodsKind; //商品种类

    private int goodsNum;   //商品总数

    /**
     * Starts empty, so the result carries an empty remark rather than null until one is set.
     */
    private String remark = "";

    private boolean mOpenQuickConsign;

    private boolean isPurchase = false;

    private Map<String, Object> submitOrder = new HashMap<>();

    private List<Map<String, Object>> submitGoodsList = new ArrayList<>();

    public int getGoodsKind() {
        return goodsKind;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getRemark() {
        return remark;
    }

    public List<Map<String, Object>> getSubmitGoodsList() {
        return submitGoodsList;
    }

    public Map<String, Object> getSubmitOrder() {
        return submitOrder;
    }

    @Override
    protected void initState(Bundle bundle) {
        app = Erp3Application.getInstance();
        // Read on every initState, even without arguments, passing false as the fallback.
        setOpenQuickConsign(app.getBooleanParsed("purchase_stockin_quick_consign", false));
        // Without arguments the counts stay 0 and isPurchase stays false.
        if (bundle  != null){
            setGoodsKind(bundle.getInt("goodsKind"));
            setGoodsNum(bundle.getInt("goodsNum"));
            isPurchase = bundle.getBoolean("isPurchase");
        }
    }

    public boolean isOpenQuickConsign() {
        return mOpenQuickConsign;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setGoodsKind(int goodsKind) {
        this.goodsKind = goodsKind;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setOpenQuickConsign(boolean openQuickConsign) {
        mOpenQuickConsign = openQuickConsign;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubmitGoodsList(List<Map<String, Object>> submitGoodsList) {
        this.submitGoodsList = submitGoodsList;
    }

    public void setSubmitOrder(Map<String, Object> submitOrder) {
        this.submitOrder = submitOrder;
    }
}
