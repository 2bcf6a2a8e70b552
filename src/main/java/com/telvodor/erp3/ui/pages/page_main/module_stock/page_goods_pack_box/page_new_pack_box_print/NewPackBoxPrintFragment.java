/*
 * Supplies the layout for the pack-box print page, and on every resume hands itself to the view
 * model, which needs the fragment to start activities and to get a context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewPackBoxPrintFragment extends RouteFragment<NewPackBoxPrintViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_new_pack_box_print;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
