/*
 * Supplies the quick-move options layout to RouteFragment. Every activity result is first handled
 * by the base class and then passed to the view model's forwardActivityResult, which decides what
 * each request code means.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class QuickMoveOptionFragment extends RouteFragment<QuickMoveOptionViewModel> {

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mViewModel.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_quick_move_options_db;
    }
}
