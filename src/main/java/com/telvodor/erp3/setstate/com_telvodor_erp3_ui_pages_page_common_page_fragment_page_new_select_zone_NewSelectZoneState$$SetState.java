/*
 * Subclass of NewSelectZoneState whose overrides run the parent method and then fire
 * onStateChange.onChange() once.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_common_page_fragment_page_new_select_zone_NewSelectZoneState$$SetState extends NewSelectZoneState {
    @Override
    public void refresh(){
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void setZoneList(List<NewZone> zoneList){
        super.setZoneList(zoneList);
        onStateChange.onChange();
    }
}
