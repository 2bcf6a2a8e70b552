/*
 * Hosts the return-registration layout and binds its view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ReturnOrderRegisterVMFragment extends RouteFragment<ReturnOrderRegisterViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_return_order_register_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on each resume, so the view model always holds the live fragment whose context the
        // submit callback uses.
        mViewModel.setFragment(this);
    }

}
