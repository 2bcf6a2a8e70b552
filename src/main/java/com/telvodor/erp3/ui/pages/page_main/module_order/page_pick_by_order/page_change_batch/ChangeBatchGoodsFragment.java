/*
 * Route fragment that shows the change-batch screen, driven by ChangeBatchGoodsViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ChangeBatchGoodsFragment extends RouteFragment<ChangeBatchGoodsViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_change_batch_goods;
    }

}
