/*
 * Holds the dialog's state: the mask and goods read from the route arguments, plus one edit text
 * controller whose text the view model parses as the new number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

public class PositionCheckDetailDialogState extends BaseState {

    public static final String MASK = "mask";
    public static final String GOODS = "goods";
    /**
     * Key of the parsed number in the bundle the view model pops with.
     */
    public static final String NEW_NUM = "new_num";

    private final EditTextController controller = new EditTextController();

    private int mGoodsMask;
    private PositionCheckGoodsDetail mGoodsInfo;

    @Override
    protected void initState(Bundle args) {
        // Missing keys give a mask of 0 and null goods.
        mGoodsMask = args.getInt(MASK);
        mGoodsInfo = (PositionCheckGoodsDetail) args.getSerializable(GOODS);
    }

    public EditTextController getController() {
        return controller;
    }

    public PositionCheckGoodsDetail getGoodsInfo() {
        return mGoodsInfo;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }
}
