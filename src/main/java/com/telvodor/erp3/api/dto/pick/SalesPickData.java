/*
 * Carries one pick task's data as a serializable bean: identifiers for the pick, stockout, wall,
 * zone and logistics, print and sort settings held as int codes, and lists of goods lines,
 * exception orders, progress records and order ids waiting to be picked. Each field is read and
 * written only through its getter and setter pair, with no checks and no derived values, so later
 * readers see exactly what callers stored. The only non-trivial defaults are sortMode, which
 * starts at -1, and isPickAndSort, which returns true for every instance.
 */
package com.telvodor.erp3.api.dto.pick;

import com.telvodor.erp3.api.dto.StockoutPickProgress;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-static field, so the lists and their elements must also be
 * serializable, or writing an instance throws NotSerializableException.
 */
public class SalesPickData implements Serializable {
    /**
     * Named int codes for sorting; this class stores sortType as a plain int and never compares it
     * with these values, so the setter accepts any number.
     */
    public static final int SORT_TYPE_NORMAL = 0;
    public static final int SORT_TYPE_DISPATCH = 1;
    public static final int SORT_TYPE_CHECK = 2;

    /**
     * Named int codes for printing; setPrintType and the other print setters store any int without
     * checking it against these constants.
     */
    public static final int PRINT_TYPE_NONE = 0;
    public static final int PRINT_TYPE_AT_ONCE = 1;
    public static final int PRINT_TYPE_POST = 2;
    public static final int PRINT_TYPE_PRINT_FIRST = 3;

    private String aisleNoLen;
    private boolean canHangUp;
    private String cartNo;
    private List<ExceptionOrder> exceptionOrderList;
    /**
     * The is prefix is part of the field name only; the accessors isOneTypeInOrder and
     * setOneTypeInOrder expose it as the bean property oneTypeInOrder, which is the name
     * bean-based mappers will use.
     */
    private boolean isOneTypeInOrder;
    private List<SalesPickGoodsData> jumpPackList;
    private int logisticsId;
    private String logisticsName;
    private int minPickProgress;
    private int noBarcodePickEveryDayNum;
    private int noBarcodePickNum;
    private int orderCount;
    private List<SalesPickGoodsData> pickGoodsDataList;
    private int pickGroupId;
    private int pickId;
    private String pickNo;
    private List<StockoutPickProgress> pickProgressList;
    private int pickType;
    private int printSalesLabel;
    private int printStockSpec;
    private int printTime;
    private int printType;
    private int scanType;
    private boolean sort;

    /**
     * Returns -1 until setSortMode is called, because the field initialiser below sets that value
     * at construction; any stored value, including 0, is returned as is.
     */
    public int getSortMode() {
        return sortMode;
    }

    /**
     * Unlike the other int fields, which default to 0, this one starts at -1, so a caller can tell
     * a value never set apart from a set 0, unless -1 itself was passed to the setter.
     */
    private int sortMode = -1;
    private int sortType;
    private int srcOrderId;
    private int stockoutId;
    private String title;
    private List<Integer> waitPickOrderList;
    private int wallId;
    private String wallNo;
    private int zoneId;

    public String getAisleNoLen() {
        return aisleNoLen;
    }

