/*
 * Holds the batch rows shown on a return-order error page. initState reads a JSON array from the
 * bundle key "batch_list" and fastjson turns it into RefundBatchDetail objects. With no bundle,
 * the page pops itself and the list stays empty.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RouteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefundGoodsBatchListState extends BaseState {

    /**
     * Starts as an empty list, so reads made before initState runs see no rows rather than null.
     */
    List<RefundBatchDetail> batchList = new ArrayList<>();

    public List<RefundBatchDetail> getBatchList() {
        return batchList;
    }

    @Override
    protected void initState(Bundle bundle) {
        // Without a bundle there is nothing to show, so the route is popped and the method returns
        // before any parsing.
        if (bundle == null) {
            RouteUtils.pop();
            return;
        }

        // This replaces the default list with the parsed one, so the value stored under
        // "batch_list" must be a JSON array of batch objects.
        batchList = JSON.parseArray(bundle.getString("batch_list"), RefundBatchDetail.class);
    }

    public void setErrorList(List<RefundBatchDetail> batchList) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to it
        // show up here.
        this.batchList = batchList;
    }


    /**
     * fastjson fills each row through these setters, matching JSON keys to the property names.
     */
    public static class RefundBatchDetail implements Serializable {
        /**
         * 批次Id
         */
        private int batchId;
        /**
         * 批次号
         */
        private String batchNo;
        /**
         * 有效期
         */
        private String expireDate;
        /**
         * 入库数量
         */
        private int num;

        public int getBatchId() {
            return batchId;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public int getNum() {
            return num;
        }

        public void setBatchId(int batchId) {
            this.batchId = batchId;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
