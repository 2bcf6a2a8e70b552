/*
 * Opens a settings dialog for one operation type. show passes the type under operate_type, which
 * ShelveSettingDialogState uses to pick which cached flags to load and which options to show.
 */
package com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class ShelveSettingDialog extends RouteFragment<ShelveSettingDialogViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_shelve_setting;
    }

    public Promise<Bundle, Object, Object> show(String operateType) {

        Bundle bundle = new Bundle();
        bundle.putString("operate_type", operateType);

        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(ShelveSettingDialog.this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        // Unlike the other dialogs here, a touch outside cancels this one.
        dialogRoute.setCanceledOnTouchOutside(true);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
