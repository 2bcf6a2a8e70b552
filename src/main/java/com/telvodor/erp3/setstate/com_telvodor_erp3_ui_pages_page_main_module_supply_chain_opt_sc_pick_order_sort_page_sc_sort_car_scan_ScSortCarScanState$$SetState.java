/*
 * Extends ScSortCarScanState so that replacing the pick wall list or setting the scan type calls
 * onStateChange after the superclass setter.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_pick_order_sort_page_sc_sort_car_scan_ScSortCarScanState$$SetState extends ScSortCarScanState {
    @Override
    public void setPickWall(List<StallPickWallDTO> pickWall) {
        super.setPickWall(pickWall);
        // Replacing the wall list fires a single onChange, whatever its size.
        onStateChange.onChange();
    }

    @Override
    public void setScanType(int scanType) {
        super.setScanType(scanType);
        // scanType is forwarded without a range check, so any int value still triggers onChange.
        onStateChange.onChange();
    }
}
