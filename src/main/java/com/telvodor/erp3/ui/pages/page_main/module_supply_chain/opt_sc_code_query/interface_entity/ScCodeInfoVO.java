/*
 * Serializable record describing one SC code: the goods it belongs to (on top of the fields
 * inherited from GoodsInfo), its inbound order, provider, storage location, outbound order and
 * status, plus an image URL. Each accessor reads or writes a single field with no checks or
 * derived values, so the object holds exactly what the caller or deserializer put in. Numeric
 * statuses and their display texts are stored side by side and are kept in step only by whoever
 * fills the object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

import java.io.Serializable;

/**
 * <p>
 * sc码实体返回类
 */
public class ScCodeInfoVO extends GoodsInfo implements Serializable {
    /**
     * sc码
     */
    private String scCode;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 规格名称
     */
    private String specName;

    /**
     * 款式编码
     */
    private String goodsNo;

    /**
     * 规格id
     */
    private int specId;

    /**
     * 规格编码
     */
    private String specNo;

    /**
     * SKU
     */
    private String specCode;

    /**
     * 进货数量
     */
    private int goodsNum;

    /**
     * 状态
     */
    private int status;

    /**
     * 状态描述
     */
    private String statusStr;

    /**
     * 次品
     */
    private boolean defect;

    /**
     * 进货单编号
     */
    private String stockinNo;

    /**
     * 外部ID
     */
    private String tradeNo;

    /**
     * 供应商ID
     */
    private int providerId;

    /**
     * 货位号ID
     */
    private int wallId;

    /**
     * 篮号
     */
    private String basketNo;

    /**
     * 标签序号
     */
    private int basketSeq;

    /**
     * 仓库ID
     */
    private int warehouseId;

    /**
     * 质检单
     */
    private String purchaseNo;

    /**
     * 物流单号
     */
    private String logisticsNo;

    /**
     * 出库单号
     */
    private String stockoutNo;

    /**
     * 出库状态
     */
    private int stockoutStatus;

    /**
     * 出库状态描述
     */
    private String stockoutStatusStr;

    /**
     * sc码图片url
     */
    private String imgUrl;

    /**
     * 记录id
     */
    private int recId;

    /**
     * 货位号
     */
    private String wallNo;

    /**
     * 供应商名称
     */
    private String providerName;

    /**
     * 创建时间
     */
    private String created;

    /**
     * 供应商简称
     */
    private String shortName;


    /**
     * Primitive int fields read 0 until set, so a 0 from any int getter here cannot be told apart
     * from a value that was never supplied.
     */
    public String getBasketNo() {
        return basketNo;
    }

    public int getBasketSeq() {
        return basketSeq;
    }

    /**
     * The creation time stays a String exactly as supplied; nothing parses or checks its format.
     */
    public String getCreated() {
        return created;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    /**
     * Provider id and provider name are independent fields; setting one never updates the other.
     */
    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public int getRecId() {
        return recId;
    }

    public String getScCode() {
        return scCode;
    }

    /**
     * Returns the raw numeric status only; the readable text lives in statusStr and is not derived
     * from this number.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getStockinNo() {
        return stockinNo;
    }

    public String getStockoutNo() {
        return stockoutNo;
    }

    /**
     * Outbound status works like status: the number here and stockoutStatusStr are stored
     * separately and must be set together.
     */
    public int getStockoutStatus() {
        return stockoutStatus;
    }

    public String getStockoutStatusStr() {
        return stockoutStatusStr;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * The location id and the location number in wallNo are separate fields, so a caller changing
     * the location must set both.
     */
    public int getWallId() {
        return wallId;
    }

    public String getWallNo() {
        return wallNo;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    /**
     * The boolean getter uses the is prefix, so JavaBeans-style mappers see the property as
     * defect.
     */
    public boolean isDefect() {
        return defect;
    }

    public void setBasketNo(String basketNo) {
        this.basketNo = basketNo;
    }

    public void setBasketSeq(int basketSeq) {
        this.basketSeq = basketSeq;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    /**
     * Stores the code as given, null or empty included; no format check happens here.
     */
    public void setScCode(String scCode) {
        this.scCode = scCode;
    }

    /**
     * Changing the status leaves statusStr untouched.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setStockinNo(String stockinNo) {
        this.stockinNo = stockinNo;
    }

    public void setStockoutNo(String stockoutNo) {
        this.stockoutNo = stockoutNo;
    }

    public void setStockoutStatus(int stockoutStatus) {
        this.stockoutStatus = stockoutStatus;
    }

    public void setStockoutStatusStr(String stockoutStatusStr) {
        this.stockoutStatusStr = stockoutStatusStr;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setWallId(int wallId) {
        this.wallId = wallId;
    }

    public void setWallNo(String wallNo) {
        this.wallNo = wallNo;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
