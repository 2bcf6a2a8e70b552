/*
 * Subclass of PreStockInGoodsState whose seven overrides each run the parent method and then call
 * onStateChange.onChange(). Adding a goods item and then recomputing sums fires two notifications,
 * one after each parent call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState;

import java.util.HashMap;
import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_sales_return_order_page_pre_stock_in_order_page_pre_stock_in_goods_PreStockInGoodsState$$SetState extends PreStockInGoodsState {
    @Override
    public void addGoodsList(PreStockInGoods preStockInGoods){
        super.addGoodsList(preStockInGoods);
        onStateChange.onChange();
    }

    @Override
    public void checkPrintBarcode(){
        super.checkPrintBarcode();
        onStateChange.onChange();
    }

    @Override
    public void refresh(){
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsListSum(){
        super.refreshGoodsListSum();
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask(){
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<PreStockInGoods> goodsList){
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    @Override
    public void setOrderInfo(HashMap<String, Object> orderInfo){
        super.setOrderInfo(orderInfo);
        onStateChange.onChange();
    }
}
