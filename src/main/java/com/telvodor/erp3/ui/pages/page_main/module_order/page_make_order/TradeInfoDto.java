/*
 * Carries the header of one order to submit: customer, shop, warehouse, payment account,
 * logistics, receiver address and money amounts. It only stores values. @Keep stops the shrinker
 * from removing or renaming its members, so reflection-based mapping still matches the field
 * names.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import androidx.annotation.Keep;

import java.math.BigDecimal;

/**
 * 交易信息
 */
@Keep
public class TradeInfoDto {
    int accountId; //收款账户
    int customerId; //客户id
    /**
     * Three terms are named: 1 pays before shipping, 2 pays on delivery (including partly on
     * delivery), and 3 pays in installments. An unset field reads 0, which matches none of them.
     */
    int deliveryTerm; //1 款到发货  2 货到付款(包含部分货到付款) 3 分期付款
    /**
     * directPaid, goodsAmount and receivable are each set separately, and none is derived from
     * another here, so the caller must keep them consistent. Each stays null until it is set.
     */
    BigDecimal directPaid; //订单已付金额
    BigDecimal goodsAmount;//货款
    int logisticsId; //物流方式id
    /**
     * postAmount is an int, unlike the BigDecimal amounts, so a courier fee with a fractional part
     * cannot be held here.
     */
    int postAmount;//快递费
    BigDecimal receivable;//应收
    String receiverAddress;//详细地址
    /**
     * The province, city and district ids of the receiver read 0 until they are set.
     */
    int receiverCity;//城市id
    int receiverDistrict; //地区id
    String receiverMobile; //手机号
    String receiverName; //收件人
    int receiverProvince; //省id
    String remark; //备注
    int shopId;//店铺id
    int warehouseId; //仓库id

    public int getAccountId() {
        return accountId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getDeliveryTerm() {
        return deliveryTerm;
    }

    public BigDecimal getDirectPaid() {
        return directPaid;
    }

    public BigDecimal getGoodsAmount() {
        return goodsAmount;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public int getPostAmount() {
        return postAmount;
    }

    public BigDecimal getReceivable() {
        return receivable;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public int getReceiverCity() {
        return receiverCity;
    }

    public int getReceiverDistrict() {
        return receiverDistrict;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public int getReceiverProvince() {
        return receiverProvince;
    }

    public String getRemark() {
        // A null remark reads as an empty string, but unlike CustomerDto.getName the field itself
        // stays null.
        return remark == null ? "" : remark;
    }

    public int getShopId() {
        return shopId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDeliveryTerm(int deliveryTerm) {
        this.deliveryTerm = deliveryTerm;
    }

    public void setDirectPaid(BigDecimal directPaid) {
        this.directPaid = directPaid;
    }

    public void setGoodsAmount(BigDecimal goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setPostAmount(int postAmount) {
        this.postAmount = postAmount;
    }

    public void setReceivable(BigDecimal receivable) {
        this.receivable = receivable;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverCity(int receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverDistrict(int receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverProvince(int receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
