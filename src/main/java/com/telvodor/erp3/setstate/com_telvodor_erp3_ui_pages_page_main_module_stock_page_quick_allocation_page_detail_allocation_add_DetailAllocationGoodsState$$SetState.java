/*
 * Wraps DetailAllocationGoodsState so that every operation it overrides is followed by one call to
 * the inherited onStateChange listener. The overrides cover copying quantities, refreshing and
 * resetting, updating the count summary, and replacing the detail list, the shown list or the
 * shown position. The parent does its work first, so the listener always reads post-update values.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quick_allocation_page_detail_allocation_add_DetailAllocationGoodsState$$SetState extends DetailAllocationGoodsState {
    @Override
    public void copyNum() {
        // The notification comes after the parent has copied the quantities, so observers see the
        // copied values.
        super.copyNum();
        onStateChange.onChange();
    }

    @Override
    public void refreshSetting() {
        super.refreshSetting();
        onStateChange.onChange();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        onStateChange.onChange();
    }

    @Override
    public void resetView() {
        super.resetView();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsDetailList(List<DetailAllocationVO> goodsDetailList) {
        super.setGoodsDetailList(goodsDetailList);
        onStateChange.onChange();
    }

    @Override
    public void setNumInfo() {
        super.setNumInfo();
        onStateChange.onChange();
    }

    @Override
    public void setShowList(List<DetailAllocationVO> showList) {
        super.setShowList(showList);
        onStateChange.onChange();
    }

    @Override
    public void setShowPosition(String showPosition) {
        super.setShowPosition(showPosition);
        onStateChange.onChange();
    }

}
