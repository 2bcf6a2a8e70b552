/*
 * Adds a move quantity and a selection flag to an inherited stock row for one goods position. It
 * also adds a click listener that toggles the flag and paints the clicked view. The click is
 * ignored for rows whose position id is negative, unless the id equals
 * PositionInfo.SPECIAL_PD_TEMP, and for rows whose stock is negative. A stock of zero can still be
 * toggled.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move;

import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpecPositionDetails;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class QuickMoveGoodsPositionStockVo extends GoodsStockSpecPositionDetails {

    // 调拨数量
    private int mMoveNum;

    private boolean mIsCheck = false;

    public int getMoveNum() {
        return mMoveNum;
    }

    public void setMoveNum(int mMoveNum) {
        this.mMoveNum = mMoveNum;
    }

    public boolean isCheck() {
        return mIsCheck;
    }

    public void setCheck(boolean check) {
        mIsCheck = check;
    }

    /**
     * Marked transient so Java serialization skips the listener. It reads the row's own getters
     * and flag, so each row instance carries its own listener.
     */
    public transient OnViewClickListener onItemClickListener = new OnViewClickListener() {
        @Override
        public void onClick(View parent) {
            // 货位ID小于0（-4 除外）或库存为负时不能选择
            if (getPositionId() < 0 && getPositionId() != PositionInfo.SPECIAL_PD_TEMP || getStockNum() < 0) {
                // The guard groups as (negative id and not SPECIAL_PD_TEMP) or (negative stock).
                // Id -2 with stock 5 returns here. A SPECIAL_PD_TEMP row with stock 3 toggles. Id
                // 7 with stock -1 returns.
                return;
            }
            if (mIsCheck) {
                mIsCheck = false;
                parent.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));

            } else {
                mIsCheck = true;
                parent.setBackgroundColor(parent.getContext().getResources().getColor(R.color.yellow));
            }
        }
    };
}