    public String getCartNo() {
        return cartNo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it show up in
     * this object; it is null until the setter is called.
     */
    public List<ExceptionOrder> getExceptionOrderList() {
        return exceptionOrderList;
    }

    public List<SalesPickGoodsData> getJumpPackList() {
        return jumpPackList;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public int getMinPickProgress() {
        return minPickProgress;
    }

    public int getNoBarcodePickEveryDayNum() {
        return noBarcodePickEveryDayNum;
    }

    public int getNoBarcodePickNum() {
        return noBarcodePickNum;
    }

    public int getOrderCount() {
        return orderCount;
    }

    /**
     * Same list instance that setPickGoodsDataList received; it may be null when never set, so
     * callers iterating it must check first.
     */
    public List<SalesPickGoodsData> getPickGoodsDataList() {
        return pickGoodsDataList;
    }

    public int getPickGroupId() {
        return pickGroupId;
    }

    public int getPickId() {
        return pickId;
    }

    public String getPickNo() {
        return pickNo;
    }

    public List<StockoutPickProgress> getPickProgressList() {
        return pickProgressList;
    }

    public int getPickType() {
        return pickType;
    }

    public int getPrintSalesLabel() {
        return printSalesLabel;
    }

    public int getPrintStockSpec() {
        return printStockSpec;
    }

    public int getPrintTime() {
        return printTime;
    }

    public int getPrintType() {
        return printType;
    }

    public int getScanType() {
        return scanType;
    }

    public int getSortType() {
        return sortType;
    }

    public int getSrcOrderId() {
        return srcOrderId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Holds boxed Integer values, so elements can be null, and comparing them with == tests
     * identity, not value.
     */
    public List<Integer> getWaitPickOrderList() {
        return waitPickOrderList;
    }

    public int getWallId() {
        return wallId;
    }

    public String getWallNo() {
        return wallNo;
    }

    public int getZoneId() {
        return zoneId;
    }

    public boolean isCanHangUp() {
        return canHangUp;
    }

    public boolean isOneTypeInOrder() {
        return isOneTypeInOrder;
    }

    /**
     * Returns true for every instance and ignores the sort field and sortType, so it does not
     * reflect anything set through the setters.
     */
    public boolean isPickAndSort() {
        return true;
    }

    /**
     * Reads the flag stored by setSort; it is separate from sortType and sortMode, and none of the
     * three setters changes the others.
     */
    public boolean isSort() {
        return sort;
    }

    public void setAisleNoLen(String aisleNoLen) {
        this.aisleNoLen = aisleNoLen;
    }

    public void setCanHangUp(boolean canHangUp) {
        this.canHangUp = canHangUp;
    }

    public void setCartNo(String cartNo) {
        this.cartNo = cartNo;
    }

    public void setExceptionOrderList(List<ExceptionOrder> exceptionOrderList) {
        this.exceptionOrderList = exceptionOrderList;
    }

    public void setJumpPackList(List<SalesPickGoodsData> jumpPackList) {
        this.jumpPackList = jumpPackList;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setMinPickProgress(int minPickProgress) {
        this.minPickProgress = minPickProgress;
    }

    public void setNoBarcodePickEveryDayNum(int noBarcodePickEveryDayNum) {
        this.noBarcodePickEveryDayNum = noBarcodePickEveryDayNum;
    }

    public void setNoBarcodePickNum(int noBarcodePickNum) {
        this.noBarcodePickNum = noBarcodePickNum;
    }

    public void setOneTypeInOrder(boolean isOneTypeInOrder) {
        this.isOneTypeInOrder = isOneTypeInOrder;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPickGoodsDataList(List<SalesPickGoodsData> pickGoodsDataList) {
        this.pickGoodsDataList = pickGoodsDataList;
    }

    public void setPickGroupId(int pickGroupId) {
        this.pickGroupId = pickGroupId;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setPickType(int pickType) {
        this.pickType = pickType;
    }

    public void setPickNo(String pickNo) {
        this.pickNo = pickNo;
    }

    public void setPrintStockSpec(int printStockSpec) {
        this.printStockSpec = printStockSpec;
    }

    public void setPrintTime(int printTime) {
        this.printTime = printTime;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    /**
     * Overwrites the -1 default; passing -1 makes the value look never set again to any caller
     * checking for it.
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setSrcOrderId(int srcOrderId) {
        this.srcOrderId = srcOrderId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWaitPickOrderList(List<Integer> waitPickOrderList) {
        this.waitPickOrderList = waitPickOrderList;
    }

    public void setWallId(int wallId) {
        this.wallId = wallId;
    }

    public void setWallNo(String wallNo) {
        this.wallNo = wallNo;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setPrintSalesLabel(int printSalesLabel) {
        this.printSalesLabel = printSalesLabel;
    }

    public void setPickProgressList(List<StockoutPickProgress> pickProgressList) {
        this.pickProgressList = pickProgressList;
    }
}
