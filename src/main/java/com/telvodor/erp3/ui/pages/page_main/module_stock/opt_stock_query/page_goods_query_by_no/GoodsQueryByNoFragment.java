/*
 * Hosts the goods-number stock query page. It makes the view model reload settings on each resume
 * and hands every dispatched code to it, where the code is used as a goods number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class GoodsQueryByNoFragment extends RouteFragment<GoodsQueryByNoViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_goods_query_by_no;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.onResume();
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        mViewModel.onDispatchBarcode(barcode);
    }
}
