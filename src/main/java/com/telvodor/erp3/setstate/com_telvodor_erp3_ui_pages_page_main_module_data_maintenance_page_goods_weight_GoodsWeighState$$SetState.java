/*
 * Subclass of GoodsWeighState whose overrides run the parent method and then call
 * onStateChange.onChange(), so the listener runs after the parent's work is done.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighState;

public class com_telvodor_erp3_ui_pages_page_main_module_data_maintenance_page_goods_weight_GoodsWeighState$$SetState extends GoodsWeighState {
    @Override
    public void onRefresh(){
        super.onRefresh();
        onStateChange.onChange();
    }

    @Override
    public void setShowConnectInfo(boolean showConnectInfo){
        super.setShowConnectInfo(showConnectInfo);
        onStateChange.onChange();
    }

    @Override
    public void setTvWeightEquipment(String tvWeightEquipment){
        super.setTvWeightEquipment(tvWeightEquipment);
        onStateChange.onChange();
    }
}
