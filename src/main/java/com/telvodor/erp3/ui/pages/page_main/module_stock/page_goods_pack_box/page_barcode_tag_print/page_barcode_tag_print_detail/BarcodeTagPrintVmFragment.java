/*
 * Hosts BarcodeTagPrintViewModel on its layout and hands itself to the view model on every resume,
 * so dialogs and launches use the current fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BarcodeTagPrintVmFragment extends RouteFragment<BarcodeTagPrintViewModel> {

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setHostFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_barcode_tag_print_db;
    }
}
