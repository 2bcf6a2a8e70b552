/*
 * Opens a routed dialog listing ErrorMessage entries. show serializes the list to a fastjson
 * string under BUNDLE_SEND_INFO, which SelectErrorMessageState parses back into ErrorMessage
 * objects, and SelectErrorMessageViewModel closes the route with the tapped entry's order number.
 */
package com.telvodor.erp3.ui.widget.select_errormessage_dialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.List;

import org.jdeferred.Promise;

public class SelectErrorMessageDialog extends RouteFragment<SelectErrorMessageViewModel> {
    /**
     * Argument key shared with SelectErrorMessageState; both sides must use it for the JSON list
     * to round-trip.
     */
    public static final String BUNDLE_SEND_INFO = "bundle_send_info";

    @Override
    protected int initView() {
        return R.layout.dialog_select_error_message;
    }

    public Promise<Bundle, Object, Object> show(List<ErrorMessage> errorMessageList) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_SEND_INFO, JSON.toJSONString(errorMessageList));
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
