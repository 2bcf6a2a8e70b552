/*
 * Serializable holder for one batch pick order: its pick and group ids, stockout id, number, order
 * count, title, logistics name, aisle number length, two mode flags and the goods detail list to
 * pick. The class only stores values. Its fields are package-private, so classes in the same
 * package can set them without going through the setters.
 */
package com.telvodor.erp3.api.dto.pick;

import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;

import java.io.Serializable;
import java.util.List;

public class SalesBatchPickOrder implements Serializable {

    /**
     * Byte-typed codes with fixed values 0 and 4; compare against these constants rather than a
     * raw number.
     */
    public static final byte TYPE_NONE       = 0;
    public static final byte TYPE_MULTIPLE_GOODS = 4;

    int pickId;                 // 播种单id
    int pickGroupId;            // 播种单分组id
    int stockoutId;
    String pickNo;
    int orderCount;
    String title;               // 播种单标题
    String logisticsName;
    /**
     * Int defaulting to 0 if never set.
     */
    int aisleNoLen;
    /**
     * The two mode flags are independent booleans, both false by default; nothing here stops both
     * from being true at once.
     */
    boolean pickAndSort; //标识是否为先捡后分
    boolean sorting; //  标识是否为边捡边分

    /**
     * Null until setGoodsDetailList is called; the setter stores the given list itself.
     */
    List<SalesBatchPickGoodsDetail> goodsDetailList;

    public int getPickId() {
        return pickId;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public String getPickNo() {
        return pickNo;
    }

    public void setPickNo(String pickNo) {
        this.pickNo = pickNo;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public int getAisleNoLen() {
        return aisleNoLen;
    }

    public void setAisleNoLen(int aisleNoLen) {
        this.aisleNoLen = aisleNoLen;
    }

    public boolean isPickAndSort() {
        return pickAndSort;
    }

    public void setPickAndSort(boolean pickAndSort) {
        this.pickAndSort = pickAndSort;
    }

    public boolean isSorting() {
        return sorting;
    }

    public void setSorting(boolean sorting) {
        this.sorting = sorting;
    }

    public List<SalesBatchPickGoodsDetail> getGoodsDetailList() {
        return goodsDetailList;
    }

    public void setGoodsDetailList(List<SalesBatchPickGoodsDetail> goodsDetailList) {
        this.goodsDetailList = goodsDetailList;
    }

    public int getPickGroupId() {
        return pickGroupId;
    }

    public void setPickGroupId(int pickGroupId) {
        this.pickGroupId = pickGroupId;
    }
}
