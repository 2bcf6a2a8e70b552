/*
 * Extends GoodsInfo with a scan type, quantities, pack batch data, a position, stock counts,
 * stock-in and stock-out ids, and two StockDetail lists. Both lists are created on first read, so
 * their getters never return null, and changes to a returned list stay in the object.
 * getPackExpireDate rewrites its own field, so a read can change state.
 */
package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 用于智能入库中实时扫描的货品条码返回对象
 */
public class SmartGoodsInfo extends GoodsInfo {

    /**
     * The scan type values are 0, 1, 2 and 4, stored in the byte field scanType; no value 3 is
     * defined here.
     */
    public static final byte SCAN_TYPE_BARCODE = 0;
    public static final byte SCAN_TYPE_PACK_NO = 1;
    public static final byte SCAN_TYPE_SC_CODE = 2;
    public static final byte SCAN_TYPE_BARCODE_NUM = 4;
    /**
     * 临时实体，临时获取入库数量
     */
    private int tempNum;

    private int num;

    /**
     * These pack batch fields are kept apart from the batch accessors inherited from GoodsInfo. Of
     * them, only the expiry date is normalized when read.
     */
    private int packBatchId;
    private String packBatchNo;
    private String packExpireDate;
    private String positionNo;
    private int positionId;
    private int stockNum;
    private int stockNumForDefect;
    /**
     * This list is package-private, so code in the same package can reach it directly and may see
     * null before getStockSpecList has run.
     */
    List<StockDetail> stockSpecList;
    private int stockinId;
    private int stockoutId;
    private int scType;
    /**
     * 扫描项类型
     */
    private byte scanType;
    /**
     * 是否拦截条码中带规格信息
     */
    private boolean isInterceptSpecNo;
    /**
     * 当规格拦截时，批次信息需要分开存储，故用list存储
     */
    List<StockDetail> details;

    public List<StockDetail> getDetails() {
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }

    public int getNum() {
        return num;
    }

    public int getPackBatchId() {
        return packBatchId;
    }

    public String getPackBatchNo() {
        return packBatchNo;
    }

    /**
     * A null or empty value becomes "0000-00-00". A value longer than 10 characters is cut to its
     * first 10, so a 19-character date-time string keeps only its first 10 characters. The result
     * is written back to the field, so later reads see the trimmed form.
     */
    public String getPackExpireDate() {
        if (StringUtils.isEmpty(packExpireDate)) {
            packExpireDate = "0000-00-00";
        }
        if (packExpireDate.length() > 10) {
            packExpireDate = StringUtils.substring(packExpireDate, 0, 10);
        }
        return packExpireDate;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public int getScType() {
        return scType;
    }

    /**
     * Overrides the GoodsInfo scan-type accessors with this class's own byte field. That field
     * starts at 0, which equals SCAN_TYPE_BARCODE.
     */
    @Override
    public byte getScanType() {
        return scanType;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getStockNumForDefect() {
        return stockNumForDefect;
    }

    public List<StockDetail> getStockSpecList() {
        if (stockSpecList == null) {
            stockSpecList = new ArrayList<>();
        }
        return stockSpecList;
    }

    public int getStockinId() {
        return stockinId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public int getTempNum() {
        return tempNum;
    }

    /**
     * isInterceptSpecNo reads this boolean property and setInterceptSpecNo writes it. The setter
     * name does not repeat the field's "is" prefix.
     */
    public boolean isInterceptSpecNo() {
        return isInterceptSpecNo;
    }

    public void setDetails(List<StockDetail> details) {
        this.details = details;
    }

    public void setInterceptSpecNo(boolean interceptSpecNo) {
        isInterceptSpecNo = interceptSpecNo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackBatchId(int packBatchId) {
        this.packBatchId = packBatchId;
    }

    public void setPackBatchNo(String packBatchNo) {
        this.packBatchNo = packBatchNo;
    }

    public void setPackExpireDate(String packExpireDate) {
        this.packExpireDate = packExpireDate;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setScType(int scType) {
        this.scType = scType;
    }

    @Override
    public void setScanType(byte scanType) {
        this.scanType = scanType;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setStockNumForDefect(int stockNumForDefect) {
        this.stockNumForDefect = stockNumForDefect;
    }

    public void setStockSpecList(List<StockDetail> stockSpecList) {
        this.stockSpecList = stockSpecList;
    }

    public void setStockinId(int stockinId) {
        this.stockinId = stockinId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setTempNum(int tempNum) {
        this.tempNum = tempNum;
    }
}
