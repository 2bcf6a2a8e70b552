/*
 * Hosts the collection-order selection screen. It names its layout and gives the data-binding
 * object its view model. Once the view is ready, it sets the page title from a string resource and
 * registers an options menu.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_select_collection_order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentSelectCollectionOrderDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class SelectCollectionOrderVMFragment extends BaseVMFragment<SelectCollectionOrderViewModel, FragmentSelectCollectionOrderDbBinding> {
    @Override
    protected void setupViews() {
    }

    @Override
    protected int initView() {
        return R.layout.fragment_select_collection_order_db;
    }

    @Override
    protected void beforeBinding() {
        // Hands the view model to the generated binding so the layout can reach it.
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle bundle) {
        setTitle(getStringRes(R.string.select_collection_order));
        setHasOptionsMenu(true);
    }
}
