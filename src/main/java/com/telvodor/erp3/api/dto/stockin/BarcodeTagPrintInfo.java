/*
 * Describes goods for barcode tag printing: a quantity, provider, print count and scanned
 * barcodes, on top of the inherited GoodsInfo fields.
 */
package com.telvodor.erp3.api.dto.stockin;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BarcodeTagPrintInfo extends GoodsInfo implements Serializable {
    private int num;
    private int providerId;
    private int printCount;
    /**
     * Created empty rather than null, so callers can add entries at once. It is public, so any
     * holder of this object can change it.
     */
    public Map<String, Integer> scanBarCodes = new HashMap<>();

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

}
