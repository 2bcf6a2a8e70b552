/*
 * Applies a shelved quantity to the state. Second carries the amount, and first is an existing
 * shelved entry to merge into, or null. Third is the source line: its up count grows, and it is
 * dropped from goodsList2 once fully shelved.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class GoodsTripleRefresh implements BaseViewModel.StateRefresh {
    public final SalesShelveGoodsVO first;
    public final SalesShelveGoodsVO second;
    public final SalesShelveGoodsVO third;

    public GoodsTripleRefresh(SalesShelveGoodsVO first, SalesShelveGoodsVO second, SalesShelveGoodsVO third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object onRefresh(Object state) {
        SalesShelveGoodsVO first = this.first;
        SalesShelveGoodsVO second = this.second;
        SalesShelveGoodsVO third = this.third;
        SalesUpShelveMorePositionViewModel.UpShelveState upShelveState = (SalesUpShelveMorePositionViewModel.UpShelveState) state;
        // With no existing entry, second itself joins the shelved list; otherwise its up count is
        // added to first and second is not added.
        if (first == null) {
            upShelveState.getShelvedList().add(second);
        } else {
            first.setUpNum(first.getUpNum() + second.getUpNum());
        }
        third.setUpNum(third.getUpNum() + second.getUpNum());
        // Example: down 10 and up 6, with second adding 4, gives up 10, so the line is removed; if
        // it adds 2, up is 8 and the line stays.
        if (third.getUpNum() == third.getDownNum()) {
            upShelveState.getGoodsList2().remove(third);
        }
        return upShelveState;
    }
}
