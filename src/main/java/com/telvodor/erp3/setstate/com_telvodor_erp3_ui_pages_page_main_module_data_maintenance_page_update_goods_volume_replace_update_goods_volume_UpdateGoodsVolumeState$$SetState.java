/*
 * Subclass of UpdateGoodsVolumeState whose two overrides run the parent method and then fire
 * onStateChange.onChange().
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume.UpdateGoodsVolumeState;

public class com_telvodor_erp3_ui_pages_page_main_module_data_maintenance_page_update_goods_volume_replace_update_goods_volume_UpdateGoodsVolumeState$$SetState extends UpdateGoodsVolumeState {
    @Override
    public void refreshGoodsMask(){
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsInfo(GoodsInfo goodsInfo){
        super.setGoodsInfo(goodsInfo);
        onStateChange.onChange();
    }
}
