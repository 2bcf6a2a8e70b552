/*
 * Holds the bindable list of cases shown on the case manager screen. CaseManagerViewModel replaces
 * the list through setCaseList, which notifies bound views. The page arguments are not used.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.api.dto.CaseInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class CaseManagerState extends BaseState {

    private List<CaseInfo> caseList = new ArrayList<>();

    @Bindable
    public List<CaseInfo> getCaseList() {
        // A null list, for example from setCaseList(null), is replaced by an empty one so callers
        // can call size() without a check.
        if (caseList == null) {
            caseList = new ArrayList<>();
        }
        return caseList;
    }

    public void setCaseList(List<CaseInfo> caseList) {
        this.caseList = caseList;
        notifyPropertyChanged(BR.caseList);
    }

    @Override
    protected void initState(Bundle bundle) {

    }
}
