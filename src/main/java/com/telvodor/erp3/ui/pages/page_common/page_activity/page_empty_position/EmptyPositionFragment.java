/*
 * Route fragment that supplies the empty-position layout; its behaviour lives in
 * EmptyPositionViewModel, given as the type argument.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class EmptyPositionFragment extends RouteFragment<EmptyPositionViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_empty_position;
    }

}
