/*
 * Extends BoxQueryState so that changes to the box list, shown box, current box, and image and
 * scan flags each reach the inherited onStateChange listener right after the parent stores them.
 * Notification is unconditional: passing the value already held still fires a callback.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_query_page_box_query_BoxQueryState$$SetState extends BoxQueryState {

    @Override
    public void setBoxList(List<BoxGoodsInfo> boxList) {
        super.setBoxList(boxList);
        onStateChange.onChange();
    }

    @Override
    public void setBoxShowInfo(BoxGoodsInfo boxShowInfo) {
        super.setBoxShowInfo(boxShowInfo);
        onStateChange.onChange();
    }

    @Override
    public void setCurrentBox(BoxGoodsInfo currentBox) {
        super.setCurrentBox(currentBox);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsShowImage(boolean goodsShowImage) {
        super.setGoodsShowImage(goodsShowImage);
        onStateChange.onChange();
    }

    @Override
    public void setScanBoxNo(boolean scanBoxNo) {
        super.setScanBoxNo(scanBoxNo);
        onStateChange.onChange();
    }
}
