/*
 * Holds no data for the choice page, and initState ignores its arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

public class ConvertKindChooseState extends BaseState {
    @Override
    protected void initState(Bundle args) {

    }
}
