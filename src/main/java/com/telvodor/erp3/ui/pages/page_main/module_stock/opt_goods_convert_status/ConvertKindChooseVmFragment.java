/*
 * Hosts the conversion-kind choice page and binds ConvertKindChooseModel to the layout that
 * initView returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentConvertGoodsStatusBaseBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

/**
 * 商品状态转换
 */
public class ConvertKindChooseVmFragment extends BaseVMFragment<ConvertKindChooseModel, FragmentConvertGoodsStatusBaseBinding> {

    @Override
    protected int initView() {
        // The base fragment inflates this layout resource for the page.
        return R.layout.fragment_convert_goods_status_base;
    }
}
