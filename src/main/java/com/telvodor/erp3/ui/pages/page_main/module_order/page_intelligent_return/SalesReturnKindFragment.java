/*
 * Shows the sales return menu with two entries: one opens the intelligent return goods screen, the
 * other the pre stock-in order screen, and each replaces this fragment in the container. initView
 * supplies the binding layout, and the fragment sets up no view model data or binding events.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentSalesReturnKindDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.PreStockInOrderInfoFragment;

public class SalesReturnKindFragment extends BaseVMFragment<SalesReturnKindViewMode, FragmentSalesReturnKindDbBinding> {

    @Override
    protected void initViewEvent(View v, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.sales_return_f_sales_return));
        setHasOptionsMenu(true);
        // Each tap builds a new fragment instance, so the target screen starts from a new
        // instance.
        mBinding.rlIntelligentReturn.setOnClickListener(v1 -> {
            IntelligentReturnGoodsFragment fragment = IntelligentReturnGoodsFragment_.builder().build();
            getContainer().replaceFragment(fragment);
        });
        mBinding.rlPreReturn.setOnClickListener(v1 -> {
            PreStockInOrderInfoFragment fragment = new PreStockInOrderInfoFragment();
            getContainer().replaceFragment(fragment);
        });
    }

    @Override
    protected void initBindingEvent() {

    }

    @Override
    protected int initView() {
        return R.layout.fragment_sales_return_kind_db;
    }

    @Override
    protected void setVMData() {

    }
}
