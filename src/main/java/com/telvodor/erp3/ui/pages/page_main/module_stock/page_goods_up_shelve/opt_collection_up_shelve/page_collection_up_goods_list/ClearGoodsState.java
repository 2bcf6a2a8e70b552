/*
 * A state refresh that holds one position. onRefresh casts the value to UpGoodsState and passes
 * the position and that state to CollectUpGoodsComponentViewModel.access$4900. It returns the same
 * state object rather than a new one.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ClearGoodsState implements BaseViewModel.StateRefresh {
    public final PositionInfo position;

    public ClearGoodsState(PositionInfo position) {
        this.position = position;
    }

    @Override
    public final Object onRefresh(Object value) {
        PositionInfo positionInfo = this.position;
        CollectUpGoodsComponentViewModel.UpGoodsState state = (CollectUpGoodsComponentViewModel.UpGoodsState) value;
        CollectUpGoodsComponentViewModel.access$4900(positionInfo, state);
        return state;
    }
}
