/*
 * One selectable row on the position screen: MoveGoodsDto fields plus a selection flag and its own
 * available-quantity field. Its click listener flips the flag and recolours the clicked view with
 * no position or stock check.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position;

import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class MoveByPositionVo extends MoveGoodsDto {
    /** 被选中 */
    private boolean mIsCheck;
    /**
     * getAvaliableNum and setAvaliableNum are overridden to read and write this field.
     */
    int avaliableNum;

    /**
     * Marked transient, so Java serialization skips it. Each instance binds its own method
     * reference.
     */
    public transient OnViewClickListener onItemClickListener = this::toggleBackground;

    private void toggleBackground(View v) {
        // Always toggles; unlike MoveByGoodsNoVo, no row is refused.
        mIsCheck = !mIsCheck;
        v.setBackgroundColor(
                mIsCheck ?
                        v.getContext().getResources().getColor(R.color.repeat_check) :
                        v.getContext().getResources().getColor(R.color.check_order));
    }

    @Override
    public int getAvaliableNum() {
        return avaliableNum;
    }

    public boolean isCheck() {
        return mIsCheck;
    }

    @Override
    public void setAvaliableNum(int avaliableNum) {
        this.avaliableNum = avaliableNum;
    }

    public void setCheck(boolean check) {
        this.mIsCheck = check;
    }
}
