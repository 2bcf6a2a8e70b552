/*
 * Extends an inherited stock spec record with a list of QuickMoveGoodsPositionStockVo rows, so one
 * spec carries its per-position move quantities and selection flags.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move;

import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;

import java.util.List;

public class QuickMoveGoodsStockSpecVo extends GoodsStockSpec {

    private List<QuickMoveGoodsPositionStockVo> mMovePositionList;

    public List<QuickMoveGoodsPositionStockVo> getMovePositionList() {
        return mMovePositionList;
    }

    public void setMovePositionList(List<QuickMoveGoodsPositionStockVo> movePositionList) {
        mMovePositionList = movePositionList;
    }

    /**
     * Prints only the position list; inherited spec fields are left out.
     */
    @Override
    public String toString() {
        return "QuickMoveGoodsStockSpecVo{" +
                "mMovePositionList=" + mMovePositionList +
                '}';
    }
}
