/*
 * Hosts GoodsPointsBasketAddViewModel as a route page and supplies only the layout resource to
 * inflate; all behaviour lives in the view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class GoodsPointsBasketAddFragment extends RouteFragment<GoodsPointsBasketAddViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_goods_ponits_basket_add;
    }

}
