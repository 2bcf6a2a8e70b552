/*
 * Holds one row's data for the exact-move list: the move fields it inherits plus a checked flag.
 * Tapping the row flips the flag and repaints the tapped view yellow or white.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_position;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

/**
 * 精确移动 component 数据实体类型
 */
public class MoveByPositionVo extends MoveGoodsDto {

    private boolean mIsCheck;

    /**
     * Each call inverts the flag first and then picks the colour from the new value, so two taps
     * return the row to white and unchecked. The field is transient, so the listener is left out
     * of serialization.
     */
    public transient OnViewClickListener onItemClickListener = view -> {
        mIsCheck = !mIsCheck;
        view.setBackgroundColor(mIsCheck ? view.getContext().getResources().getColor(R.color.yellow)
                : view.getContext().getResources().getColor(R.color.white));
    };

    public boolean isCheck() {
        return mIsCheck;
    }

    public void setCheck(boolean check) {
        mIsCheck = check;
    }
}
