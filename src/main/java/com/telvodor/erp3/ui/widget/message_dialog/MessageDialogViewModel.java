/*
 * Closes the message dialog from either button by popping the route with a bundle whose ensure
 * flag tells which button was pressed.
 */
package com.telvodor.erp3.ui.widget.message_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class MessageDialogViewModel extends RouteFragment.RouteViewModel<MessageDialogState> {
    public void onClickCancel() {
        Bundle b = new Bundle();
        b.putBoolean(MessageDialog.ENSURE, false);
        // The remark is added only in remark mode, so a result from a plain show call has no
        // "remark" key.
        if (getStateValue().isShowRemark()){
            b.putString("remark", getStateValue().remarkTextController.getText().trim());
        }
        RouteUtils.popWithBundle(b);
    }

    public void onClickEnsure() {
        Bundle b = new Bundle();
        b.putBoolean(MessageDialog.ENSURE, true);
        if (getStateValue().isShowRemark()){
            b.putString("remark", getStateValue().remarkTextController.getText().trim());
        }
        RouteUtils.popWithBundle(b);
    }
}
