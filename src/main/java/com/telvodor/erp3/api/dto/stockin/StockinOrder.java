/*
 * Holds a stock-in order header: warehouse, source order type, number and id, pre-order id and
 * number, a processId and a remark, plus its goods lines as StockinGoodsDetail objects. Ints start
 * at 0 and strings at null until set, and the accessors store and return values with no checks.
 */
package com.telvodor.erp3.api.dto.stockin;

import java.io.Serializable;
import java.util.List;

public class StockinOrder implements Serializable {
    /**入库仓库ID*/
    private int warehouseId;
    /**源单类型*/
    private int srcOrderType;
    /**源单号*/
    private String srcOrderNo;
    /**源单ID*/
    private int srcOrderId;
    /**预单内部ID*/
    private int preOrderId;
    /**预单编号*/
    private String preOrderNo;
    private int processId;
    /**备注*/
    private String remark;

    /**
     * Unlike the list getters of StockinGoodsDetail, nothing creates this list: getGoodsList
     * returns null until setGoodsList is called. The list passed in is kept as the same reference,
     * so later changes to it show here.
     */
    private List<StockinGoodsDetail> goodsList;

    public List<StockinGoodsDetail> getGoodsList() {
        return goodsList;
    }

    public int getPreOrderId() {
        return preOrderId;
    }

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public int getProcessId() {
        return processId;
    }

    public String getRemark() {
        return remark;
    }

    public int getSrcOrderId() {
        return srcOrderId;
    }

    public String getSrcOrderNo() {
        return srcOrderNo;
    }

    public int getSrcOrderType() {
        return srcOrderType;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setGoodsList(List<StockinGoodsDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public void setPreOrderId(int preOrderId) {
        this.preOrderId = preOrderId;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSrcOrderId(int srcOrderId) {
        this.srcOrderId = srcOrderId;
    }

    public void setSrcOrderNo(String srcOrderNo) {
        this.srcOrderNo = srcOrderNo;
    }

    public void setSrcOrderType(int srcOrderType) {
        this.srcOrderType = srcOrderType;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
