/*
 * Holds the zones offered in the dialog and the one the user chose.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query;

import android.os.Bundle;

import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderQueryState extends BaseState {
    NewZone mSelectZone;
    List<NewZone> mZoneList = new ArrayList<>();

    public NewZone getSelectZone() {
        return mSelectZone;
    }

    public List<NewZone> getZoneList() {
        return mZoneList;
    }

    /**
     * Takes an index into the current list, not a zone; an index outside the list throws
     * IndexOutOfBoundsException, and the selection stays null until this is called.
     */
    public void setSelectZone(int sel) {
        mSelectZone = mZoneList.get(sel);
    }

    public void setZoneList(List<NewZone> zoneList) {
        mZoneList = zoneList;
    }

    @Override
    protected void initState(Bundle bundle) {
    }
}
