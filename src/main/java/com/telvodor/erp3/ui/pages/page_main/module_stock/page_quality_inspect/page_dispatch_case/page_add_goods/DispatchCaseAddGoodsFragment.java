/*
 * Hosts the add-goods page of case dispatching by binding the fragment_dispatch_case_add_goods
 * layout to a DispatchCaseAddGoodsViewModel through RouteFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class DispatchCaseAddGoodsFragment extends RouteFragment<DispatchCaseAddGoodsViewModel> {


    @Override
    protected int initView() {
        return R.layout.fragment_dispatch_case_add_goods;
    }
}
