/*
 * Hosts the quick stock-out layout and hands itself to the view model on every resume, so dialogs
 * and logging use the current fragment instance.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewQuickStockOutVmFragment extends RouteFragment<NewQuickStockOutViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_quick_stock_out_one;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
