/*
 * Routes the lack-of-stock picking menu to its two pages, the supply pick list and the
 * reorganization wave. Each opener first checks its own user right key, and without it shows and
 * speaks the no-rights message and opens nothing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;

public class LackGoodsListRouteViewModel extends BaseViewModel {

    public void openLackGoodsList() {
        if (!checkUserRight("pda_sales_lack_stock_pick_single_supply_pick")) {
            showAndSpeak(ResourceUtils.getString(R.string.error_no_rights));
            return;
        }
        RouteUtils.startPage(RouteUtils.Page.LACK_GOODS_LIST);
    }

    public void openReorganizationWave() {
        if (!checkUserRight("pda_sales_lack_stock_pick_rebuilt_pick_order")) {
            showAndSpeak(ResourceUtils.getString(R.string.error_no_rights));
            return;
        }
        RouteUtils.startPage(RouteUtils.Page.LACK_GOODS_REORGANIZATION_WAVE);
    }
}
