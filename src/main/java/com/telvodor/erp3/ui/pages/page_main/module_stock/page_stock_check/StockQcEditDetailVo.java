/*
 * Editable stock-check detail row that extends PositionStockDetail with the entered confirm count,
 * change flags, a copy marker, an optional pack number and a lazily created pack count map keyed
 * by string.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check;

import com.telvodor.erp3.api.dto.stock.PositionStockDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * 盘点日志详情编辑item
 */

public class StockQcEditDetailVo extends PositionStockDetail {
    // 实际像实际盘点数量
    private int confirmNum = 0;
    /**
     * Marks whether the row was edited; none of the setters here sets it automatically.
     */
    private boolean changed;
    private boolean isCopyGoods;

    // 批次效期商品是否更改
    private boolean batchExpireChanged;

    private String packNo = null;

    public String getPackNo() {
        return packNo;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    // 装箱情况
    private Map<String, Integer> packNumMap;

    public int getConfirmNum() {
        return confirmNum;
    }

    public void setConfirmNum(int confirmNum) {
        this.confirmNum = confirmNum;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isCopyGoods() {
        return isCopyGoods;
    }

    public void setCopyGoods(boolean copyGoods) {
        isCopyGoods = copyGoods;
    }

    /**
     * Creates an empty HashMap on first access, so callers never get null. clearPackNumMap resets
     * it to null, and the next call starts empty again.
     */
    public Map<String, Integer> getPackNumMap() {
        if (packNumMap == null) {
            packNumMap = new HashMap<>();
        }
        return packNumMap;
    }

    public void clearPackNumMap() {
        this.packNumMap = null;
    }
}
