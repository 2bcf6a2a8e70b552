/*
 * Holds the screen data for the sc code query: the order info returned for the last code, the
 * goods display mask and image flag, the menu items and the input controller. initState builds the
 * menu, loads display settings and records the selected warehouse. ScGoodsQueryViewModel later
 * compares that record with the cached selection on resume to decide whether the shown order still
 * belongs to the current warehouse.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ScGoodsQueryState extends BaseState {

    private List<GoodsInfo> mGoodsList = new ArrayList<>();
    protected int mGoodsMask;
    private boolean mShowImg;
    private ScCodeOrderInfoDTO mScCodeOrderInfoDTO;

    private short lastWarehouseId;
    private EditTextController mScCodeInputTextController = new EditTextController();

    private List<Scaffold.MenuItem> mMenuItemList;

    public List<GoodsInfo> getGoodsList() {
        return mGoodsList;
    }

    public String getGoodsName(GoodsInfo goodsInfo) {
        if (goodsInfo == null) {
            return null;
        }

        // The text comes from GoodsInfoUtils using the current mask, so it follows the setting
        // loaded by the last refreshGoodsMask call.
        return GoodsInfoUtils.getInfo(mGoodsMask, goodsInfo);
    }

    public short getLastWarehouseId() {
        return lastWarehouseId;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public EditTextController getScCodeInputTextController() {
        return mScCodeInputTextController;
    }

    public ScCodeOrderInfoDTO getScCodeOrderInfoDTO() {
        return mScCodeOrderInfoDTO;
    }
    public short getSelectWarehouseId(){
        // Reads the KV cache key stock_query_change_warehouse_id and falls back to the
        // application's warehouse id when that key holds nothing.
        return getKVCache().getShortWithDefault("stock_query_change_warehouse_id", Erp3Application.getInstance().getWarehouseId());
    }

    @Override
    protected void initState(Bundle bundle) {
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.order_create_purchase_popup)));
        mMenuItemList.add(new Scaffold.MenuItem(6, ResourceUtils.getString2(R.string.change_warehouse_operation)));
        refreshGoodsMask();
        // Snapshots the selected warehouse so onResume can tell when the selection was changed
        // elsewhere.
        lastWarehouseId= getSelectWarehouseId();
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public void refreshGoodsMask() {
        // Both values are read again on each resume, so changed display settings take effect
        // without rebuilding the state; 18 and true are the defaults when unset.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
    }


    public void setGoodsList(List<GoodsInfo> goodsList) {
        mGoodsList = goodsList;
    }


    public void setLastWarehouseId(short lastWarehouseId) {
        this.lastWarehouseId = lastWarehouseId;
    }

    public void setScCodeInputTextController(EditTextController scCodeInputTextController) {
        mScCodeInputTextController = scCodeInputTextController;
    }

    public void setScCodeOrderInfoDTO(ScCodeOrderInfoDTO scCodeOrderInfoDTO) {
        mScCodeOrderInfoDTO = scCodeOrderInfoDTO;
    }

    public void setShowImg(boolean showImg) {
        mShowImg = showImg;
    }
}
