/*
 * Declares the view model and binding types for the reorganization wave page and returns that
 * page's layout resource from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class LackGoodsReorganizationWaveVmFragment extends BaseVMFragment<LackGoodsReorganizationWaveViewModel, FragmentLackGoodsReorganizationWaveBinding> {
    @Override
    protected int initView() {
        return R.layout.fragment_lack_goods_reorganization_wave;
    }
}
