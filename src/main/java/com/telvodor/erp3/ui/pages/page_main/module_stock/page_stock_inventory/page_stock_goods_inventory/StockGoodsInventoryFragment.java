/*
 * Hosts the goods count page. On each resume it hands itself to StockGoodsInventoryViewModel,
 * which uses it for the context and activity.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockGoodsInventoryFragment extends RouteFragment<StockGoodsInventoryViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_stock_goods_inventory;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
