/*
 * Describes one goods row in the stock-in list, extending GoodsInfo with the entered quantity,
 * position, remark, focus flag, and the package codes and unique codes collected for it. The
 * container counts read as 1 when unset, and each row carries its own EditTextController.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in;

import androidx.annotation.Keep;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.utils.EditTextController;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Keep
public class StockInGoodsInfo extends GoodsInfo {

    private String positionNo;
    private int containNum;
    //数量
    private int num;
    //是否有焦点
    private boolean isHasFocus;
    private String remark;
    private int positionId;

    private int mainContainNum;

    //商品包装码集合
    private Map<String, Integer> mGoodsPackNoMap = new HashMap<>();

    //唯一码集合
    private Set<String> mUniqueNoSet = new HashSet<>();

    /**
     * One controller per row, so each row's edit field state stays with its own item.
     */
    public EditTextController controller = new EditTextController();


    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    /**
     * A stored 0 is written back as 1 before returning, so 0 is never returned; negative values
     * pass through unchanged. Example: after setContainNum(0) this returns 1.
     */
    @Override
    public int getContainNum() {
        if (containNum == 0) {
            containNum = 1;
        }
        return containNum;
    }

    @Override
    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isHasFocus() {
        return isHasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        isHasFocus = hasFocus;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    /**
     * Same rule as getContainNum: 0 is stored and returned as 1.
     */
    @Override
    public int getMainContainNum() {
        if (mainContainNum == 0) {
            mainContainNum = 1;
        }
        return mainContainNum;
    }

    @Override
    public void setMainContainNum(int mainContainNum) {
        this.mainContainNum = mainContainNum;
    }

    /**
     * Returns the live map itself; unlike the list state there is no lazy creation, so a null
     * passed to the setter is returned as null.
     */
    public Map<String, Integer> getGoodsPackNoMap() {
        return mGoodsPackNoMap;
    }

    public void setGoodsPackNoMap(Map<String, Integer> mGoodsPackNoMap) {
        this.mGoodsPackNoMap = mGoodsPackNoMap;
    }


    /**
     * The set starts empty, but a null given to setUniqueNoSet is returned as is.
     */
    public Set<String> getUniqueNoSet() {
        return mUniqueNoSet;
    }

    public void setUniqueNoSet(Set<String> mUniqueNoSet) {
        this.mUniqueNoSet = mUniqueNoSet;
    }
}
