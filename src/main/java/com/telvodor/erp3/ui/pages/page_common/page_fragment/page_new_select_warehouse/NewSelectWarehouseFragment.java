/*
 * Routed page showing fragment_new_select_warehouse, bound to NewSelectWarehouseViewModel; all
 * behaviour comes from RouteFragment and that view model.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewSelectWarehouseFragment extends RouteFragment<NewSelectWarehouseViewModel> {


    @Override
    protected int initView() {
        return R.layout.fragment_new_select_warehouse;
    }
}
