/*
 * Screen that lists the stock held at a scanned position. It supplies its layout, hands every
 * scanned barcode to the view model, and on each resume lets the view model reload settings and
 * rebuild or clear the list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class GoodsQueryByPositionFragment extends RouteFragment<GoodsQueryByPositionViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_goods_query_by_position;
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        mViewModel.onDispatchBarcode(barcode);
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.onResume();
    }
}
