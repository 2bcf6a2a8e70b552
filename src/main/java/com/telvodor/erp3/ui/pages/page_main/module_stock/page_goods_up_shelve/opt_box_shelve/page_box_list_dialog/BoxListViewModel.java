/*
 * Closes the box list dialog. Confirming pops the route with the state's box data in a Bundle, and
 * cancelling pops without a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class BoxListViewModel extends RouteFragment.RouteViewModel<BoxListState> {

    public void closeWithResult(boolean confirm) {
        if (confirm) {
            Bundle bundle = new Bundle();
            // The key here is "BoxGoodsInfo", which differs from the "BOX_GOODS_INFO" key used for
            // the argument.
            bundle.putSerializable("BoxGoodsInfo", getStateValue().getBoxGoodsInfo());
            RouteUtils.popWithBundle(bundle);
        } else {
            RouteUtils.pop();
        }

    }
}
