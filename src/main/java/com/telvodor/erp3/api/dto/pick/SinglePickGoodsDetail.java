/*
 * Holds one goods line for a single pick: goods and spec identity, barcode, spec id, batch id,
 * expiry, defect flag, position, and the per-order stockout entries. Every accessor stores and
 * returns values exactly as given, with no defaults or trimming. clone gives a field-by-field copy
 * of the object.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;
import java.util.List;

/**
 * 商品/货位/库存信息
 *
 */

public class SinglePickGoodsDetail implements Serializable , Cloneable{
    String goodsNo;// 商品货号
    String goodsName;// 商品名称
    String specNo;// 商品规格码
    String specName;// 商品规格名
    String shortName;
    String specCode;// 商品条形码
    String imgUrl;// 商品图片路径
    String expireDate;// 保质期
    String barcode;
    private boolean defect;

    int specId;
    //批次ID
    int batchId;
    // 货位信息
    PickPositionData positionData;
    List<PickStockoutOrderData> stockoutList;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public    String getShortName() {
        return shortName;
    }

    public  void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * May return null, because no placeholder position is created here when none was set.
     */
    public PickPositionData getPositionData() {
        return positionData;
    }

    public void setPositionData(PickPositionData positionData) {
        this.positionData = positionData;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public List<PickStockoutOrderData> getStockoutList() {
        return stockoutList;
    }

    public void setStockoutList(List<PickStockoutOrderData> stockoutList) {
        this.stockoutList = stockoutList;
    }

    /**
     * Returned exactly as stored, at any length and including null; no trimming or empty-string
     * default is applied.
     */
    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public SinglePickGoodsDetail clone() {
        // Object.clone makes a shallow copy, so the clone shares positionData and stockoutList
        // with the source, and a change made through one is seen through the other.
        SinglePickGoodsDetail singlePickGoodsDetail = null;
        try {
            singlePickGoodsDetail = (SinglePickGoodsDetail) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();

        }
        return singlePickGoodsDetail;
    }
}
