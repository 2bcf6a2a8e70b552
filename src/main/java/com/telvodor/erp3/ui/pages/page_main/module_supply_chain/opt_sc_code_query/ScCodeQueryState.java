/*
 * Holds the sc-code query screen's state: the last query result, the goods display mask and image
 * switch read from app preferences, the input controller and the menu. The chosen warehouse lives
 * in the page's key-value cache under stock_query_change_warehouse_id; initState seeds it with the
 * app's warehouse and records it as lastWarehouseId. The view model detects a warehouse change by
 * comparing that field with the cached value. getGoodsName formats a goods item through the mask
 * and returns null for null goods.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query;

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

public class ScCodeQueryState extends BaseState {
    private ScCodeOrderInfoDTO mScCodeOrderInfoDTO;
    private List<Scaffold.MenuItem> mMenuItemList;
    private List<GoodsInfo> mGoodsList = new ArrayList<>();
    /** 修改商品显示图片的开关 */
    private boolean mShowImg;
    /** 记录影响商品显示的mask */
    protected int mGoodsMask;
    private EditTextController mScCodeInputTextController = new EditTextController();
    /**
     * Holds the warehouse of the current result, so the view model clears that result only when a
     * different warehouse is chosen.
     */
    private short lastWarehouseId;

    public short getLastWarehouseId() {
        return lastWarehouseId;
    }

    public void setLastWarehouseId(short lastWarehouseId) {
        this.lastWarehouseId = lastWarehouseId;
    }

    /**
     * Falls back to the app's warehouse when the cache has no entry under this key.
     */
    public short getSelectWarehouseId() {
        return this.getKVCache().getShortWithDefault("stock_query_change_warehouse_id", Erp3Application.getInstance().getWarehouseId());
    }

    /**
     * 刷新mask
     */
    public void refreshGoodsMask() {
        // Defaults of 18 and true apply when no preference has been saved; calling this again
        // picks up changes from the display settings page.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image",true);
    }

    @Override
    protected void initState(Bundle bundle) {
        mMenuItemList = new ArrayList<>();
        // Ids 1 and 6 are the values onMenuItemSelected matches to open display settings and the
        // warehouse picker.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.title_menu_goods_show_info)));
        mMenuItemList.add(new Scaffold.MenuItem(6, ResourceUtils.getString(R.string.title_menu_change_warehouse)));
        refreshGoodsMask();
        // Written before lastWarehouseId is read, so at start both hold the app's warehouse and no
        // change is seen.
        this.getKVCache().put("stock_query_change_warehouse_id",Erp3Application.getInstance().getWarehouseId());
        lastWarehouseId = getSelectWarehouseId();
    }

    public String getGoodsName(GoodsInfo goods) {
        if (goods == null) {
            return null;
        }
        return GoodsInfoUtils.getInfo(mGoodsMask, goods);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public List<GoodsInfo> getGoodsList() {
        return mGoodsList;
    }

    public EditTextController getScCodeInputTextController() {
        return mScCodeInputTextController;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public void setGoodsList(List<GoodsInfo> goodsList) {
        mGoodsList = goodsList;
    }

    public void setShowImg(boolean showImg) {
        mShowImg = showImg;
    }

    public void setScCodeInputTextController(EditTextController scCodeInputTextController) {
        mScCodeInputTextController = scCodeInputTextController;
    }

    public ScCodeOrderInfoDTO getScCodeOrderInfoDTO() {
        return mScCodeOrderInfoDTO;
    }

    public void setScCodeOrderInfoDTO(ScCodeOrderInfoDTO scCodeOrderInfoDTO) {
        mScCodeOrderInfoDTO = scCodeOrderInfoDTO;
    }
}
