/*
 * Holds a raw list and, on refresh, feeds it with the current ListState to
 * CollectionUpGoodsListViewModel.updateList, returning the same state instance; nothing here
 * checks the list's element type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class ListRefresh implements BaseViewModel.StateRefresh {
    public final List list;

    public ListRefresh(List list) {
        this.list = list;
    }

    @Override
    public final Object onRefresh(Object oldState) {
        List list = this.list;
        CollectionUpGoodsListViewModel.ListState state = (CollectionUpGoodsListViewModel.ListState) oldState;
        CollectionUpGoodsListViewModel.updateList(list, state);
        return state;
    }
}
