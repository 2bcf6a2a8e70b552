/*
 * Hosts BarcodeTagViewModel with its layout and, on each resume, hands itself to the view model so
 * the provider dropdown can find its views and context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BarcodeTagVmFragment extends RouteFragment<BarcodeTagViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_barcode_tag_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.attachFragment(this);
    }
}
