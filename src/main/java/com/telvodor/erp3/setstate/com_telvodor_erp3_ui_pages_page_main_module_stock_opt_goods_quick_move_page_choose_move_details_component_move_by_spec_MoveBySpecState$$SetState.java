/*
 * Adds notification to MoveBySpecState. Each override, whether it clears, refreshes or sets the
 * spec list, the chosen spec or the position-stock list, runs the parent method and then calls the
 * inherited onStateChange.onChange(). Each call fires exactly one notification.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_goods_quick_move_page_choose_move_details_component_move_by_spec_MoveBySpecState$$SetState extends MoveBySpecState {

    @Override
    public void clearGoodsPositionStockVoList() {
        // Clearing the list and then setting a new one takes two calls and fires onChange twice.
        super.clearGoodsPositionStockVoList();
        onStateChange.onChange();
    }

    @Override
    public void onRefreshPage() {
        super.onRefreshPage();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsPositionStockVoList(List<QuickMoveGoodsPositionStockVo> goodsPositionStockVoList) {
        super.setGoodsPositionStockVoList(goodsPositionStockVoList);
        onStateChange.onChange();
    }

    /**
     * The chosen spec and the spec list are set separately, so selecting a spec notifies without
     * touching the list.
     */
    @Override
    public void setGoodsStockSpec(GoodsStockSpec goodsStockSpec) {
        super.setGoodsStockSpec(goodsStockSpec);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsStockSpecList(List<GoodsStockSpec> goodsStockSpecList) {
        super.setGoodsStockSpecList(goodsStockSpecList);
        onStateChange.onChange();
    }
}
