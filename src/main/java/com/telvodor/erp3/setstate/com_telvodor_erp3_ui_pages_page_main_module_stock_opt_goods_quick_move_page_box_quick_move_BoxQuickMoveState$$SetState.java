/*
 * Adds notification to BoxQuickMoveState: both refresh methods and both setters call the parent
 * first, then the inherited onStateChange.onChange().
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_goods_quick_move_page_box_quick_move_BoxQuickMoveState$$SetState extends BoxQuickMoveState {

    @Override
    public void refresh() {
        super.refresh();
        onStateChange.onChange();
    }

    /**
     * Notifies after the parent's refreshStatue returns, in the same way as refresh.
     */
    @Override
    public void refreshStatue() {
        super.refreshStatue();
        onStateChange.onChange();
    }

    @Override
    public void setListData(List<GoodsPackInfo> listData) {
        super.setListData(listData);
        onStateChange.onChange();
    }

    @Override
    public void setSelectType(int selectType) {
        super.setSelectType(selectType);
        onStateChange.onChange();
    }
}
