/*
 * Carries a barcode, a related barcode and optional spec and zone ids, together with byte
 * constants naming kinds of barcode problems.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class WrongBarcode implements Serializable {

    public static final byte TYPE_POSITION_NO_BARCODE = 1;
    public static final byte TYPE_POSITION_BARCODE_NOT_EXISTS = 2;
    public static final byte TYPE_POSITION_NO_GOODS_BARCODE = 3;
    public static final byte TYPE_POSITION_GOODS_NOT_MATCH = 4;
    public static final byte TYPE_GOODS_NO_BARCODE = 20;

    private String barcode;
    private String relBarcode;
    /**
     * Boxed Integer, so null can mean the id was not given, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer specId;
    private Integer zoneId;

    public String getBarcode() {
        return barcode;
    }

    public String getRelBarcode() {
        return relBarcode;
    }

    public Integer getSpecId() {
        return specId;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setRelBarcode(String relBarcode) {
        this.relBarcode = relBarcode;
    }

    public void setSpecId(Integer specId) {
        this.specId = specId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

}
