/*
 * Captures a collect-goods detail and, on refresh, hands it with the current ListState to
 * CollectionUpGoodsListViewModel.updateDetail, then returns that same state object rather than a
 * new one.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class DetailRefresh implements BaseViewModel.StateRefresh {
    public final CollectGoodsDetailVO detail;

    public DetailRefresh(CollectGoodsDetailVO detail) {
        this.detail = detail;
    }

    @Override
    public final Object onRefresh(Object oldState) {
        CollectGoodsDetailVO detail = this.detail;
        CollectionUpGoodsListViewModel.ListState state = (CollectionUpGoodsListViewModel.ListState) oldState;
        CollectionUpGoodsListViewModel.updateDetail(detail, state);
        return state;
    }
}
