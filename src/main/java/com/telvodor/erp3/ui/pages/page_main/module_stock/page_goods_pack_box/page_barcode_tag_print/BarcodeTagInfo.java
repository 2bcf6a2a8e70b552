/*
 * Serializable holder for one barcode or tag print job. It carries the warehouse id and code, the
 * print mode, the barcode-print and tag-print detail lists, and fields for order, provider, zone
 * and type. BarcodeTagState keeps one instance and copies its warehouse id into it during
 * loadWarehouse.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print;

import com.telvodor.erp3.api.dto.BarcodePrintDataDetail;
import com.telvodor.erp3.api.dto.TagsPrintDataDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes both lists, so their runtime list type and
 * their detail elements must be serializable too, or writing fails with NotSerializableException.
 */
public class BarcodeTagInfo implements Serializable {
    public static final String BARCODE_TAG_INFO = "barcodeTagInfo";
    /**
     * Stored as a short, the same type the page states use for warehouse ids.
     */
    private short mWareHouseId;

    public short getWareHouseId() {
        return mWareHouseId;
    }

    public void setWareHouseId(short mWareHouseId) {
        this.mWareHouseId = mWareHouseId;
    }

    private String mWareHouseNo;
    /**
     * Either list stays null until it is set. The getters return the stored reference itself, so a
     * caller's edits change this object.
     */
    private List<BarcodePrintDataDetail> mBarcodePrintDataDetails;
    private List<TagsPrintDataDetail> mTagsPrintDataDetails;
    private String mPrintMode;

    public String getPrintMode() {
        return mPrintMode;
    }

    public void setPrintMode(String mPrintMode) {
        this.mPrintMode = mPrintMode;
    }

    public List<BarcodePrintDataDetail> getBarcodePrintDataDetails() {
        return mBarcodePrintDataDetails;
    }

    public void setBarcodePrintDataDetails(List<BarcodePrintDataDetail> mBarcodePrintDataDetails) {
        this.mBarcodePrintDataDetails = mBarcodePrintDataDetails;
    }

    public String getWareHouseNo() {
        return mWareHouseNo;
    }

    public void setWareHouseNo(String warehouseNo) {
        this.mWareHouseNo = warehouseNo;
    }

    public List<TagsPrintDataDetail> getTagsPrintDataDetails() {
        return mTagsPrintDataDetails;
    }

    public void setTagsPrintDataDetails(List<TagsPrintDataDetail> mTagsPrintDataDetails) {
        this.mTagsPrintDataDetails = mTagsPrintDataDetails;
    }

    /**
     * The numeric fields default to 0 and the strings to null until they are set.
     */
    private int mOrderId;
    private int mProviderId;
    private int mTypeMode;
    private int mZoneId;
    private String mOrderNo;
    private String mZoneNo;
    /**
     * Defaults to false here, while BarcodeTagState's own barcode-mode flag starts as true.
     */
    private boolean mBarcodeMode;

    public boolean isBarcodeMode() {
        return mBarcodeMode;
    }

    public void setBarcodeMode(boolean mBarcodeMode) {
        this.mBarcodeMode = mBarcodeMode;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public void setOrderId(int mOrderId) {
        this.mOrderId = mOrderId;
    }

    public int getProviderId() {
        return mProviderId;
    }

    public void setProviderId(int mProviderId) {
        this.mProviderId = mProviderId;
    }

    public int getTypeMode() {
        return mTypeMode;
    }

    public void setTypeMode(int mTypeMode) {
        this.mTypeMode = mTypeMode;
    }

    public int getZoneId() {
        return mZoneId;
    }

    public void setZoneId(int mZoneId) {
        this.mZoneId = mZoneId;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public String getZoneNo() {
        return mZoneNo;
    }

    public void setZoneNo(String mZoneNo) {
        this.mZoneNo = mZoneNo;
    }


}
