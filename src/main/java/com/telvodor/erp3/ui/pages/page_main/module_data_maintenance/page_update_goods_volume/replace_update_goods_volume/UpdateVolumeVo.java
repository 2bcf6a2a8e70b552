/*
 * Holds one goods specification's identity, codes and raw length, width and height text as a
 * data-binding model, and turns the raw dimensions and names into display strings. The code, spec,
 * barcode and display setters notify bound views. The setters for name, short name, image and
 * dimensions do not notify, so callers set raw values first and then call the setShow methods to
 * refresh what is shown. clone gives a shallow copy.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang3.StringUtils;

public class UpdateVolumeVo extends BaseObservable implements Cloneable
{
    private int specId;
    private int goodsId;
    private String goodsName;
    private String shortName;
    private String imgUrl;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String barcode;
    /**
     * Raw dimension text, parsed as a decimal by the show setters. Null or empty text counts as
     * zero, and other non-numeric text makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private String length;
    private String width;
    private String height;
    /**
     * Display-only values, written only by the setShow methods, which take their input from the
     * raw fields above.
     */
    private String showGoodsName;
    private String showLength;
    private String showWidth;
    private String showHeight;

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
        notifyPropertyChanged(16);
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
        notifyPropertyChanged(30);
    }

    public void setSpecName(String specName) {
        this.specName = specName;
        notifyPropertyChanged(29);
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
        notifyPropertyChanged(28);
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
        notifyPropertyChanged(9);
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLength(String length) {
        this.length = length;
    }

    /**
     * Bit 1 wins only when the goods name is not blank; otherwise bit 2 uses the short name,
     * falling back to the goods name when the short name is blank. For example, goodsInfo 3 with a
     * blank goods name and short name "ABC" skips the first branch and shows "ABC". With neither
     * bit set, the previous display name stays, though a change is still notified.
     */
    public void setShowGoodsName(int goodsInfo) {
        // bit 1: goods name, bit 2: short name
        if ((goodsInfo & 1) != 0
                && StringUtils.isNotBlank(getGoodsName())) {
            showGoodsName = String.valueOf(getGoodsName());
        } else if ((goodsInfo & 2) != 0) {
            if (StringUtils.isNotBlank(getShortName())) {
                showGoodsName = String.valueOf(getShortName());
            } else {
                showGoodsName = String.valueOf(getGoodsName());
            }
        }
        notifyPropertyChanged(23);
    }

    /**
     * The argument is a number of decimal places: the raw length is parsed and rounded half up to
     * that scale. So "12.345" with 2 gives "12.35", and an empty length with 2 gives "0.00".
     * setShowWidth and setShowHeight follow the same steps on their own fields.
     */
    public void setShowLength(int goodsInfo) {
        BigDecimal bigDecimal = new BigDecimal(TextUtils.isEmpty(getLength()) ? "0.0000" : getLength());
        showLength = bigDecimal.setScale(goodsInfo, RoundingMode.HALF_UP).toString();
        notifyPropertyChanged(26);
    }

    public void setShowWidth(int goodsInfo) {
        BigDecimal bigDecimal = new BigDecimal(TextUtils.isEmpty(getWidth()) ? "0.0000" : getWidth());
        showWidth = bigDecimal.setScale(goodsInfo, RoundingMode.HALF_UP).toString();
        notifyPropertyChanged(27);
    }

    public void setShowHeight(int goodsInfo) {
        BigDecimal bigDecimal = new BigDecimal(TextUtils.isEmpty(getHeight()) ? "0.0000" : getHeight());
        showHeight = bigDecimal.setScale(goodsInfo, RoundingMode.HALF_UP).toString();
        notifyPropertyChanged(24);
    }

    public int getSpecId() {
        return specId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Bindable
    public String getGoodsNo() {
        return goodsNo;
    }

    @Bindable
    public String getSpecNo() {
        return specNo;
    }

    @Bindable
    public String getSpecName() {
        return specName;
    }

    @Bindable
    public String getSpecCode() {
        return specCode;
    }

    @Bindable
    public String getBarcode() {
        return barcode;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getLength() {
        return length;
    }

    @Bindable
    public String getShowGoodsName() {
        return showGoodsName;
    }

    @Bindable
    public String getShowLength() {
        return showLength;
    }

    @Bindable
    public String getShowWidth() {
        return showWidth;
    }

    @Bindable
    public String getShowHeight() {
        return showHeight;
    }

    /**
     * Object.clone copies every field shallowly, and all non-int fields here are immutable
     * Strings. On CloneNotSupportedException the trace is printed and null is returned, so callers
     * get either a copy or null.
     */
    @Override
    public Object clone() {
        UpdateVolumeVo o = null;
        try {
            o = (UpdateVolumeVo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
