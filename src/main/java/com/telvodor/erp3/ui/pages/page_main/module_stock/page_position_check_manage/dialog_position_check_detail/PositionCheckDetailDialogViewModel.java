/*
 * Ends the detail dialog route, either returning the entered number or returning nothing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.RouteUtils;

public class PositionCheckDetailDialogViewModel extends RouteFragment.RouteViewModel<PositionCheckDetailDialogState> {

    public void submitNewNum() {
        Bundle data = new Bundle();
        // The controller's text is parsed by NumberParser.parseInt and returned under NEW_NUM to
        // the caller of showDialog.
        data.putInt(PositionCheckDetailDialogState.NEW_NUM, NumberParser.parseInt(getStateValue().getController().getText()));
        RouteUtils.popWithBundle(data);
    }

    public void onCancelClick(){
        // Pops without a bundle, so no NEW_NUM is returned.
        RouteUtils.pop();
    }
}
