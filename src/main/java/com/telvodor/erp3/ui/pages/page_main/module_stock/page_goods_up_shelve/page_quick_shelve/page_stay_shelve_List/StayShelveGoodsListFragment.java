/*
 * Fragment for the stay-shelve goods list; it only supplies the layout resource, while loading,
 * checking and submitting rows are done by StayShelveGoodsListViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StayShelveGoodsListFragment extends RouteFragment<StayShelveGoodsListViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_stay_shelve_goods_list;
    }
}
