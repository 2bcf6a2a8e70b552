/*
 * Adds a locally held checked flag to pick goods data, overriding the base accessors so ticks from
 * the check lists live on the item itself; the flag starts false.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import com.telvodor.erp3.api.dto.pick.PickGoodsData;

public class PickGoodsDataVo extends PickGoodsData {
    private boolean mChecked;

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
