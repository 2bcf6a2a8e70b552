/*
 * Fragment for the box query page: it inflates fragment_box_query and passes scanned barcodes and
 * resume events on to BoxQueryViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BoxQueryFragment extends RouteFragment<BoxQueryViewModel> {

    @Override
    public void onDispatchBarcode(String barcode) {
        mViewModel.onDispatchBarcode(barcode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the view model reload the display settings and react to a change of warehouse.
        mViewModel.onResume();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_box_query;
    }
}
