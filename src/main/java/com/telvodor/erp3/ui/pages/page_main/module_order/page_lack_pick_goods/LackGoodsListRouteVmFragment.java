/*
 * Declares the view model and binding types for the lack-goods route menu and returns its layout
 * resource from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentLackGoodsListRouteBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class LackGoodsListRouteVmFragment extends BaseVMFragment<LackGoodsListRouteViewModel, FragmentLackGoodsListRouteBinding> {
    @Override
    protected int initView() {
        return R.layout.fragment_lack_goods_list_route;
    }
}
