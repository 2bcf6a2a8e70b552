/*
 * Holds a detail record and its submit DTO until onRefresh runs. It then casts the state to
 * CollectionDownGoodsListState, lets the static applyDetailSubmit update it with both values, and
 * returns the same state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.api.dto.shelve.CollectGoodsSubmitDetailDTO;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class DetailSubmitRefresh implements BaseViewModel.StateRefresh {
    public final CollectGoodsDetailVO detail;
    public final CollectGoodsSubmitDetailDTO submitDetail;

    /**
     * Both arguments are stored as given; nothing is checked here, so a null reaches
     * applyDetailSubmit unchanged.
     */
    public DetailSubmitRefresh(CollectGoodsDetailVO collectGoodsDetailVO, CollectGoodsSubmitDetailDTO collectGoodsSubmitDetailDTO) {
        this.detail = collectGoodsDetailVO;
        this.submitDetail = collectGoodsSubmitDetailDTO;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        CollectGoodsDetailVO collectGoodsDetailVO = this.detail;
        CollectGoodsSubmitDetailDTO collectGoodsSubmitDetailDTO = this.submitDetail;
        CollectionDownGoodsListViewModel.CollectionDownGoodsListState collectionDownGoodsListState = (CollectionDownGoodsListViewModel.CollectionDownGoodsListState) obj;
        // Returning the argument rather than a new object keeps the caller working on the one
        // shared state instance.
        CollectionDownGoodsListViewModel.applyDetailSubmit(collectGoodsDetailVO, collectGoodsSubmitDetailDTO, collectionDownGoodsListState);
        return collectionDownGoodsListState;
    }
}
