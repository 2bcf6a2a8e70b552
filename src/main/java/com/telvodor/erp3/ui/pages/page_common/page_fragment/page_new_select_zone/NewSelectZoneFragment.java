/*
 * Hosts the zone picker screen, inflating its layout and passing its work to
 * NewSelectZoneViewModel through the RouteFragment base.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewSelectZoneFragment extends RouteFragment<NewSelectZoneViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_new_select_zone;
    }
}
