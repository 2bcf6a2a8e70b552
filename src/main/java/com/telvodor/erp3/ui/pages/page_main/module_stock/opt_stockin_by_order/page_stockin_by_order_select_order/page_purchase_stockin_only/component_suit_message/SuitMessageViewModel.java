/*
 * Handles the suit dialog's two buttons. Cancel pops the route with no result, while ensure checks
 * the typed quantity and pops with it under num.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.NumberParser;

public class SuitMessageViewModel extends RouteFragment.RouteViewModel<SuitMessageState> {
    public void onClickCancel() {
        RouteUtils.pop();
    }

    public void onClickEnsure() {
        String numStr = getStateValue().numController.getText();

        // Empty text, or text that parses to 0, shows a toast asking for a quantity and keeps the
        // dialog open; "3" pops with num 3.
        if (TextUtils.isEmpty(numStr) || NumberParser.parseInt(numStr) == 0) {
            ToastUtils.showToastAndReport("请输入数量");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("num", NumberParser.parseInt(numStr));

        RouteUtils.popWithBundle(bundle);
    }
}
