/*
 * Bindable holder for the three scanned values shown on the exchange page: operator, quality case
 * and target case. The fields are public so ExchangeCaseViewModel reads them directly, and each
 * setter notifies data binding through its generated BR id. Nothing is read from the route bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.ui.widget.base.BaseState;

public class ExchangeCaseState extends BaseState {

    /**
     * An empty or null value marks a step not yet scanned, and the view model uses this to decide
     * what the next scan fills.
     */
    public String operateUser;
    public String qualityCase;
    public String targetCase;

    @Override
    protected void initState(Bundle bundle) {

    }

    @Bindable
    public String getOperateUser() {
        return operateUser;
    }

    @Bindable
    public String getQualityCase() {
        return qualityCase;
    }

    @Bindable
    public String getTargetCase() {
        return targetCase;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
        notifyPropertyChanged(BR.operateUser);
    }

    public void setQualityCase(String qualityCase) {
        this.qualityCase = qualityCase;
        notifyPropertyChanged(BR.qualityCase);
    }

    public void setTargetCase(String targetCase) {
        this.targetCase = targetCase;
        notifyPropertyChanged(BR.targetCase);
    }
}
