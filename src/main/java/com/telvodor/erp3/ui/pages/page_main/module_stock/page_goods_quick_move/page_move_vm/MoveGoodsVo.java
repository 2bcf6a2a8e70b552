/*
 * Adds the user-entered move quantity; zero, the default, leaves the line out of the move order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm;

public class MoveGoodsVo extends MoveGoodsDto {

    private int mMoveNum;

    public int getMoveNum() {
        return mMoveNum;
    }

    public void setMoveNum(int moveNum) {
        this.mMoveNum = moveNum;
    }

}
