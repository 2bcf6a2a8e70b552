package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order;

import java.io.Serializable;

/**
 * 入库单物流信息DTO
 */
public class StockinRefundLogisticsDto implements Serializable {
    /**
     * 物流公司id
     */
    private int logisticsId;

    /**
     * 单号
     */
    private String logisticsNo;

    /**
     * 备注
     */
    private String remark;

    /**
     * A plain int flag; neither this class nor its accessors limit its values.
     */
    private int StockinFlag;

    /**
     * Getters and setters pass values straight through, so a null logisticsNo or remark is stored
     * and returned as it is.
     */
    public int getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getRemark() {
        return remark;
    }

    public int getStockinFlag() {
        return StockinFlag;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The setter assigns the capitalised field without "this.", which works because the parameter
     * name differs from it in case.
     */
    public void setStockinFlag(int stockinFlag) {
        StockinFlag = stockinFlag;
    }
}
