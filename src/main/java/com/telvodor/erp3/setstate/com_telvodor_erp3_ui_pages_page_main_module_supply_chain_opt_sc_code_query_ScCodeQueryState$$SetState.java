/*
 * Extends ScCodeQueryState so that refreshing the goods mask, or setting the goods list, the input
 * text controller, the order info or the image flag, each calls onStateChange once the superclass
 * has applied the change.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.ScCodeQueryState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_code_query_ScCodeQueryState$$SetState extends ScCodeQueryState {
    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<GoodsInfo> goodsList) {
        super.setGoodsList(goodsList);
        // Replacing the list fires one notification no matter how many goods it holds, including
        // none.
        onStateChange.onChange();
    }

    @Override
    public void setScCodeInputTextController(EditTextController scCodeInputTextController) {
        super.setScCodeInputTextController(scCodeInputTextController);
        // Only replacing the controller through this setter notifies here; edits made inside the
        // controller do not pass through this method.
        onStateChange.onChange();
    }

    @Override
    public void setScCodeOrderInfoDTO(ScCodeOrderInfoDTO scCodeOrderInfoDTO) {
        super.setScCodeOrderInfoDTO(scCodeOrderInfoDTO);
        onStateChange.onChange();
    }

    @Override
    public void setShowImg(boolean isShowImg) {
        super.setShowImg(isShowImg);
        // There is no comparison with the previous flag, so setting the same value still fires
        // onChange.
        onStateChange.onChange();
    }
}
