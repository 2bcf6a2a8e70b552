/*
 * A pick wall: its number, a grid size of rowCount by columnCount, and the list of
 * StallPickBasketDetail baskets on it. basketGoodsSize, status and warehouseId can be set but have
 * no getters in this class. toString returns the wall number, so any code that prints the object
 * shows that number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean;

import java.io.Serializable;
import java.util.List;

public class StallPickWallDTO implements Serializable {

    int basketGoodsSize;
    int columnCount;
    int recId;
    int rowCount;
    int status;
    List<StallPickBasketDetail> stockoutScPickBasketList;
    String wallNo;
    short warehouseId;

    public int getColumnCount() {
        return columnCount;
    }

    public int getRecId() {
        return recId;
    }

    public int getRowCount() {
        return rowCount;
    }

    public List<StallPickBasketDetail> getStockoutScPickBasketList() {
        // Unlike the list getters of the other classes here, this returns null until a list has
        // been set.
        return stockoutScPickBasketList;
    }

    public String getWallNo() {
        return wallNo;
    }

    public void setBasketGoodsSize( int basketGoodsSize ) {
        this.basketGoodsSize = basketGoodsSize;
    }

    public void setColumnCount( int columnCount ) {
        this.columnCount = columnCount;
    }

    public void setRecId( int recId ) {
        this.recId = recId;
    }

    public void setRowCount( int rowCount ) {
        this.rowCount = rowCount;
    }

    public void setStatus( int status ) {
        this.status = status;
    }

    public void setStockoutScPickBasketList( List<StallPickBasketDetail> stockoutScPickBasketList ) {
        this.stockoutScPickBasketList = stockoutScPickBasketList;
    }

    public void setWallNo( String wallNo ) {
        this.wallNo = wallNo;
    }

    public void setWarehouseId( short warehouseId ) {
        this.warehouseId = warehouseId;
    }

    @Override
    public String toString() {
        return wallNo;
    }
}
