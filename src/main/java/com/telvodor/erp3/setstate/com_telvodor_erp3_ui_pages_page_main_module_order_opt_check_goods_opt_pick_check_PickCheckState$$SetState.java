/*
 * Subclass of PickCheckState whose overrides run the parent method and then call
 * onStateChange.onChange(), so the listener sees the state after initialization, detail loading or
 * info setup.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_check_goods_opt_pick_check_PickCheckState$$SetState extends PickCheckState {
    @Override
    public void initSetting(){
        super.initSetting();
        onStateChange.onChange();
    }

    @Override
    public void setDetails(List<PickGoodsData> details){
        super.setDetails(details);
        onStateChange.onChange();
    }

    @Override
    public void setInfo(){
        super.setInfo();
        onStateChange.onChange();
    }
}
