/*
 * Route page for the add-to-case screen that only supplies its layout; its behaviour comes from
 * AddCaseViewModel and AddCaseState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class AddCaseFragment extends RouteFragment<AddCaseViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_add_case_goods_new;
    }
}
