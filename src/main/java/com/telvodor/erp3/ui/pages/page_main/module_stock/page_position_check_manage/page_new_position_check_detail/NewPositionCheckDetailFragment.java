/*
 * Hosts the new position-check detail page: initView supplies its layout, and every resume hands
 * the fragment to the view model, whose dialogs and prompts need its context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

/**
 * 新版货位盘点
 */
public class NewPositionCheckDetailFragment extends RouteFragment<NewPositionCheckDetailViewModel> {

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragmen_new_position_check_detail;
    }
}
