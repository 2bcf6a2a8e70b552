/*
 * Shows the refresh box goods view model with its data-bound layout and hands itself to the view
 * model on every resume, so the view model always holds the current fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class RefreshBoxGoodsVmFragment extends RouteFragment<RefreshBoxGoodsViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_refresh_box_goods_db;
    }

    @Override
    public void onResume() {
        super.onResume();

        mViewModel.attachFragment(this);
    }
}
