/*
 * Closes the submit dialog and returns the user's choice in a bundle. Cancel and a plain confirm
 * set "checked" along with the remark. A confirm for a purchase stock-in with quick consign on
 * instead returns openQuickConsign, id 0, commit true and the remark.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class SubmitDialogViewModel extends RouteFragment.RouteViewModel<SubmitDialogState> {

    /**
     * Created on first use and then reused, so keys from an earlier call stay in it.
     */
    private Bundle resultBundle;

    private void sendResult(boolean commit) {
        if (resultBundle == null) {
            resultBundle = new Bundle();
        }

        resultBundle.putString("remark", getStateValue().getRemark());
        resultBundle.putBoolean("checked", commit);
        RouteUtils.popWithBundle(resultBundle);
    }

    public void cancelSubmit() {
        if (resultBundle == null) {
            resultBundle = new Bundle();
        }
        sendResult(false);
    }

    public void confirmSubmit() {
        if (resultBundle == null) {
            resultBundle = new Bundle();
        }
        // Both flags must hold; if either is false, the confirm falls back to sendResult(true).
        if (getStateValue().isPurchase() && getStateValue().isOpenQuickConsign()) {
            resultBundle.putBoolean("openQuickConsign", true);
            resultBundle.putInt("id", 0);
            resultBundle.putBoolean("commit", true);
            resultBundle.putString("remark", getStateValue().getRemark());
            RouteUtils.popWithBundle(resultBundle);
        } else {
            sendResult(true);
        }
    }
}
