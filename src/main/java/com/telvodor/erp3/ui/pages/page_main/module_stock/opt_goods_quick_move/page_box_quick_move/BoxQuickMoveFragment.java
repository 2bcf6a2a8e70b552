/*
 * A route fragment for the box quick-move page. It passes itself to its view model on each resume,
 * because the view model needs it for a context and to start activities.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BoxQuickMoveFragment extends RouteFragment<BoxQuickMoveViewModel> {

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.attachFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_box_quick_move;
    }


}
