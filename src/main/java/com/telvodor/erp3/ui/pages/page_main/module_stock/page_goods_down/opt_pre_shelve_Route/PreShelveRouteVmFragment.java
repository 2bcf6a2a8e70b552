/*
 * Supplies the layout for the pre-supply shelve route screen and sets its title from a string
 * resource once the view is ready. Its type parameters tie it to PreShelveRouteViewModel and the
 * generated route binding.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentPreShelveRouteBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class PreShelveRouteVmFragment extends BaseVMFragment<PreShelveRouteViewModel, FragmentPreShelveRouteBinding> {

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.pre_supply_shelve));
    }

    @Override
    protected int initView() {
        return R.layout.fragment_pre_shelve_route;
    }
}
