/*
 * Route fragment for the quick stock-in shelving page. It supplies the page layout and passes
 * every activity result, after the base handling, to the view model's onActivityResultHandled.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class QuickStockinShelveFragment extends RouteFragment<QuickStockinShelveViewModel> {

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mViewModel.onActivityResultHandled(requestCode, resultCode, data);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_quick_stockin_shelve;
    }
}
