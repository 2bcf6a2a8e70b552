/*
 * Hosts the box shelving screen by binding BoxShelveViewModel to the fragment_box_shelve layout
 * that initView returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BxoShelveFragment extends RouteFragment<BoxShelveViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_box_shelve;
    }
}
