/*
 * Holds the three bindable strings of the fetch-case screen. Each setter stores its value and
 * raises the matching BR property change, so bound views refresh.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.ui.widget.base.BaseState;

public class FetchCaseState extends BaseState {
    /**
     * FetchCaseViewModel reads these public fields directly for its checks. Assigning a field
     * directly skips the change notification, so views only update through the setters.
     */
    public String operateUser;
    public String qualityCase;
    public String targetCase;

    @Override
    protected void initState(Bundle args) {

    }

    @Bindable
    public String getTargetCase() {
        return targetCase;
    }

    public void setTargetCase(String targetCase) {
        this.targetCase = targetCase;
        notifyPropertyChanged(BR.targetCase);
    }

    @Bindable
    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
        notifyPropertyChanged(BR.operateUser);
    }
    @Bindable
    public String getQualityCase(){
        return qualityCase;
    }

    public void setQualityCase(String qualityCase) {
        this.qualityCase = qualityCase;
        notifyPropertyChanged(BR.qualityCase);
    }
}
