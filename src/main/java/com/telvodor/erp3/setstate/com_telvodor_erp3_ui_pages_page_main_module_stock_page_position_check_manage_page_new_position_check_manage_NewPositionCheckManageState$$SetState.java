/*
 * Wraps NewPositionCheckManageState so that refreshing, replacing the goods list, and changing the
 * filter, select-all or spinner selection each calls onChange on the inherited onStateChange
 * listener. Each override calls the parent first, then notifies exactly once, whether or not the
 * value changed.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_position_check_manage_page_new_position_check_manage_NewPositionCheckManageState$$SetState extends NewPositionCheckManageState {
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
    public void setCheckManageGoodsList(List<PositionCheckGoodsDetail> mCheckManageGoodsList) {
        super.setCheckManageGoodsList(mCheckManageGoodsList);
        onStateChange.onChange();
    }

    @Override
    public void setFilterStatus(boolean mFilterStatus) {
        super.setFilterStatus(mFilterStatus);
        onStateChange.onChange();
    }

    @Override
    public void setSelectAllStatus(boolean mSelectAllStatus) {
        super.setSelectAllStatus(mSelectAllStatus);
        onStateChange.onChange();
    }

    @Override
    public void setSpinnerSelectIndex(int mSpinnerSelectIndex) {
        super.setSpinnerSelectIndex(mSpinnerSelectIndex);
        onStateChange.onChange();
    }

}
