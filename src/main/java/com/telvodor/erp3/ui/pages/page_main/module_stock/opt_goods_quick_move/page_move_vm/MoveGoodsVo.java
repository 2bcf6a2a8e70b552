/*
 * Serializable holder that pairs the goods rows to move with the stock rows of their positions.
 * Both lists start empty, so the getters return a list until a setter is passed null, and the
 * setters keep the caller's list itself, so later changes to that list show up here.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoveGoodsVo implements Serializable {
    List<MoveGoodsDto> moveGoodsList = new ArrayList<>();
    List<QuickMoveGoodsPositionStockVo> positionList = new ArrayList<>();


    public List<MoveGoodsDto> getMoveGoodsList() {
        return moveGoodsList;
    }

    public List<QuickMoveGoodsPositionStockVo> getPositionList() {
        return positionList;
    }

    public void setMoveGoodsList(List<MoveGoodsDto> moveGoodsList) {
        this.moveGoodsList = moveGoodsList;
    }

    public void setPositionList(List<QuickMoveGoodsPositionStockVo> positionList) {
        this.positionList = positionList;
    }
}
