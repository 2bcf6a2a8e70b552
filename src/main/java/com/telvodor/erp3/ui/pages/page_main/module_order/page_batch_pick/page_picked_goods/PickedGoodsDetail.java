/*
 * A serializable record for one goods spec on the picked-goods screen of batch picking. It holds
 * the codes that identify the spec, display text, the picked count, stock, and the outbound orders
 * linked to the spec. Many getters and setters override those of NewGoodsInfo, so callers that
 * hold the object as a NewGoodsInfo read and write the fields declared here.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods;

import androidx.annotation.Keep;

import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.new_base.NewGoodsInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class PickedGoodsDetail extends NewGoodsInfo implements Serializable {
    private String barcode;

    private String goodsName;

    private String goodsNo;

    /**
     * The six spec property fields are package-private, unlike the other fields, so classes in
     * this package can reach them without the accessors.
     */
    String goodsSpecProp1;
    String goodsSpecProp2;
    String goodsSpecProp3;
    String goodsSpecProp4;
    String goodsSpecProp5;
    String goodsSpecProp6;

    /**
     * 商品图片
     */
    private String imgUrl;

    /**
     * 已拣货数量
     */
    private int pickedNum;

    /**
     * 商品货位号
     */
    private String positionNo;

    /**
     * 商品名称简写
     */
    private String shortName;

    /**
     * specCode, specNo and specId are three separate values with separate accessors; nothing here
     * links them or checks that they agree.
     */
    private String specCode;

    /**
     * 规格ID
     */
    private int specId;

    /**
     * 规格名称
     */
    private String specName;

    private String specNo;

    /**
     * 商品库存
     */
    private int stockNum;

    /**
     * 本商品关联的订单列表
     */
    private List<PickStockoutOrderData> stockoutList;

    /**
     * Like each overriding getter below, this returns only this class's own field and never falls
     * back to the parent's.
     */
    @Override
    public String getBarcode() {
        return barcode;
    }

    @Override
    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsSpecProp1() {
        return goodsSpecProp1;
    }

    public String getGoodsSpecProp2() {
        return goodsSpecProp2;
    }

    public String getGoodsSpecProp3() {
        return goodsSpecProp3;
    }

    public String getGoodsSpecProp4() {
        return goodsSpecProp4;
    }

    public String getGoodsSpecProp5() {
        return goodsSpecProp5;
    }

    public String getGoodsSpecProp6() {
        return goodsSpecProp6;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * pickedNum is an int, so it reads 0 until setPickedNum is called; specId and stockNum behave
     * the same way.
     */
    public int getPickedNum() {
        return pickedNum;
    }

    public String getPositionNo() {
        return positionNo;
    }

    @Override
    public String getShortName() {
        return shortName;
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

    public int getStockNum() {
        return stockNum;
    }

    /**
     * Returns the stored list itself rather than a copy, or null if setStockoutList was never
     * called.
     */
    public List<PickStockoutOrderData> getStockoutList() {
        return stockoutList;
    }

    /**
     * Overriding setters write only to this class's fields, which keeps them paired with the
     * overriding getters above.
     */
    @Override
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsSpecProp1(String goodsSpecProp1) {
        this.goodsSpecProp1 = goodsSpecProp1;
    }

    public void setGoodsSpecProp2(String goodsSpecProp2) {
        this.goodsSpecProp2 = goodsSpecProp2;
    }

    public void setGoodsSpecProp3(String goodsSpecProp3) {
        this.goodsSpecProp3 = goodsSpecProp3;
    }

    public void setGoodsSpecProp4(String goodsSpecProp4) {
        this.goodsSpecProp4 = goodsSpecProp4;
    }

    public void setGoodsSpecProp5(String goodsSpecProp5) {
        this.goodsSpecProp5 = goodsSpecProp5;
    }

    public void setGoodsSpecProp6(String goodsSpecProp6) {
        this.goodsSpecProp6 = goodsSpecProp6;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Any int is stored unchanged, including a negative value or one above stockNum.
     */
    public void setPickedNum(int pickedNum) {
        this.pickedNum = pickedNum;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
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

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getStockoutList.
     */
    public void setStockoutList(List<PickStockoutOrderData> stockoutList) {
        this.stockoutList = stockoutList;
    }
}
