/*
 * A state refresh carrying one goods info. onRefresh casts the value to UpGoodsState, passes the
 * info and the state to CollectUpGoodsComponentViewModel.access$5100, and returns that same state.
 * The outcome is whatever that method sets on the state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ShowSpecSelectState implements BaseViewModel.StateRefresh {
    public final SmartGoodsInfoEx goodsInfo;

    public ShowSpecSelectState(SmartGoodsInfoEx goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    @Override
    public final Object onRefresh(Object value) {
        SmartGoodsInfoEx info = this.goodsInfo;
        CollectUpGoodsComponentViewModel.UpGoodsState state = (CollectUpGoodsComponentViewModel.UpGoodsState) value;
        CollectUpGoodsComponentViewModel.access$5100(info, state);
        return state;
    }
}
