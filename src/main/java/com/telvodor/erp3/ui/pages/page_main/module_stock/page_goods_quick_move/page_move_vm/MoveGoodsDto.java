/*
 * Carries one goods line on the quick-move page: the inherited goods fields plus the source
 * position, its zone, the stock count and a defect flag. MoveGoodsVo adds the quantity to move on
 * top of these.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

import java.io.Serializable;

public class MoveGoodsDto extends GoodsInfo implements Serializable {

    // 是否为次品
    private boolean defect;

    // 来源货位
    private int positionId;
    private String positionNo;

    // 所属仓区
    private int zoneId;

    // 库存数量
    private int stockNum;

    private int defaultRecId;

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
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

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getDefaultRecId() {
        return defaultRecId;
    }

    public void setDefaultRecId(int defaultRecId) {
        this.defaultRecId = defaultRecId;
    }
}
