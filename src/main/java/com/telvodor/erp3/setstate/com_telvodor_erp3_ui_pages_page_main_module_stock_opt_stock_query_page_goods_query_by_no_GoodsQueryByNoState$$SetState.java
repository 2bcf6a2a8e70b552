/*
 * Extends GoodsQueryByNoState so that setting the goods number, list or image flag, and calling
 * bindGoodsProperty or setSetting, each run the parent code and then invoke
 * onStateChange.onChange().
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_query_page_goods_query_by_no_GoodsQueryByNoState$$SetState extends GoodsQueryByNoState {

    @Override
    public void bindGoodsProperty() {
        super.bindGoodsProperty();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<StockGoodsInfo> goodsList) {
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsNo(String goodsNo) {
        super.setGoodsNo(goodsNo);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsShowImage(boolean goodsShowImage) {
        super.setGoodsShowImage(goodsShowImage);
        onStateChange.onChange();
    }

    @Override
    public void setSetting() {
        super.setSetting();
        onStateChange.onChange();
    }
}
