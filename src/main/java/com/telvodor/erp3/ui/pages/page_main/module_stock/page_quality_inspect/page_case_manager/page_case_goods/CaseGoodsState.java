/*
 * Holds the id of the case being viewed, the bindable list of its goods, and a display mask read
 * from application settings. initState takes the id from the "caseId" argument pushed by
 * CaseManagerViewModel and the mask from the "goods_info" setting. CaseGoodsViewModel then loads
 * the goods for that id and stores them through setCaseGoodsList.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class CaseGoodsState extends BaseState {

    /**
     * Stays 0 when no bundle is given, and goods are then queried for id 0.
     */
    private int caseId;
    private int goodsShowMask;
    private List<CaseGoodsInfo> caseGoodsList = new ArrayList<>();

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    @Bindable
    public List<CaseGoodsInfo> getCaseGoodsList() {
        if (caseGoodsList == null) {
            caseGoodsList = new ArrayList<>();
        }
        return caseGoodsList;
    }

    public void setCaseGoodsList(List<CaseGoodsInfo> caseGoodsList) {
        this.caseGoodsList = caseGoodsList;
        notifyPropertyChanged(BR.caseGoodsList);
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    @Override
    protected void initState(Bundle bundle) {
        if (bundle != null) {
            caseId = bundle.getInt("caseId");
        }

        Erp3Application context = Erp3Application.getInstance();
        goodsShowMask = context.getInt("goods_info", 0x00012);
    }
}
