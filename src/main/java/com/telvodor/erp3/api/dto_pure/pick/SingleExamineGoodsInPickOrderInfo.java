/*
 * Carries the result of examining one goods item in a pick order. It holds the goods detail, the
 * affected stock-out ids and details, any errors, a list of order-number maps, and the examined
 * and unexamined counts as strings. Only the order-number list is created on demand; the other
 * lists stay null until set.
 */
package com.telvodor.erp3.api.dto_pure.pick;

import com.telvodor.erp3.api.dto.ErrorMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleExamineGoodsInPickOrderInfo {
    SingleGoodsDetail detailInfo;
    List<Integer> stockoutIds;
    List<SingleCheckStockout> stockoutDetail;
    List<ErrorMessage> errorList;
    List<Map<String, Object>> orderNoList;
    /**
     * The counts are held as strings, unlike the int counts in SinglePickOrderInfo, and are not
     * parsed here.
     */
    private String examinedNum;
    private String unexamineNum;

    public SingleGoodsDetail getDetailInfo() {
        return detailInfo;
    }

    public List<ErrorMessage> getErrorList() {
        return errorList;
    }

    public String getExaminedNum() {
        return examinedNum;
    }

    /**
     * Creates and stores an empty list on the first read while the field is null, so callers
     * always get a list and can add to it. setOrderNoList(null) is repaired again on the next
     * read.
     */
    public List<Map<String, Object>> getOrderNoList() {
        if (orderNoList == null) {
            orderNoList = new ArrayList<>();
        }
        return orderNoList;
    }

    public List<SingleCheckStockout> getStockoutDetail() {
        return stockoutDetail;
    }

    public List<Integer> getStockoutIds() {
        return stockoutIds;
    }

    public String getUnexamineNum() {
        return unexamineNum;
    }

    public void setDetailInfo(SingleGoodsDetail detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setErrorList(List<ErrorMessage> errorList) {
        this.errorList = errorList;
    }

    public void setExaminedNum(String examinedNum) {
        this.examinedNum = examinedNum;
    }

    public void setOrderNoList(List<Map<String, Object>> orderNoList) {
        this.orderNoList = orderNoList;
    }

    public void setStockoutDetail(List<SingleCheckStockout> stockoutDetail) {
        this.stockoutDetail = stockoutDetail;
    }

    public void setStockoutIds(List<Integer> stockoutIds) {
        this.stockoutIds = stockoutIds;
    }

    public void setUnexamineNum(String unexamineNum) {
        this.unexamineNum = unexamineNum;
    }
}
