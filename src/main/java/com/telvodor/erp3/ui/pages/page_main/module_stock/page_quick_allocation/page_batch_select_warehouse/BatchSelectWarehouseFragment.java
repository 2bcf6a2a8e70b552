/*
 * Routed screen pairing BatchSelectWarehouseViewModel with the layout used to choose the source
 * and target warehouses of an allocation.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BatchSelectWarehouseFragment extends RouteFragment<BatchSelectWarehouseViewModel> {


    @Override
    protected int initView() {
        return R.layout.fragment_allocation_select_warehouse;
    }
}
