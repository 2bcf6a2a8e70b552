/*
 * Holds the detail rows listed on an error page and formats the goods text for each row. initState
 * fills the list from a JSON array string stored under "above_list" in the bundle. If the key is
 * absent or blank it keeps the empty list, and with no bundle at all it pops the route.
 * setErrorList can swap in a list directly, and getGoodsShowInfo turns a row's goods fields into
 * display text according to a stored setting.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseGoodsErrorState extends BaseState {

    /**
     * Starts as an empty list, so reads before initState, or after a blank "above_list", get an
     * empty list rather than null.
     */
    List<AboveNumDetail> details = new ArrayList<>();

    public List<AboveNumDetail> getAboveDetails() {
        return details;
    }

    /**
     * Reads the "goods_info" integer setting, falling back to 0x12 when it is unset. It passes
     * that value and seven goods fields, in this order, to GoodsInfoUtils.getInfo, then inserts
     * the result into the resource string with String.format.
     */
    public String getGoodsShowInfo(AboveNumDetail aboveNumDetail) {
        int type = Erp3Application.getInstance().getInt("goods_info", 0x12);
        return String.format(ResourceUtils.getString2(2131821013), GoodsInfoUtils.getInfo(type, aboveNumDetail.getGoodsName(), aboveNumDetail.getShortName(), aboveNumDetail.getGoodsNo(), aboveNumDetail.getSpecNo(), aboveNumDetail.getSpecName(), aboveNumDetail.getSpecCode(),
                aboveNumDetail.getBarcode()));
    }

    @Override
    protected void initState(Bundle bundle) {
        // Without a bundle there is nothing to show, so the page is popped and the list is left as
        // initialised.
        if (bundle == null) {
            RouteUtils.pop();
            return;
        }

        // With the default of "" plus the isEmpty check, a missing key and an empty value both
        // keep the current list. A non-empty value must be a JSON array of AboveNumDetail objects,
        // which fastjson parses.
        String aboveList = bundle.getString("above_list", "");
        if (!TextUtils.isEmpty(aboveList)) {
            details = JSON.parseArray(aboveList, AboveNumDetail.class);
        }
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list are
     * visible through getAboveDetails.
     */
    public void setErrorList(List<AboveNumDetail> details) {
        this.details = details;
    }

    @Keep
    public static class AboveNumDetail implements Serializable {
        /**
         * Any key missing from the JSON leaves its field at the Java default: 0 for the int fields
         * and null for the strings.
         */
        int caseId;
        String barcode;
        String goodsNo;
        String goodsName;
        String specNo;
        String specName;
        String specCode;
        String shortName;
        int caseIndex;
        int specId;
        int num;
        int aboveNum;

        public int getAboveNum() {
            return aboveNum;
        }

        public String getBarcode() {
            return barcode;
        }

        public int getCaseId() {
            return caseId;
        }

        public int getCaseIndex() {
            return caseIndex;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public int getNum() {
            return num;
        }

        public String getShortName() {
            return shortName;
        }

        public String getSpecCode() {
            return specCode;
        }

        public int getSpecId() {
            return specId;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecNo() {
            return specNo;
        }

        public void setAboveNum(int aboveNum) {
            this.aboveNum = aboveNum;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setCaseId(int caseId) {
            this.caseId = caseId;
        }

        public void setCaseIndex(int caseIndex) {
            this.caseIndex = caseIndex;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setSpecCode(String specCode) {
            this.specCode = specCode;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecNo(String specNo) {
            this.specNo = specNo;
        }
    }
}
