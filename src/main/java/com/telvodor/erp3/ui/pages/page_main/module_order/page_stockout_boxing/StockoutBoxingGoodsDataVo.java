/*
 * Adds goods-line fields to StockoutBoxingGoodsData, so one object can carry both the inherited
 * suite fields and these. shortName, barcode and imgUrl are inherited rather than declared again
 * here. No accessor validates anything, and the class stays serializable through its parent.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

/**
 * A list row: a suite row, or one goods line copied from PackGoodsDataVo.
 */
public class StockoutBoxingGoodsDataVo extends StockoutBoxingGoodsData {
    private String goodsName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    /**
     * The three counts have no checks between them. currentPackedNum is a separate field from the
     * inherited suitCurrentPackedNum, so updating one never changes the other.
     */
    private int num;
    private int packedNum;
    private int currentPackedNum;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSpecNo() {
        return specNo;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPackedNum() {
        return packedNum;
    }

    public void setPackedNum(int packedNum) {
        this.packedNum = packedNum;
    }

    public int getCurrentPackedNum() {
        return currentPackedNum;
    }

    public void setCurrentPackedNum(int currentPackedNum) {
        this.currentPackedNum = currentPackedNum;
    }
}
