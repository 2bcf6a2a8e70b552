/*
 * Links this route page to CaseGoodsMoreViewModel and supplies the layout resource id that
 * initView returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class CaseGoodsMoreFragment extends RouteFragment<CaseGoodsMoreViewModel> {
    @Override
    protected int initView() {
        return 2131493112;
    }
}
