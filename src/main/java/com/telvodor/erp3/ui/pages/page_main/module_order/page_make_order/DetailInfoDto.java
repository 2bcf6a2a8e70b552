/*
 * Describes one goods line of an order: which spec, how many, at what price, whether it is a gift,
 * and its share of the order amount. @Keep stops the Android shrinker from removing or renaming
 * the class and its members, so reflection-based mapping still finds them by name.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import androidx.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class DetailInfoDto {
    int giftType; //0-非赠品，1-赠品
    String goodsName;//货品名称
    int num; //购买数量
    /**
     * price is a double while shareAmount is a BigDecimal, and nothing here converts between them.
     * shareAmount stays null until it is set, while the int fields read 0.
     */
    double price; //价格
    String remark;//备注
    BigDecimal shareAmount;//均摊价
    int specId;//商品id
    String specName;//规格名称
    String specNo;//商家编码

    public int getGiftType() {
        return giftType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public BigDecimal getShareAmount() {
        return shareAmount;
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

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShareAmount(BigDecimal shareAmount) {
        this.shareAmount = shareAmount;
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
}
