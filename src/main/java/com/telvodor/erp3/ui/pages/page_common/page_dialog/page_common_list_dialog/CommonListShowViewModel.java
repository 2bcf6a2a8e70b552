/*
 * Handles a tap in the list dialog. It takes the string at the tapped index from the state's
 * position list and pops the route with that string under "select_info".
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class CommonListShowViewModel extends RouteFragment.RouteViewModel<CommonListShowState> {


    public void onItemClick(int i) {
        Bundle bundle = new Bundle();
        bundle.putString("select_info",getStateValue().getPositionList().get(i));
        RouteUtils.popWithBundle(bundle);
    }
}
