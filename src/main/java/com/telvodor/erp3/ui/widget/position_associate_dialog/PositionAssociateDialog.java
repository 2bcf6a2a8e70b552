/*
 * Opens the position association dialog with no arguments and returns the route's promise.
 * POSITION_ASSOCIATE is the Bundle key under which the view model returns the chosen position when
 * it pops the page.
 */
package com.telvodor.erp3.ui.widget.position_associate_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class PositionAssociateDialog extends RouteFragment<PositionAssociateDialogViewModel> {
    public static final String POSITION_ASSOCIATE = "position_associate";

    @Override
    protected int initView() {
        return R.layout.dialog_position_associate_db;
    }

    public Promise<Bundle, Object, Object> show(){
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        return RouteUtils.pushRoute(route);
    }
}
