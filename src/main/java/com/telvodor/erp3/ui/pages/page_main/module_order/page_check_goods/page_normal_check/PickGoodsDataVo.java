/*
 * Extends the PickGoodsData transfer object with a mutable checked flag, initially false, that
 * callers can set and read per item.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check;

import com.telvodor.erp3.api.dto.pick.PickGoodsData;

public class PickGoodsDataVo extends PickGoodsData {
    private boolean mChecked;

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
