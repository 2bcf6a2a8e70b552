/*
 * Shows the goods status conversion page by inflating its layout and binding
 * ConvertGoodsStatusModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentConvertGoodsStatusBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class ConvertGoodsStatusVmFragment extends BaseVMFragment<ConvertGoodsStatusModel, FragmentConvertGoodsStatusBinding> {

    @Override
    public void onResume() {
        super.onResume();
        // Registers itself as the model's host on every resume, which the model needs to start
        // settings and to record a submitted order.
        viewModel.setHostFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_convert_goods_status;
    }
}
