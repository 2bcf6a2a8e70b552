/*
 * Edits and returns the goods list held by DispatchCaseShowDetailsState. Removing an entry
 * rebuilds the quantity controllers, and removing the last entry submits at once. Submitting drops
 * zero-quantity entries, stores the list on the current case and pops the route with that case
 * under current_case.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class DispatchCaseShowDetailsViewModel extends RouteFragment.RouteViewModel<DispatchCaseShowDetailsState> {

    public void removeGoods(int index) {
        // An index at or past the end is ignored; only the upper bound is checked.
        if(index >= getStateValue().getCaseGoodsList().size()) return;
        getStateValue().getCaseGoodsList().remove(index);
        // Controllers are matched to entries by position, so they are rebuilt after each removal.
        getStateValue().initController();
        if(getStateValue().getCaseGoodsList().size() == 0) submitCases();
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
    }

    public void submitCases() {
        // Walking from the end keeps the indexes not yet visited valid after each remove.
        for(int i = getStateValue().getCaseGoodsList().size()-1;i>=0;i--){
            if(getStateValue().getCaseGoodsList().size() == 0)break;
            if(getStateValue().getCaseGoodsList().get(i).getNum() == 0) {
                getStateValue().getCaseGoodsList().remove(i);
            }
        }
        Bundle bundle = new Bundle();
        getStateValue().getCurrentCase().setCaseGoodsList(getStateValue().getCaseGoodsList());
        bundle.putSerializable("current_case", getStateValue().getCurrentCase());
        RouteUtils.popWithBundle(bundle);
    }
}
