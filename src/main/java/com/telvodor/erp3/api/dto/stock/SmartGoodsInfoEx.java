package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import java.io.Serializable;
import java.util.List;

public class SmartGoodsInfoEx extends SmartGoodsInfo implements Serializable {
    private int platformOut;
    private boolean interceptBarcodeNo;
    private int wmsProcessMask;
    private List<PreStockInGoods> specDetailsList;

    public int getPlatformOut() {
        return platformOut;
    }

    public boolean isInterceptBarcodeNo() {
        return interceptBarcodeNo;
    }

    public int getWmsProcessMask() {
        return wmsProcessMask;
    }

    public List<PreStockInGoods> getSpecDetailsList() {
        return specDetailsList;
    }
    public void setPlatformOut(int platformOut) {
        this.platformOut = platformOut;
    }

    public void setInterceptBarcodeNo(boolean interceptBarcodeNo) {
        this.interceptBarcodeNo = interceptBarcodeNo;
    }

    public void setWmsProcessMask(int wmsProcessMask) {
        this.wmsProcessMask = wmsProcessMask;
    }

    public void setSpecDetailsList(List<PreStockInGoods> specDetailsList) {
        this.specDetailsList = specDetailsList;
    }

}
