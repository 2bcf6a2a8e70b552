/*
 * Opens a list-picker dialog: showListDialog puts a title and a list of strings into the route
 * arguments, sizes the dialog and pushes it as a dialog route, returning the promise that
 * RouteUtils.pushRoute gives back.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;

import org.jdeferred.Promise;

public class CommonListShowDialog extends RouteFragment<CommonListShowViewModel> {
    @Override
    protected int initView() {
        return R.layout.dialog_special_position;
    }

    /**
     * The keys "title" and "position_list" are how the list reaches the dialog, so they must stay
     * in step with whatever reads these arguments.
     */
    public Promise<Bundle, Object, Object> showListDialog(String title, ArrayList<String> pos_list){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putStringArrayList("position_list",pos_list);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        // The dialog height comes from ScreenMetrics.scaleWidth with factor 0.8, so it scales with
        // the screen width, not the screen height.
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
