/*
 * Carries the goods line into the shelve dialog and back out: it is put into the dialog's argument
 * Bundle as a Serializable, read by the dialog state, and returned in the result Bundle after a
 * successful shelve. The state prefills the target position from the position fields when position
 * scanning is not required, and uses stockNum as the upper limit for the entered quantity. The
 * pack map collects scanned pack barcodes, and the request sends it along with the quantity.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog;

import com.telvodor.erp3.api.new_base.NewGoodsInfo;

import java.util.HashMap;
import java.util.Map;

public class InputNumDialogDetail extends NewGoodsInfo {

    private int available;

    private int expect;

    private boolean ignoreAvailable;

    private boolean ignoreExpect;

    /**
     * Initial quantity shown in the dialog; submitShelve overwrites it with the quantity actually
     * sent, so the caller sees the shelved amount.
     */
    private int num;

    /**
     * Together with positionNo and the two capacity fields, prefills the dialog's target position
     * unless the position must be scanned.
     */
    private int positionId;

    private String positionNo;

    private int positionMaxCapacity;

    private int positionMinCapacity;

    /**
     * Upper limit for the dialog quantity: checkNum and validateInput refuse any total above this
     * value.
     */
    private int stockNum;

    private int mainContainNum;

    /**
     * One of three conditions that must all hold before the dialog offers binding the goods to the
     * position.
     */
    private boolean showBindView;

    /**
     * Maps each scanned pack barcode to the count it added, so a pack barcode is counted once. A
     * non-empty map at open time locks the quantity field. Starts empty rather than null, so size
     * and containsKey calls need no null check.
     */
    private Map<String, Integer> specPackNoSetMap = new HashMap<>();

    /**
     * 箱规 1箱=? 件
     */
    private double unitRatio;

    public int getAvailable() {
        return available;
    }

    public int getExpect() {
        return expect;
    }

    public int getMainContainNum() {
        return mainContainNum;
    }

    public int getNum() {
        return num;
    }

    public int getPositionId() {
        return positionId;
    }

    public int getPositionMaxCapacity() {
        return positionMaxCapacity;
    }

    public int getPositionMinCapacity() {
        return positionMinCapacity;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public Map<String, Integer> getSpecPackNoSetMap() {
        return specPackNoSetMap;
    }

    public int getStockNum() {
        return stockNum;
    }

    public double getUnitRatio() {
        return unitRatio;
    }

    public boolean isIgnoreAvailable() {
        return ignoreAvailable;
    }

    public boolean isIgnoreExpect() {
        return ignoreExpect;
    }

    public boolean isShowBindView() {
        return showBindView;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setExpect(int expect) {
        this.expect = expect;
    }

    public void setIgnoreAvailable(boolean ignoreAvailable) {
        this.ignoreAvailable = ignoreAvailable;
    }

    public void setIgnoreExpect(boolean ignoreExpect) {
        this.ignoreExpect = ignoreExpect;
    }

    public void setMainContainNum(int mainContainNum) {
        this.mainContainNum = mainContainNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionMaxCapacity(int positionMaxCapacity) {
        this.positionMaxCapacity = positionMaxCapacity;
    }

    public void setPositionMinCapacity(int positionMinCapacity) {
        this.positionMinCapacity = positionMinCapacity;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setShowBindView(boolean showBindView) {
        this.showBindView = showBindView;
    }

    public void setSpecPackNoSetMap(Map<String, Integer> specPackNoSetMap) {
        this.specPackNoSetMap = specPackNoSetMap;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }
}
