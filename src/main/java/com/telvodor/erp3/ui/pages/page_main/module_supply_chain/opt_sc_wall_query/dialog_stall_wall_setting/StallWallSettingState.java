/*
 * Holds the two display settings edited in the dialog: the show type, which the view model sets to
 * 0 for list and 1 for thumbnail, and whether completed orders are shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

public class StallWallSettingState extends BaseState {

    int mShowType;
    boolean showCompleteOrder;

    public int getShowType() {
        return mShowType;
    }

    public boolean isShowCompleteOrder() {
        return showCompleteOrder;
    }

    public void setShowCompleteOrder(boolean showCompleteOrder) {
        this.showCompleteOrder = showCompleteOrder;
    }

    public void setShowType(int showType) {
        mShowType = showType;
    }

    @Override
    protected void initState(Bundle bundle) {
    }
}
