/*
 * Backs the error-list dialog with CaseGoodsErrorState. Its one action closes the dialog by
 * popping the route stack that CaseGoodsErrorBottomDialog pushed onto.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;

public class CaseGoodsErrorViewModel extends RouteFragment.RouteViewModel<CaseGoodsErrorState> {

    @Override
    public void initModelContext(Fragment fragment, Bundle args, Lifecycle lifecycle) {
        super.initModelContext(fragment, args, lifecycle);
        if (mFragment instanceof BaseBottomDialog) {
            BaseBottomDialog<CaseGoodsErrorViewModel> dialog = (BaseBottomDialog<CaseGoodsErrorViewModel>) mFragment;
        }
    }

    /**
     * Pops the top route through RouteUtils instead of dismissing the fragment directly.
     */
    public void closeDialog() {
        RouteUtils.pop();
    }


}
