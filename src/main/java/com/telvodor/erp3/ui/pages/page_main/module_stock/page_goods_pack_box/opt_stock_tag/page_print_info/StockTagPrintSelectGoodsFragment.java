/*
 * Shows the stock tag print screen from its layout and passes itself to the view model's
 * onFragmentResumed on every resume.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockTagPrintSelectGoodsFragment extends RouteFragment<StockTagPrintSelectGoodsViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_stock_tag_print_goods;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.onFragmentResumed(this);
    }
}
