/*
 * Hosts the order reprint screen by inflating its layout and, on every resume, handing itself to
 * the view model, which needs a fragment context for dialogs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewOrderReprintFragment extends RouteFragment<NewOrderReprintViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_new_order_reprint;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
