/*
 * Hosts the sc code goods query screen: it inflates fragment_sc_goods_query and hands scanned
 * barcodes and resume events to ScGoodsQueryViewModel, which runs the query.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScGoodsQueryFragment extends RouteFragment<ScGoodsQueryViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_sc_goods_query;
    }

    @Override
    public void onDispatchBarcode(String code) {
        mViewModel.onDispatchBarcode(code);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the settings and warehouse refresh when no view model is attached.
        if(mViewModel!=null) {
            mViewModel.onResume();
        }
    }
}
