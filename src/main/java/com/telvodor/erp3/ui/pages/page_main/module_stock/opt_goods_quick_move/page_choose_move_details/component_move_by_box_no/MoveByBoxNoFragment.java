package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class MoveByBoxNoFragment extends RouteFragment<MoveByBoxViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_move_by_box_no;
    }

    /** Scans the option page hands to this tab go to the view model's scan handler. */
    @Override
    public void onDispatchBarcode(String barcode) {
        mViewModel.onScanBarcode(barcode);
    }
}
