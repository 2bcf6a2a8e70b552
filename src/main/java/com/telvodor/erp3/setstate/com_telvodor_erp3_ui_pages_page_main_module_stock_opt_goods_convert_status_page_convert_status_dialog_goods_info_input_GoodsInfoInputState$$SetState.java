/*
 * Adds notification to the four GoodsInfoInputState setters: each stores through the parent and
 * then calls the inherited onStateChange.onChange().
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input.GoodsInfoInputState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_goods_convert_status_page_convert_status_dialog_goods_info_input_GoodsInfoInputState$$SetState extends GoodsInfoInputState {

    @Override
    public void setGoodsNum(int goodsNum) {
        super.setGoodsNum(goodsNum);
        onStateChange.onChange();
    }

    /**
     * setGoodsNum and setGoodsNumString are independent calls, each notifying separately. This
     * class keeps no link between the number and its text.
     */
    @Override
    public void setGoodsNumString(String goodsNumString) {
        super.setGoodsNumString(goodsNumString);
        onStateChange.onChange();
    }

    @Override
    public void setUnitNum(String unitNum) {
        super.setUnitNum(unitNum);
        onStateChange.onChange();
    }

    @Override
    public void setUseUnitRatio(boolean useUnitRatio) {
        super.setUseUnitRatio(useUnitRatio);
        onStateChange.onChange();
    }
}
