/*
 * Extends GoodsInfo with a box id, a pack number and pack id, a num count, a box spec name, and a
 * position given both as an id and a number. The class adds no logic, and its package-private
 * fields default to 0 or null.
 */
package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

import java.io.Serializable;

public class BoxGoodsInfo extends GoodsInfo implements Serializable {
    /**
     * boxId, num and positionId read 0 when never set, and the getters cannot tell that apart from
     * a real zero.
     */
    int boxId;
    String packNo;
    /**
     * packId is held as a String, unlike the int boxId and positionId.
     */
    String packId;
    int num;
    String boxSpecName;
    String positionNo;
    int positionId;

    public int getBoxId() {
        return boxId;
    }

    public String getBoxSpecName() {
        return boxSpecName;
    }

    public int getNum() {
        return num;
    }

    public String getPackId() {
        return packId;
    }

    public String getPackNo() {
        return packNo;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setBoxSpecName(String boxSpecName) {
        this.boxSpecName = boxSpecName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }
}
