/*
 * Extends ScGoodsQueryState so that the mask refresh and the setters for the goods list, input
 * controller, order info and image flag run the parent code and then signal onStateChange. Each
 * call notifies once, whether or not the stored value differs from the previous one.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query.ScGoodsQueryState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_query_page_sc_query_ScGoodsQueryState$$SetState extends ScGoodsQueryState {

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<GoodsInfo> goodsList) {
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    @Override
    public void setScCodeInputTextController(EditTextController scCodeInputTextController) {
        super.setScCodeInputTextController(scCodeInputTextController);
        onStateChange.onChange();
    }

    @Override
    public void setScCodeOrderInfoDTO(ScCodeOrderInfoDTO scCodeOrderInfoDTO) {
        super.setScCodeOrderInfoDTO(scCodeOrderInfoDTO);
        onStateChange.onChange();
    }

    @Override
    public void setShowImg(boolean showImg) {
        super.setShowImg(showImg);
        onStateChange.onChange();
    }
}
