/*
 * Row model for the goods-number result list: it adds to the move DTO a check flag that a row
 * click toggles and that the goods-number page reads when Next is pressed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_goods_no;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class MoveByGoodsNoVo extends MoveGoodsDto {

    private boolean mIsCheck;
    /**
     * A click is ignored for a negative position id other than SPECIAL_PD_TEMP, or for negative
     * stock. Otherwise it flips the flag and paints the clicked view yellow when checked and white
     * when not. Being transient keeps the listener out of Java serialization.
     */
    public transient OnViewClickListener onItemClickListener = v -> {
        if (getPositionId() < 0 && getPositionId() != PositionInfo.SPECIAL_PD_TEMP || getStockNum() < 0)
            return;
        mIsCheck = !mIsCheck;

        if (mIsCheck) {
            v.setBackgroundColor(v.getContext().getResources().getColor(R.color.yellow));
        } else {
            v.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
        }
    };

    public MoveByGoodsNoVo() {

    }

    public boolean isCheck() {
        return mIsCheck;
    }

    public void setCheck(boolean check) {
        mIsCheck = check;
    }

}
