/*
 * Handles clicks in the check-goods settings dialog. One button writes the edited state to storage
 * and closes with callbackType 1. Two ids close with type 2 and another with type 3, each by
 * passing a bundle to the dialog's closeAnim. The update methods change only the in-memory state,
 * so edits are stored only through the save click.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.PreferenceStore;

public class CheckGoodsSettingViewModel extends RouteFragment.RouteViewModel<CheckGoodsSettingState>
        implements View.OnClickListener {
    /**
     * Assigned in initStateEvent only when the hosting fragment is a BaseBottomDialog. onClick
     * uses it to close.
     */
    private BaseBottomDialog dialog;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case 2131296384:
            case 2131296870:
                Bundle bundle = new Bundle();
                bundle.putInt("callBackType", 2);
                dialog.closeAnim(bundle);
                break;
            // Stores login staff in PreferenceStore and the other three toggles in app config, all
            // before closeAnim, so the stored settings are already current when callbackType 1 is
            // sent.
            case 2131296453:
                //登录人员
                PreferenceStore.getInstance().put(CheckGoodsSettingState.LOGIN_STAFF, getStateValue().isLoginStaff());
                //立即出库
                Erp3Application.getInstance().putConfig("setting_check_ship_immediately", getStateValue().isCheckStockOut());
                //注册包裹
                Erp3Application.getInstance().putConfig("setting_check_goods_register_package", getStateValue().isRegistPackage());
                //切换打单
                Erp3Application.getInstance().putConfig("setting_check_goods_print_continue", getStateValue().isChangePrintMode());

                bundle = new Bundle();
                bundle.putInt("callBackType", 1);
                dialog.closeAnim(bundle);
                break;
            case 2131296821:
                bundle = new Bundle();
                bundle.putInt("callBackType", 3);
                dialog.closeAnim(bundle);
                break;
            default:
                break;
        }
    }

    public void updateLoginStaff(boolean loginStaff) {
        getStateValue().setLoginStaff(loginStaff);
    }

    public void updateCheckStockOut(boolean checkStockOut) {
        getStateValue().setCheckStockOut(checkStockOut);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The instanceof check keeps a non-dialog host from failing the cast; such a host leaves
        // dialog unassigned.
        if (mFragment instanceof BaseBottomDialog) {
            dialog = (BaseBottomDialog) mFragment;
        }
    }
}
