/*
 * Supplies the fragment_exchange_case layout to the route fragment host, paired with
 * ExchangeCaseViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ExchangeCaseFragment extends RouteFragment<ExchangeCaseViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_exchange_case;
    }
}
