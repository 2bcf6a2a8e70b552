/*
 * Hosts the goods info selection screen, inflating its layout and passing its behaviour to
 * GoodsInfoSelectViewModel through the RouteFragment base.
 */
package com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class GoodsInfoSelectFragment extends RouteFragment<GoodsInfoSelectViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_goods_info_select;
    }
}
