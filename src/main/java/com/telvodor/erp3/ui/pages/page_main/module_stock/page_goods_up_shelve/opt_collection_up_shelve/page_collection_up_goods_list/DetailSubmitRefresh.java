/*
 * Pairs a collect-goods detail with its submit DTO and, on refresh, passes both with the current
 * ListState to CollectionUpGoodsListViewModel.updateDetailSubmit. The old state is cast to
 * ListState, so any other state type fails with a ClassCastException. The same object is returned
 * after the helper has worked on it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.api.dto.shelve.CollectGoodsSubmitDetailDTO;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class DetailSubmitRefresh implements BaseViewModel.StateRefresh {
    public final CollectGoodsDetailVO detail;
    public final CollectGoodsSubmitDetailDTO submitDetail;

    public DetailSubmitRefresh(CollectGoodsDetailVO detail, CollectGoodsSubmitDetailDTO submitDetail) {
        this.detail = detail;
        this.submitDetail = submitDetail;
    }

    @Override
    public final Object onRefresh(Object oldState) {
        CollectGoodsDetailVO detail = this.detail;
        CollectGoodsSubmitDetailDTO submitDetail = this.submitDetail;
        CollectionUpGoodsListViewModel.ListState state = (CollectionUpGoodsListViewModel.ListState) oldState;
        CollectionUpGoodsListViewModel.updateDetailSubmit(detail, submitDetail, state);
        return state;
    }
}
