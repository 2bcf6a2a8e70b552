/*
 * Wraps NewPositionCheckSubmitState so that its two refresh methods and the confirm-list setter
 * notify the inherited onStateChange listener after the parent has run.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_position_check_manage_page_new_position_check_submit_NewPositionCheckSubmitState$$SetState extends NewPositionCheckSubmitState {
    @Override
    public void onRefresh() {
        super.onRefresh();
        onStateChange.onChange();
    }

    @Override
    public void refresh() {
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void setConfirmGoodsList(List<PositionCheckGoodsDetail> mConfirmGoodsList) {
        super.setConfirmGoodsList(mConfirmGoodsList);
        onStateChange.onChange();
    }

}
