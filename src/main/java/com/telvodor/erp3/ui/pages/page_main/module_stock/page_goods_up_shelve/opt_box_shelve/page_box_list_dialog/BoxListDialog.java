/*
 * Opens the box list as a dialog route: open() packs the box into the arguments under
 * "BOX_GOODS_INFO", builds a dialog route whose size comes from ScreenMetrics, and pushes it.
 * initView supplies the dialog_box_list layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class BoxListDialog extends RouteFragment<BoxListViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_box_list;
    }


    /**
     * Returns the promise from RouteUtils.pushRoute, which is typed to resolve with a Bundle, so
     * callers chain on it to act on the dialog's outcome.
     */
    public Promise<Bundle, Object, Object> open(BoxShelveInfoDTO box) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BOX_GOODS_INFO", box);
        // dialog sized relative to the screen
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.6));
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

}
