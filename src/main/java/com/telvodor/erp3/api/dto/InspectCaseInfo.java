/*
 * Describes one case on an inspection order: its id and number, a usage code, the goods it holds
 * and the shelving rows bound to it. It is a serializable bean.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 检验单箱码信息
 */
public class InspectCaseInfo implements Serializable {

    /**
     * The numeric id is kept apart from caseNo, the text case number.
     */
    private int caseId;
    /**
     * 箱号
     */
    private String caseNo;
    /**
     * 使用类型
     */
    private int defect;// 0：良品 1：残次品; 3 已上架
    /**
     * 箱码下商品列表
     */
    private List<GoodsNumInfo> details;
    /**
     * 箱码绑定上架明细
     */
    private List<CaseShelveInfo> shelveCaseList;

    public int getCaseId() {
        return caseId;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public int getDefect() {
        return defect;
    }

    /**
     * Returns null if nothing was ever set, unlike getShelveCaseList.
     */
    public List<GoodsNumInfo> getDetails() {
        return details;
    }

    public List<CaseShelveInfo> getShelveCaseList() {
        // Creates and stores an empty list on first access. Callers can therefore add to the
        // returned list, and the additions stay on this object.
        if (shelveCaseList == null) {
            shelveCaseList = new ArrayList<>();
        }
        return shelveCaseList;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public void setDefect(int defect) {
        this.defect = defect;
    }

    public void setDetails(List<GoodsNumInfo> details) {
        this.details = details;
    }

    public void setShelveCaseList(List<CaseShelveInfo> shelveCaseList) {
        this.shelveCaseList = shelveCaseList;
    }
}
