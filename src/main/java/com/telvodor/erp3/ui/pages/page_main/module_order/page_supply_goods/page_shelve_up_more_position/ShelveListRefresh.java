/*
 * Replaces the goods of the select component state with the captured items and returns the same
 * state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class ShelveListRefresh implements BaseViewModel.StateRefresh {
    /**
     * A raw List, handed to setGoods unchanged on each refresh.
     */
    public final List items;

    public ShelveListRefresh(List items) {
        this.items = items;
    }

    @Override
    public final Object onRefresh(Object state) {
        SalesUpShelveMorePositionViewModel.UpShelveState upShelveState = (SalesUpShelveMorePositionViewModel.UpShelveState) state;
        upShelveState.selectComponentState.setGoods(items);
        return upShelveState;
    }
}
