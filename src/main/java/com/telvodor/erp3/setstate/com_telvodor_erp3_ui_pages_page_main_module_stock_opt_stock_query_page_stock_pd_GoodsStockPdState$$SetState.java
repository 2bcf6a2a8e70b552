/*
 * Makes GoodsStockPdState notify its onStateChange listener after the parent stores a new current
 * position, the only mutation wrapped here.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_query_page_stock_pd_GoodsStockPdState$$SetState extends GoodsStockPdState {

    @Override
    public void setCurrentPosition(StockDetail currentPosition) {
        super.setCurrentPosition(currentPosition);
        onStateChange.onChange();
    }
}
