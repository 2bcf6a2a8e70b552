/*
 * Holds one goods line of an optimize tally order: the goods details, its original position and
 * stock count, the new position and the quantity still to shelve, plus a line status. It is a
 * plain bean with one accessor pair per field and a toString that prints every field.
 */
package com.telvodor.erp3.api.dto;

import androidx.annotation.Keep;

@Keep
//调优理货单 商品子库位信息
public class TuningTallyGoodsPositionInfo {

    private String barcode;            // 商品条码
    private int containNum;            // 商品装箱数
    /**
     * The original and new positions are each an id and number pair; each setter updates one
     * field, so changing a position means setting both the id and the number.
     */
    private int fromPositionId;        // 原库位id
    private String fromPositionNo;     // 原库位编号
    private int fromStockNum;          // 原库位数量
    private String goodsLabelNames;    // 商品标注
    private String goodsName;          // 商品名称
    private String goodsNo;            // 商品编码
    private String imgUrl;             // 商品图片
    /**
     * Stored alongside containNum; the class does not derive either value from the other.
     */
    private int mainContainNum;        // 商品主装箱数
    private int optimizeId;            // 调优理货id
    private int positionType;          // 商品库位类型
    private int recId;                 // 主键id
    private String shortName;          // 商品简称
    private String specCode;           // 规格码
    private int specId;                // 规格id
    private String specName;           // 规格名称
    private String specNo;             // 商家编码
    /**
     * Kept as a raw int with no constants or checks here, unlike the order-level status in
     * TuningTallyOrderItemInfo, which has named values.
     */
    private int status;                // 商品子库位对应理货状态
    private int toPositionId;          // 新库位id
    private String toPositionNo;       // 新库位编码
    /**
     * The only fractional count in the class; fromStockNum and the box counts are ints, so
     * comparisons with them widen to double.
     */
    private double toUpNum;            // 待上架数量


    public String getBarcode() {
        return barcode;
    }

    public int getContainNum() {
        return containNum;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public String getFromPositionNo() {
        return fromPositionNo;
    }

    public int getFromStockNum() {
        return fromStockNum;
    }

    public String getGoodsLabelNames() {
        return goodsLabelNames;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMainContainNum() {
        return mainContainNum;
    }

    public int getOptimizeId() {
        return optimizeId;
    }

    public int getPositionType() {
        return positionType;
    }

    public int getRecId() {
        return recId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public int getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecNo() {
        return specNo;
    }

    public int getStatus() {
        return status;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public String getToPositionNo() {
        return toPositionNo;
    }

    public double getToUpNum() {
        return toUpNum;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public void setFromPositionNo(String fromPositionNo) {
        this.fromPositionNo = fromPositionNo;
    }

    public void setFromStockNum(int fromStockNum) {
        this.fromStockNum = fromStockNum;
    }

    public void setGoodsLabelNames(String goodsLabelNames) {
        this.goodsLabelNames = goodsLabelNames;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMainContainNum(int mainContainNum) {
        this.mainContainNum = mainContainNum;
    }

    public void setOptimizeId(int optimizeId) {
        this.optimizeId = optimizeId;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public void setToPositionNo(String toPositionNo) {
        this.toPositionNo = toPositionNo;
    }

    public void setToUpNum(double toUpNum) {
        this.toUpNum = toUpNum;
    }

    /**
     * Prints all twenty-two fields, ids and positions first rather than in declaration order.
     * String fields are single-quoted, so a null prints as 'null'. Numbers go through string
     * concatenation, so toUpNum of 5 prints as toUpNum=5.0.
     */
    @Override
    public String toString() {
        return "TuningTallyGoodsPositionInfo{" +
                "recId=" + recId +
                ", optimizeId=" + optimizeId +
                ", fromPositionId=" + fromPositionId +
                ", fromPositionNo='" + fromPositionNo + '\'' +
                ", toPositionId=" + toPositionId +
                ", toPositionNo='" + toPositionNo + '\'' +
                ", specId=" + specId +
                ", imgUrl='" + imgUrl + '\'' +
                ", specCode='" + specCode + '\'' +
                ", specNo='" + specNo + '\'' +
                ", specName='" + specName + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", goodsNo='" + goodsNo + '\'' +
                ", barcode='" + barcode + '\'' +
                ", containNum=" + containNum +
                ", mainContainNum=" + mainContainNum +
                ", positionType=" + positionType +
                ", toUpNum=" + toUpNum +
                ", fromStockNum=" + fromStockNum +
                ", goodsLabelNames='" + goodsLabelNames + '\'' +
                ", status=" + status +
                '}';
    }
}
