/*
 * Goods item shown and chosen while making an order. It extends GoodsInfo with several price
 * levels, a stock position, a sale count and a gift kind. Each accessor marked @Override reads or
 * writes a private field of this class, so code that holds the object as a GoodsInfo gets these
 * values through dynamic dispatch. Nothing is computed: every getter returns its field as set,
 * numbers default to 0 and strings to null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

public class MakeOrderGoodsInfo extends GoodsInfo{
    private String barcode;
    /**
     * The price fields are all double values kept side by side. No method here compares them, so
     * lowestPrice is not held as a floor under the others.
     */
    private double customPrice1;
    private double customPrice2;
    /**
     * Three values are named here: 0 for not a gift, 1 for a main gift and 2 for an attached gift.
     * The setter takes any int without checking it.
     */
    private int giftType; //赠品类别  0非赠品  1主赠品  2附赠品
    private String goodsName;
    private String goodsNo;
    private String imgUrl;
    private double lastBuyPrice;
    private double lowestPrice;
    private double marketPrice;
    private double memberPrice;
    /**
     * The flag starts false. As a JavaBean boolean property it is exposed as oneBarcode through
     * isOneBarcode and setOneBarcode, not through a getter named after the field.
     */
    private boolean isOneBarcode = false;
    private int positionId;
    private String positionNo;
    private double retailPrice;
    /**
     * saleNum is an int count that starts at 0. No bound or sign check is made on it here.
     */
    private int saleNum;
    private String shortName;
    /**
     * showPrice is a separate field that this class never picks from the other prices. Whoever
     * fills the item decides which price it holds and must set it again after changing the source
     * price.
     */
    private double showPrice;
    private String specCode;
    /**
     * specId and targetId read 0 until set, so this class alone cannot tell 0 apart from an unset
     * id.
     */
    private int specId;
    private String specName;
    private String specNo;
    private int targetId;
    private double wholesalePrice;

    /**
     * Returns the barcode stored by setBarcode in this class's own field, since both halves of the
     * pair override GoodsInfo.
     */
    @Override
    public String getBarcode() {
        return barcode;
    }

    public double getCustomPrice1() {
        return customPrice1;
    }

    public double getCustomPrice2() {
        return customPrice2;
    }

    public int getGiftType() {
        return giftType;
    }

    @Override
    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public String getGoodsNo() {
        return goodsNo;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    public double getLastBuyPrice() {
        return lastBuyPrice;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public double getShowPrice() {
        return showPrice;
    }

    @Override
    public String getSpecCode() {
        return specCode;
    }

    @Override
    public int getSpecId() {
        return specId;
    }

    @Override
    public String getSpecName() {
        return specName;
    }

    @Override
    public String getSpecNo() {
        return specNo;
    }

    @Override
    public int getTargetId() {
        return targetId;
    }

    public double getWholesalePrice() {
        return wholesalePrice;
    }

    public boolean isOneBarcode() {
        return isOneBarcode;
    }

    @Override
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCustomPrice1(double customPrice1) {
        this.customPrice1 = customPrice1;
    }

    public void setCustomPrice2(double customPrice2) {
        this.customPrice2 = customPrice2;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @Override
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLastBuyPrice(double lastBuyPrice) {
        this.lastBuyPrice = lastBuyPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setOneBarcode(boolean oneBarcode) {
        isOneBarcode = oneBarcode;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    @Override
    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    @Override
    public void setSpecId(int specId) {
        this.specId = specId;
    }

    @Override
    public void setSpecName(String specName) {
        this.specName = specName;
    }

    @Override
    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    @Override
    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setWholesalePrice(double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }
}
