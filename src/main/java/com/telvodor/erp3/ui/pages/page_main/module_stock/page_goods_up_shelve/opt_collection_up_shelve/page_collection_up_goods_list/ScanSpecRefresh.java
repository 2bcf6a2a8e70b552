/*
 * A state refresh that captures a scanned barcode and the goods info found for it. onRefresh casts
 * the value to UpGoodsState and hands the barcode, the info and the state to
 * CollectUpGoodsComponentViewModel.access$5000. It returns that same state object, so whatever is
 * changed there is the result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ScanSpecRefresh implements BaseViewModel.StateRefresh {
    public final String barcode;
    public final SmartGoodsInfoEx goodsInfo;

    public ScanSpecRefresh(String barcode, SmartGoodsInfoEx goodsInfo) {
        this.barcode = barcode;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public final Object onRefresh(Object value) {
        String code = this.barcode;
        SmartGoodsInfoEx info = this.goodsInfo;
        CollectUpGoodsComponentViewModel.UpGoodsState state = (CollectUpGoodsComponentViewModel.UpGoodsState) value;
        CollectUpGoodsComponentViewModel.access$5000(code, info, state);
        return state;
    }
}
