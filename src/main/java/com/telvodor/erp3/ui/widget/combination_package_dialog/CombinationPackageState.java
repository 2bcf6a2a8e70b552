/*
 * Holds the combination-package dialog's data, filled once by initState from the arguments
 * CombinationPackageDialog.show writes. goodsList arrives as JSON and is parsed into component
 * rows whose element class follows useTag. CombinationPackageViewModel reads those rows, the
 * entered quantity and the flags to validate the quantity, while the binding getters format goods
 * text with a display mask read from the application.
 */
package com.telvodor.erp3.ui.widget.combination_package_dialog;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.base.PurchaseSuitGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.List;

public class CombinationPackageState extends BaseState {

    private Erp3Application mApp;

    private int useTag;
    private boolean createNewOrder;
    private GoodsInfo goodsInfo;
    /**
     * Parsed component rows; left null when the bundle is null or useTag is neither 0 nor 1.
     */
    private List<? extends GoodsNumInfo> goodsInfos;
    private String goodsList;
    /**
     * Entered quantity as text, starting at "1"; the view model parses it on confirm.
     */
    private String num = "1";
    private int goodsShowMask;
    private boolean isCheckNum;//是否判断库存

    public List<? extends GoodsNumInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public String getGoodsList() {
        return goodsList;
    }

    /**
     * Unchecked cast of the same list; for useTag 1 the elements are PurchaseSuitGoodsInfo
     * instances.
     */
    public List<GoodsNumInfo> getGoodsNumInfo() {
        return (List<GoodsNumInfo>) goodsInfos;
    }

    @Bindable
    public String getGoodsInfo() {
        if (goodsInfo == null) {
            return "";
        }else {
            return GoodsInfoUtils.getInfo(goodsShowMask, goodsInfo);
        }
    }

    public String getItemGoodsInfo(GoodsNumInfo goodsNumInfo) {
        return GoodsInfoUtils.getInfo(goodsShowMask, goodsNumInfo.getGoodsName(), goodsNumInfo.getShortName(),
                        goodsNumInfo.getGoodsNo(), goodsNumInfo.getSpecNo(), goodsNumInfo.getSpecName(),
                        goodsNumInfo.getSpecCode(), goodsNumInfo.getBarcode());
    }

    @Bindable
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
        // Raises a property change so views bound to getNum refresh.
        notifyPropertyChanged(72);
    }

    public boolean isCheckNum() {
        return isCheckNum;
    }

    @Override
    protected void initState(Bundle bundle) {
        if (bundle != null) {
            useTag = bundle.getInt("useTag");
            this.createNewOrder = bundle.getBoolean("createNewOrder");
            this.isCheckNum = bundle.getBoolean("isCheckNum");
            this.goodsInfo = (GoodsInfo) bundle.getSerializable("goodsInfo");
            goodsList = bundle.getString("goodsList");
            // Parsing depends on useTag having been read first, and the JSON element class chosen
            // here decides which row type the view model can cast the list to.
            if (useTag == 0) {//出库单组合
                goodsInfos = JSON.parseArray(goodsList, GoodsNumInfo.class);
            } else if (useTag == 1) {//采购单组合
                goodsInfos = JSON.parseArray(goodsList, PurchaseSuitGoodsInfo.class);
            }
        }

        // Runs even when bundle is null, so the mask is set even without arguments.
        mApp = Erp3Application.getInstance();
        goodsShowMask = mApp.getInt("goods_info", 18);
    }

    public boolean isCreateNewOrder() {
        return createNewOrder;
    }

    public int getUseTag() {
        return useTag;
    }
}
