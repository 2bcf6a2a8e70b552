/*
 * Shows the move-by-position layout and keeps no state of its own. Activity results reach the base
 * class first and then the view model's handleActivityResult with the same request code, result
 * code and intent. Dispatched scans go to the view model's onScanBarcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class MoveByPositionFragment extends RouteFragment<MoveByPositionViewModel> {

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mViewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_move_by_position_db;
    }

    /** Scans the option page hands to this tab go to the view model's scan handler. */
    @Override
    public void onDispatchBarcode(String barcode) {
        mViewModel.onScanBarcode(barcode);
    }
}
