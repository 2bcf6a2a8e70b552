/*
 * Screen for entering or scanning a barcode to start collection up-shelving. It inflates
 * fragment_select_up_collection_order_db and gives the layout its
 * SelectUpCollectionOrderViewModel. Once the view is ready, it sets the page title and turns on
 * the options menu.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_select_up_order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentSelectUpCollectionOrderDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class SelectUpCollectionOrderVMFragment extends BaseVMFragment<SelectUpCollectionOrderViewModel, FragmentSelectUpCollectionOrderDbBinding> {

    @Override
    protected int initView() {
        return R.layout.fragment_select_up_collection_order_db;
    }

    @Override
    protected void beforeBinding() {
        // Layout binding expressions reach the view model through this variable.
        binding.setViewModel(viewModel);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.string_in_but_shelve));
        setHasOptionsMenu(true);
    }

}
