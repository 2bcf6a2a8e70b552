/*
 * Holds the box query page's display state: display settings, the last warehouse seen, the scan
 * mode and scan text, the single box found by box number, and the list of boxes found by barcode.
 * setBoxShowInfo turns one BoxGoodsInfo into preformatted strings for the view. The selected
 * warehouse is read from the key-value cache on every call. lastWarehouseId is a snapshot taken at
 * init and updated by the view model, so comparing the two shows whether the warehouse has
 * changed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query;

import android.os.Bundle;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BoxQueryState extends BaseState {
    /**
     * GoodsInfoUtils uses this mask to pick which goods fields appear. It must be set before
     * setBoxShowInfo or getGoodsName for their output to follow it.
     */
    private int goodsShowMask;
    private boolean goodsShowImage;
    private short lastWarehouseId;
    private BoxGoodsInfo currentBox;

    private String boxNo;
    private String boxGoodsName;
    private String boxGoodsImage;
    private String boxPosition;
    private String boxNum;
    private String boxSpec;

    private List<BoxGoodsInfo> boxList = new ArrayList<>();

    public List<BoxGoodsInfo> getBoxList() {
        return boxList;
    }

    public void setBoxList(List<BoxGoodsInfo> boxList) {
        this.boxList = boxList;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public String getBoxGoodsName() {
        return boxGoodsName;
    }

    public String getBoxGoodsImage() {
        return boxGoodsImage;
    }

    public String getBoxPosition() {
        return boxPosition;
    }

    public void setBoxPosition(String boxPosition) {
        this.boxPosition = boxPosition;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public String getBoxSpec() {
        return boxSpec;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setGoodsShowImage(boolean goodsShowImage) {
        this.goodsShowImage = goodsShowImage;
    }

    public void setLastWarehouseId(short lastWarehouseId) {
        this.lastWarehouseId = lastWarehouseId;
    }

    /**
     * Setting the box to null leaves the formatted strings such as boxNo and boxGoodsName
     * unchanged.
     */
    public void setCurrentBox(BoxGoodsInfo currentBox) {
        this.currentBox = currentBox;
    }

    /**
     * A null box is ignored and the previous values are kept. An empty position falls back to the
     * text_all string, and an empty box spec falls back to text_suit_spec.
     */
    public void setBoxShowInfo(BoxGoodsInfo box) {
        if (box == null) {
            return;
        }
        currentBox = box;
        boxNo = currentBox.getPackNo();
        // The name is formatted with the mask in effect at this call; a later mask change does not
        // reformat the stored strings.
        boxGoodsName = String.format(ResourceUtils.getString2(R.string.text_box_goods), GoodsInfoUtils.getInfo(goodsShowMask, box));
        boxPosition = String.format(ResourceUtils.getString2(R.string.text_box_position), StringUtils.isNullOrEmpty(box.getPositionNo()) ? ResourceUtils.getString2(R.string.text_all) : box.getPositionNo());
        boxNum = String.format(ResourceUtils.getString2(R.string.text_stock_num2), box.getNum());
        boxSpec = String.format(ResourceUtils.getString2(R.string.text_box_spec), StringUtils.isNullOrEmpty(box.getBoxSpecName()) ? ResourceUtils.getString2(R.string.text_suit_spec) : box.getBoxSpecName());
        boxGoodsImage = box.getImgUrl();
    }

    public String getScanInfo() {
        return scanInfo;
    }

    public void setScanInfo(String scanInfo) {
        this.scanInfo = scanInfo;
    }

    private String scanInfo;

    public boolean isScanBoxNo() {
        return isScanBoxNo;
    }

    public void setScanBoxNo(boolean scanBoxNo) {
        isScanBoxNo = scanBoxNo;
    }

    /**
     * Defaults to true, so the page starts in box-number scan mode.
     */
    private boolean isScanBoxNo = true;

    /**
     * Read fresh from the key-value cache on every call and never stored here.
     */
    public short getSelectWarehouseId() {
        return getKVCache().getShort("stock_query_change_warehouse_id");
    }

    public short getLastWarehouseId() {
        return lastWarehouseId;
    }

    public boolean isGoodsShowImage() {
        return goodsShowImage;
    }

    public BoxGoodsInfo getCurrentBox() {
        return currentBox;
    }

    public String getGoodsName(BoxGoodsInfo goodsInfo) {
        return GoodsInfoUtils.getInfo(goodsShowMask, goodsInfo);
    }

    @Override
    protected void initState(Bundle bundle) {
        // The snapshot starts equal to the current selection, so the first onResume finds no
        // warehouse change.
        lastWarehouseId = getSelectWarehouseId();
    }
}
