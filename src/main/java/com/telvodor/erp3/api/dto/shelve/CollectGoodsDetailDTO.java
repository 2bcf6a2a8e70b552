/*
 * Holds goods text, spec details and an image for one line, along with from, to and actual
 * position fields and several int counts. Every field is a plain private field reached through
 * accessors, and nothing is computed or checked. It does not extend GoodsInfo, so it declares
 * goods fields such as names, spec and barcode itself.
 */
package com.telvodor.erp3.api.dto.shelve;

import java.io.Serializable;

public class CollectGoodsDetailDTO implements Serializable {
    /**
     * All int fields default to 0, so an unset count or position id reads as 0 rather than as
     * missing.
     */
    private int containNum;
    private int mainContainNum;
    /**
     * The from-position has both a text number and an int id, and each is set on its own.
     */
    private String fromPositionNo;
    private String imgUrl;
    private String goodsLabelNames;
    /**
     * recommendDownNum and downNum are kept apart, and setting one never changes the other, so the
     * two can differ.
     */
    private int recommendDownNum;
    private int downNum;
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    /**
     * All String fields stay null until their setters run.
     */
    private String barcode;
    /**
     * upNum is independent of downNum, and nothing here checks that one is bounded by the other.
     */
    private int upNum;
    /**
     * The to-position is held both as toPositionNo and as toPositionId with independent setters,
     * so a caller changing one must set the other to keep them matching.
     */
    private String toPositionNo;
    private int specId;
    private int fromPositionId;
    /**
     * actualPositionId sits beside fromPositionId with no link between them in this class, and
     * only its own setter changes it.
     */
    private int actualPositionId;
    private int toPositionId;

    public int getContainNum() {
        return containNum;
    }

    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public int getMainContainNum() {
        return mainContainNum;
    }

    public void setMainContainNum(int mainContainNum) {
        this.mainContainNum = mainContainNum;
    }

    public String getFromPositionNo() {
        return fromPositionNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoodsLabelNames() {
        return goodsLabelNames;
    }

    public int getRecommendDownNum() {
        return recommendDownNum;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getSpecNo() {
        return specNo;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public String getToPositionNo() {
        return toPositionNo;
    }

    public void setToPositionNo(String toPositionNo) {
        this.toPositionNo = toPositionNo;
    }

    public int getSpecId() {
        return specId;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public int getActualPositionId() {
        return actualPositionId;
    }

    public void setActualPositionId(int actualPositionId) {
        this.actualPositionId = actualPositionId;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }
    public void setFromPositionNo(String fromPositionNo) {
        this.fromPositionNo = fromPositionNo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setGoodsLabelNames(String goodsLabelNames) {
        this.goodsLabelNames = goodsLabelNames;
    }

    public void setRecommendDownNum(int recommendDownNum) {
        this.recommendDownNum = recommendDownNum;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

}
