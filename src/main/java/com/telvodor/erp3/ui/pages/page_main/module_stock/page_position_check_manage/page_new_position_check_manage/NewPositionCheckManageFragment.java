/*
 * Hosts the position-check management screen by supplying its layout, and on every resume hands
 * itself to the view model, which needs it as the Context for its exit dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewPositionCheckManageFragment extends RouteFragment<NewPositionCheckManageViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_new_position_check_manage;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.bindFragment(this);
    }
}
