/*
 * Goods record extended from GoodsInfo with stock-in quantities, unit ids, display flags and a
 * nested list of the same type for spec details; it holds only plain accessors, so any value range
 * rules live in the code that fills it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

import java.util.List;

public class PreStockInGoods extends GoodsInfo {

    private String merchantNo;

    private boolean multipleData;

    /**
     * Entries are of this same type, so one record can carry a list of per-spec records.
     */
    private List<PreStockInGoods> specDetailsList;

    /**
     * The stock-in count is kept apart from the defect stock-in count below, and the two are set
     * separately.
     */
    private int stockInNum;

    private int defectStockInNum;

    private int num;

    /**
     * Unit ids are stored as short, so callers must cast any int values they hold.
     */
    private short unitId;

    private short baseUnitId;

    /**
     * A display flag with no logic attached here.
     */
    private boolean showGoodsInfo;


    public short getBaseUnitId() {
        return baseUnitId;
    }

    public int getDefectStockInNum() {
        return defectStockInNum;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public int getNum() {
        return num;
    }

    public List<PreStockInGoods> getSpecDetailsList() {
        return specDetailsList;
    }

    public int getStockInNum() {
        return stockInNum;
    }

    public short getUnitId() {
        return unitId;
    }

    public boolean isMultipleData() {
        return multipleData;
    }

    public boolean isShowGoodsInfo() {
        return showGoodsInfo;
    }

    public void setBaseUnitId(short baseUnitId) {
        this.baseUnitId = baseUnitId;
    }

    public void setDefectStockInNum(int defectStockInNum) {
        this.defectStockInNum = defectStockInNum;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setMultipleData(boolean multipleData) {
        this.multipleData = multipleData;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShowGoodsInfo(boolean showGoodsInfo) {
        this.showGoodsInfo = showGoodsInfo;
    }

    public void setSpecDetailsList(List<PreStockInGoods> specDetailsList) {
        this.specDetailsList = specDetailsList;
    }

    public void setStockInNum(int stockInNum) {
        this.stockInNum = stockInNum;
    }

    public void setUnitId(short unitId) {
        this.unitId = unitId;
    }
}
