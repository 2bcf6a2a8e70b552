/*
 * Route page for jump goods that supplies the fragment_jump_goods layout to RouteFragment, typed
 * to PickJumpGoodsViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PickJumpGoodsFragment extends RouteFragment<PickJumpGoodsViewModel> {


    @Override
    protected int initView() {
        return R.layout.fragment_jump_goods;
    }
}
