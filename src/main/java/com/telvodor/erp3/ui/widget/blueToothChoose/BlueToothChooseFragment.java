/*
 * Hosts the Bluetooth device picker as a routed fragment that inflates its layout and leaves
 * scanning and selection to BlueToothChooseViewModel.
 */
package com.telvodor.erp3.ui.widget.blueToothChoose;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BlueToothChooseFragment extends RouteFragment<BlueToothChooseViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_blue_tooth_choose;
    }

}
