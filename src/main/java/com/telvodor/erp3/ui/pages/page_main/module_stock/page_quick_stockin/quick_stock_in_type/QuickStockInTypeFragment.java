/*
 * Supplies the layout resource for a RouteFragment page whose view model type is
 * QuickStockInTypeViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class QuickStockInTypeFragment extends RouteFragment<QuickStockInTypeViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_quick_stock_in_type;
    }


}
