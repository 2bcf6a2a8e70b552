/*
 * Handles the dialog's buttons. onConfirm checks the entered count against the sum of pack counts,
 * writes it into the goods item and closes the dialog with that item. showResetConfirm asks first;
 * on agreement it marks the state as reset and zeroes both fields. The goods' pack map is only
 * cleared later, when a reset dialog is confirmed. The fragment passes itself in through
 * setDialogFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class PositionCheckDialogViewModel extends RouteFragment.RouteViewModel<PositionCheckDialogState> {

    ErpServiceApi serviceApi;

    Fragment dialogFragment;

    public void setDialogFragment(Fragment fragment) {
        dialogFragment = fragment;
    }

    @Override
    public void initStateEvent(Lifecycle lifecycle) {
        serviceApi= ErpServiceClient.createDefaultApi(lifecycle, hashCode()+"");

        Erp3Application.getInstance();
    }

    public void closeDialog() {
        RouteUtils.pop();
    }

    public void onConfirm() {

        int packNum = 0;
        // After a reset packNum stays 0, so only a negative count is rejected.
        if (!getStateValue().isReset) {

            for (String key : getStateValue().getCurrentGoods().getPackNumMap().keySet()) {
                packNum += getStateValue().getCurrentGoods().getPackNumMap().get(key);
            }
        }

        int confirmNum = NumberUtils2.parseInt(getStateValue().checkNum);

        // Example: packs of 3 and 2 sum to 5, so a count of "4" shows the error toast and the
        // dialog stays open.
        if (confirmNum < packNum) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_confirm_num_error));
            return;
        }

        getStateValue().getCurrentGoods().setCheckNum(confirmNum);

        // The pack map is cleared only here, so closing through closeDialog after a reset leaves
        // the goods' packs untouched.
        if (getStateValue().isReset()) {
            getStateValue().getCurrentGoods().clearPackNumMap();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("check_goods", getStateValue().getCurrentGoods());

        RouteUtils.popWithBundle(bundle);
    }

    public void showResetConfirm() {
        new MessageDialog().show(ResourceUtils.getString2(R.string.msg_reset_confirm),
                ResourceUtils.getString2(R.string.common_hint), ResourceUtils.getString2(R.string.common_confirm))
                .done(this::handleResetResult);
    }

    private void handleResetResult(Bundle bundle) {

        // A false or missing "ensure" leaves the state as it was.
        boolean flag = bundle.getBoolean("ensure");

        if (flag) {
            getStateValue().setReset(true);
            // The ratio field is emptied before the count is set. Empty ratio text is ignored by
            // the conversion, so the count is not overwritten.
            getStateValue().ratioController.setText("");
            getStateValue().setCheckNum("0");
            new DialogRouteContainerFragment(dialogFragment);
        }
    }
}
