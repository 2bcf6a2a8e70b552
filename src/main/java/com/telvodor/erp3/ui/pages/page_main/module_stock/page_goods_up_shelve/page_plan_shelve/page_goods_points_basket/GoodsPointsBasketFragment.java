/*
 * Supplies the fragment_goods_ponits_basket layout for this page, whose logic and bound data live
 * in GoodsPointsBasketViewModel and GoodsPointsBasketState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

/**
 * 添加货品到料箱
 */
public class GoodsPointsBasketFragment extends RouteFragment<GoodsPointsBasketViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_goods_ponits_basket;
    }
}
