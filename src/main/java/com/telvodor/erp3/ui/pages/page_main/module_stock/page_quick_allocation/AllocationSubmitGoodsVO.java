/*
 * Extends the submit-goods DTO with display fields (goods and spec names and codes, barcode, image
 * URL, target position number) plus a serial-number type and list, and makes the whole object
 * Parcelable. writeToParcel flattens both the inherited and the own fields into a fixed sequence.
 * The Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the
 * two methods must change together. getSnList creates its list on demand, so callers can add to it
 * without a null check.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨提交货品
 */
@Keep
public class AllocationSubmitGoodsVO extends AllocationSubmitGoodsDTO implements Parcelable {

    /**
     * Fields declared here; the inherited values (spec id, defect, num, positions, batch, expire
     * date) are reached only through the superclass getters and setters.
     */
    private String goodsName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String shortName;
    private String barcode;
    private String imgUrl;
    private String toPositionNo;
    private int snType;
    private List<String> snList;

    /**
     * No-argument constructor for normal creation; the Parcel constructor below is separate and
     * used only by CREATOR.
     */
    public AllocationSubmitGoodsVO() {}

    public String getBarcode() {
        return barcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getSnList() {
        // If the list is null, whether never set or set to null through setSnList, a new empty
        // list is created and stored on the first read, and later calls return that same instance.
        if (null == snList) {
            snList = new ArrayList<>();
        }
        return snList;
    }

    public int getSnType() {
        return snType;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecNo() {
        return specNo;
    }

    public String getToPositionNo() {
        return toPositionNo;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSnList(List<String> snList) {
        this.snList = snList;
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setToPositionNo(String toPositionNo) {
        this.toPositionNo = toPositionNo;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Field order must match the Parcel constructor below
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited values come first: six ints, then the expire date as the first of ten
        // strings.
        dest.writeInt(this.getSpecId());
        dest.writeInt(this.getDefect());
        dest.writeInt(this.getNum());
        dest.writeInt(this.getToPositionId());
        dest.writeInt(this.getFromPositionId());
        dest.writeInt(this.getBatchId());
        dest.writeString(this.getExpireDate());
        dest.writeString(this.getGoodsName());
        dest.writeString(this.getGoodsNo());
        dest.writeString(this.getSpecNo());
        dest.writeString(this.getSpecName());
        dest.writeString(this.getSpecCode());
        dest.writeString(this.getShortName());
        dest.writeString(this.getBarcode());
        dest.writeString(this.getImgUrl());
        dest.writeString(this.getToPositionNo());
        // snType is written after all the strings. Reading it with readString, or at another
        // position, would misalign every value after it, including the list.
        dest.writeInt(this.getSnType());
        // Going through getSnList instead of the field means a null list is written as an empty
        // one, so the unparcelled object always has a list.
        dest.writeList(this.getSnList());
    }

    /**
     * Each read must mirror writeToParcel in order and type. Six ints, ten strings, one int,
     * then the list.
     */
    protected AllocationSubmitGoodsVO(Parcel in) {
        this.setSpecId(in.readInt());
        this.setDefect(in.readInt());
        this.setNum(in.readInt());
        this.setToPositionId(in.readInt());
        this.setFromPositionId(in.readInt());
        this.setBatchId(in.readInt());
        this.setExpireDate(in.readString());
        this.setGoodsName(in.readString());
        this.setGoodsNo(in.readString());
        this.setSpecNo(in.readString());
        this.setSpecName(in.readString());
        this.setSpecCode(in.readString());
        this.setShortName(in.readString());
        this.setBarcode(in.readString());
        this.setImgUrl(in.readString());
        this.setToPositionNo(in.readString());
        this.setSnType(in.readInt());
        // The elements were written as Strings by writeList, so no custom class loader is passed;
        // a written empty list comes back as an empty ArrayList.
        this.setSnList(in.readArrayList(null));
    }

    /**
     * Parcelable unmarshalling looks up this static CREATOR; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<AllocationSubmitGoodsVO> CREATOR = new Creator<AllocationSubmitGoodsVO>() {
        @Override
        public AllocationSubmitGoodsVO createFromParcel(Parcel source) {
            return new AllocationSubmitGoodsVO(source);
        }

        @Override
        public AllocationSubmitGoodsVO[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new AllocationSubmitGoodsVO[size];
        }
    };
}
