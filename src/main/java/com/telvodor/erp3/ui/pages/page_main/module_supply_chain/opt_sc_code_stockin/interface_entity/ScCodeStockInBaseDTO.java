/*
 * Carries one serial-code record for stock-in together with the goods it belongs to: purchase,
 * provider, stock-in, stock-out and wall fields, plus its own copies of the spec and goods fields.
 * Every accessor is a plain get or set with no checks, so any value, including null strings, is
 * stored as given. The spec and goods accessors override those of GoodsInfo, so a caller holding
 * the object as a GoodsInfo reads and writes this class's fields.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

/**
 * The STATUS_ constants are bytes while the status field is an int, so comparing them widens the
 * byte and each constant matches the int listed in the status field's comment. STATUS_CANCEL is 3,
 * which sorts below STATUS_WAIT_IN at 10, so a range check on status cannot rely on the order in
 * which the constants are declared.
 */
public class ScCodeStockInBaseDTO extends GoodsInfo {


    /**待入库 */
    public static final byte STATUS_WAIT_IN = 10;
    /**已入库 */
    public static final byte STATUS_STOCK_IN = 20;
    /**作废 */
    public static final byte STATUS_CANCEL = 3;
    /**待拣货 */
    public static final byte STATUS_PICK_UP = 30;
    /**待分拣 */
    public static final byte STATUS_PICK_DOWN = 40;
    /**待审货 */
    public static final byte STATUS_SORT_DOWN = 45;
    /**待发货 */
    public static final byte STATUS_PICK_EXAMINED = 50;
    /**已发货*/
    public static final byte STATUS_STOCK_OUT = 100;
    /** 串码表id*/
    private int recId;
    /** 订单号*/
    private String tradeNo;
    /** 采购单号*/
    private String purchaseNo;
    /** 供应商id*/
    private int providerId;
    /** 供应商名称*/
    private String providerName;
    /** 串码*/
    private String scCode;
    /** 状态:10=待入库,20=已入库,3=作废,30=待拣货,40=待分拣,45=待审货,50=待发货,100=已发货*/
    private int status;
    /** 出库单状态*/
    private int stockoutStatus;
    /**
     * Only reached through their own accessors; nothing in this class links wallId, wallInfo and
     * wallNo to each other.
     */
    private int wallId;
    private String wallInfo;
    /** 出库单id*/
    private int stockoutId;
    /** 出库单号*/
    private String stockoutNo;
    /** 出库单状态*/
    private String stockoutStatusStr;
    /** 入库单号*/
    private String stockinNo;
    /** 仓库id */
    private int warehouseId;
    private int defect;
    /** 入库数量 */
    private int num = 1;
    /** 出单次数 */
    private int orderCount;
    /** 创建时间 */
    private String created;

    /**
     * These fields back the overridden spec and goods accessors below, which read and write only
     * these fields and never any state that GoodsInfo keeps itself.
     */
    private int specId;
    private String specName;
    private String specNo;
    private String goodsNo;
    private String goodsName;
    private String specCode;
    private String imgUrl;
    private String shortName;
    private String wallNo;

    /** 状态描述 */
    private String statusStr;

    public int getRecId() {
        return recId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getScCode() {
        return scCode;
    }

    public int getStatus() {
        return status;
    }

    public int getStockoutStatus() {
        return stockoutStatus;
    }

    public int getWallId() {
        return wallId;
    }

    public String getWallInfo() {
        return wallInfo;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public String getStockoutNo() {
        return stockoutNo;
    }

    public String getStockoutStatusStr() {
        return stockoutStatusStr;
    }

    public String getStockinNo() {
        return stockinNo;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public int getDefect() {
        return defect;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int getSpecId() {
        return specId;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getCreated() {
        return created;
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
    public String getGoodsNo() {
        return goodsNo;
    }

    @Override
    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public String getSpecCode() {
        return specCode;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public String getWallNo() {
        return wallNo;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setScCode(String scCode) {
        this.scCode = scCode;
    }

    /**
     * Accepts any int, with no check that it is one of the STATUS_ values. statusStr is not
     * updated here, so the two can disagree until setStatusStr is called.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * stockoutStatusStr is independent of this value and has to be set separately.
     */
    public void setStockoutStatus(int stockoutStatus) {
        this.stockoutStatus = stockoutStatus;
    }

    public void setWallId(int wallId) {
        this.wallId = wallId;
    }

    public void setWallInfo(String wallInfo) {
        this.wallInfo = wallInfo;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setStockoutNo(String stockoutNo) {
        this.stockoutNo = stockoutNo;
    }

    public void setStockoutStatusStr(String stockoutStatusStr) {
        this.stockoutStatusStr = stockoutStatusStr;
    }

    public void setStockinNo(String stockinNo) {
        this.stockinNo = stockinNo;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setDefect(int defect) {
        this.defect = defect;
    }

    /**
     * No lower bound is enforced. The archive list view model lowers num by one for each removed
     * serial code. For example, an entry whose num is 2 and which holds two codes reaches 1 and
     * then 0, and when its last code is removed the entry itself is dropped from the list.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * A write made through a GoodsInfo reference also lands in these fields, so reads and writes
     * stay paired whichever type the caller holds.
     */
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
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    @Override
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setWallNo(String wallNo) {
        this.wallNo = wallNo;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
