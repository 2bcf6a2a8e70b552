/*
 * A row item for the quick-move stock list. It adds a chosen state, a move quantity and a color to
 * a position's stock details. A tap on the row flips the chosen state and repaints the row
 * background.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move;

import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpecPositionDetails;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class QuickMoveGoodsPositionStockVo extends GoodsStockSpecPositionDetails {
    private int color;
    private int mMoveNum;
    private boolean mIsCheck = false;

    /**
     * Marked transient, so Java serialization leaves this listener out.
     */
    public transient OnViewClickListener onItemClickListener = view -> {
        toggleCheckBackground(view);
    };

    private void toggleCheckBackground(View view) {
        // Rows with a negative position id cannot be chosen, except the SPECIAL_PD_TEMP position.
        if (getPositionId() < 0 && getPositionId() != PositionInfo.SPECIAL_PD_TEMP) {
            return;
        }

        // Rows with negative stock also ignore taps.
        if (getStockNum() < 0) {
            return;
        }

        mIsCheck = !mIsCheck;
        if (mIsCheck) {
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.item_bg_checked));
        } else {
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.title_start_color));
        }
    }

    public int getColor() {
        return color;
    }

    public int getMoveNum() {
        return mMoveNum;
    }

    public boolean isCheck() {
        return mIsCheck;
    }

    public void setCheck(boolean check) {
        mIsCheck = check;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMoveNum(int moveNum) {
        mMoveNum = moveNum;
    }

}
