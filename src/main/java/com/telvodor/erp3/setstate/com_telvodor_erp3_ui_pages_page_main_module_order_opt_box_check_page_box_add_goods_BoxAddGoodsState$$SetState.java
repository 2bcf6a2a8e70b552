/*
 * Subclass of BoxAddGoodsState in which each list edit and refresh runs the parent method first
 * and then fires onStateChange.onChange(). Adding two items then deleting one therefore yields
 * three notifications.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_box_check_page_box_add_goods_BoxAddGoodsState$$SetState extends BoxAddGoodsState {
    @Override
    public void addItem(BoxCheckGoodsInfo boxCheckGoodsInfo){
        super.addItem(boxCheckGoodsInfo);
        onStateChange.onChange();
    }

    @Override
    public void deleteItem(int position){
        super.deleteItem(position);
        onStateChange.onChange();
    }

    @Override
    public void refreshController(){
        super.refreshController();
        onStateChange.onChange();
    }

    @Override
    public void refreshSetting(){
        super.refreshSetting();
        onStateChange.onChange();
    }

    @Override
    public void resetList(){
        super.resetList();
        onStateChange.onChange();
    }
}
