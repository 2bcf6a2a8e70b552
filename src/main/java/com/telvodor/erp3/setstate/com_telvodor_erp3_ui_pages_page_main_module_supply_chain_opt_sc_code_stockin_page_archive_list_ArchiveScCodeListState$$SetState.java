/*
 * Extends ArchiveScCodeListState so that refresh, refreshGoodsMask and setGoodsList each run the
 * superclass code and then notify onStateChange.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_code_stockin_page_archive_list_ArchiveScCodeListState$$SetState extends ArchiveScCodeListState {
    @Override
    public void refresh() {
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        // Notification follows the mask update, so the listener sees the refreshed mask.
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<GoodsScCodeListInfo> goodsList) {
        super.setGoodsList(goodsList);
        // A null or empty goodsList reaches super unchanged and still triggers onChange.
        onStateChange.onChange();
    }
}
