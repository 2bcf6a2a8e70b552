/*
 * Closes the error message dialog with the order number of the tapped entry.
 */
package com.telvodor.erp3.ui.widget.select_errormessage_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class SelectErrorMessageViewModel extends RouteFragment.RouteViewModel<SelectErrorMessageState> {

    public static final String RESULT_INFO = "result_info";

    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes the state's errorList, so it must be within its bounds or get throws
        // IndexOutOfBoundsException.
        String orderNo = getStateValue().errorList.get(position).getOrderNo();
        bundle.putString(RESULT_INFO, orderNo);
        RouteUtils.popWithBundle(bundle);
    }

}
