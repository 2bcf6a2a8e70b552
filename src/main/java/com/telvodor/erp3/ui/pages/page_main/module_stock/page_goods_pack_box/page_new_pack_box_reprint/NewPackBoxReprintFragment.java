/*
 * Hosts the pack-box reprint screen: supplies its layout to the route fragment base and hands
 * itself to the view model on each resume.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewPackBoxReprintFragment extends RouteFragment<NewPackBoxReprintViewModel> {
    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_new_pack_box_reprint;
    }
}
