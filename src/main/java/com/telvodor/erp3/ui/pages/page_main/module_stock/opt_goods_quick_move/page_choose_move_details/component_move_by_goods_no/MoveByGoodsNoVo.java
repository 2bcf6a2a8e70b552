/*
 * One selectable stock row on the goods-number screen: the MoveGoodsDto fields plus a selection
 * flag. Its click listener flips the flag and recolours the clicked view directly. The listener
 * refuses rows at a negative position other than SPECIAL_PD_TEMP, and rows with negative stock.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no;

import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class MoveByGoodsNoVo extends MoveGoodsDto {
    /** 被选中 */
    private boolean mIsCheck;

    /**
     * Marked transient, so Java serialization skips it. Each instance binds its own method
     * reference.
     */
    public transient OnViewClickListener onItemClickListener = this::toggleBackground;

    private void toggleBackground(View v) {
        if ((getPositionId() < 0) && (getPositionId() != PositionInfo.SPECIAL_PD_TEMP)
                || getStockNum() < 0) {
            return;
        }
        mIsCheck = !mIsCheck;
        // The unselected colour is check_order, not the white or bg_disable chosen by the view
        // model's getItemBackgroundColor.
        v.setBackgroundColor(
                mIsCheck ?
                        v.getContext().getResources().getColor(R.color.repeat_check) :
                        v.getContext().getResources().getColor(R.color.check_order));
    }

    public boolean isCheck() {
        return mIsCheck;
    }

    public void setCheck(boolean check) {
        this.mIsCheck = check;
    }
}
