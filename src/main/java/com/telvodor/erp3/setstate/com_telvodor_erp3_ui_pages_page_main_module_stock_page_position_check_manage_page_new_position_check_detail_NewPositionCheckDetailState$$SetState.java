/*
 * Wraps NewPositionCheckDetailState so that both refresh operations and the position-list,
 * current-position and sort-flag setters call onChange on the inherited onStateChange listener.
 * The parent always runs first, so the listener sees the updated list or sort order.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_position_check_manage_page_new_position_check_detail_NewPositionCheckDetailState$$SetState extends NewPositionCheckDetailState {
    @Override
    public void onRefresh() {
        // onRefresh and refresh are separate overrides, and each notifies independently. A caller
        // that invokes both produces two notifications.
        super.onRefresh();
        onStateChange.onChange();
    }

    @Override
    public void refresh() {
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void setCheckGoodsPositionList(List<PositionCheckGoodsDetail> mCheckGoodsPositionList) {
        super.setCheckGoodsPositionList(mCheckGoodsPositionList);
        onStateChange.onChange();
    }

    @Override
    public void setCurrentPosition(String mCurrentPosition) {
        super.setCurrentPosition(mCurrentPosition);
        onStateChange.onChange();
    }

    @Override
    public void setSortStatus(boolean mSortStatus) {
        super.setSortStatus(mSortStatus);
        onStateChange.onChange();
    }

}
