/*
 * Wraps ShelveInputState so that adjusting the quantity, resetting, and toggling or setting the
 * position and unit-ratio options each calls the inherited onStateChange listener. The parent
 * method always runs first, then onChange is called once.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_up_shelve_opt_plan_shelve_page_shelve_input_dialog_ShelveInputState$$SetState extends ShelveInputState {
    @Override
    public void addNum(int num) {
        super.addNum(num);
        onStateChange.onChange();
    }

    @Override
    public void resetSetting() {
        super.resetSetting();
        onStateChange.onChange();
    }

    @Override
    public void setBindPosition(boolean mBindPosition) {
        super.setBindPosition(mBindPosition);
        onStateChange.onChange();
    }

    @Override
    public void setPositionInfo(PositionCapacityInfo mPositionInfo) {
        super.setPositionInfo(mPositionInfo);
        onStateChange.onChange();
    }

    @Override
    public void setUseUnitRatio(boolean mUseUnitRatio) {
        super.setUseUnitRatio(mUseUnitRatio);
        onStateChange.onChange();
    }

}
