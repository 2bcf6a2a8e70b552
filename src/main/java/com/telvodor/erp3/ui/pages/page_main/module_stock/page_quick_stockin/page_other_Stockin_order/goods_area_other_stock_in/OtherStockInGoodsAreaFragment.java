/*
 * Route fragment for the goods-area page of other stock-in, bound to
 * OtherStockInGoodsAreaViewModel through its type parameter; its only override returns the page
 * layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class OtherStockInGoodsAreaFragment extends RouteFragment<OtherStockInGoodsAreaViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_other_stock_in_goods_area;
    }
}
