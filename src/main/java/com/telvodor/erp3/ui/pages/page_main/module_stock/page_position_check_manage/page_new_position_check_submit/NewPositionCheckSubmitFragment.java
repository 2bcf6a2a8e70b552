/*
 * Binds the submit page for a new position check to its layout; the route base class pairs it with
 * the submit view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewPositionCheckSubmitFragment extends RouteFragment<NewPositionCheckSubmitViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_new_position_check_submit;
    }
}
