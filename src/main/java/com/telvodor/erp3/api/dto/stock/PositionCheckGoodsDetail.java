/*
 * Extends GoodsInfo with a stock count, a position given by both number and id, and defect and
 * checked flags, and overrides clone to return this type.
 */
package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;

public class PositionCheckGoodsDetail extends GoodsInfo implements Serializable {
    private int stockNum;
    private String positionNo;
    private int positionId;
    private boolean defect;
    private boolean checked;

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public boolean isDefect() {
        return defect;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Delegates to the GoodsInfo clone and casts the result, which compiles without a try because
     * that clone declares no checked exception. If the superclass clone uses Object.clone, the int
     * and boolean fields added here are copied by value and the positionNo String is shared, which
     * is harmless because Strings are immutable.
     */
    @Override
    public PositionCheckGoodsDetail clone() {
        return (PositionCheckGoodsDetail) super.clone();
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

}
