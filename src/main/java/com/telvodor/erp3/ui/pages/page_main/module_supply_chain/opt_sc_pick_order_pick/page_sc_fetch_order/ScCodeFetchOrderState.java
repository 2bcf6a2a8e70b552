/*
 * Holds the pick-fetch screen's zone and sort flags. initState restores the zone whose id was last
 * saved under "sales_pick_zone_id" by looking it up in the local NewZone table. If no zone is
 * found, including the default id 0, the shown text falls back to a resource string and the zone
 * is null. Later, the view model replaces the zone through setCurrentZone and reads the descending
 * flag when it fetches and opens a pick list. mShowZoneNo is the text shown for the zone; it
 * normally mirrors the zone's toString().
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order;

import android.os.Bundle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class ScCodeFetchOrderState extends BaseState {

    private NewZone mCurrentZone;
    private String mShowZoneNo;
    private boolean mShowPickSort;
    private boolean mSortDesc;

    public NewZone getCurrentZone() {
        return mCurrentZone;
    }

    public String getShowZoneNo() {
        return mShowZoneNo;
    }

    @Override
    protected void initState(Bundle bundle) {
        int zoneId = Erp3Application.getInstance().getInt("sales_pick_zone_id", 0);

        List<NewZone> list = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(zoneId)).queryList();
        // The zone id is unique per query result in practice, so only the first match is used.
        if (list == null || list.size() == 0) {
            mShowZoneNo = ResourceUtils.getString(2131821557);
            mCurrentZone = null;
        } else {
            mCurrentZone = list.get(0);
            mShowZoneNo = mCurrentZone.toString();
        }
    }

    public boolean isPickSort() {
        return mShowPickSort;
    }

    public boolean isSortDesc() {
        return mSortDesc;
    }

    public void setCurrentZone(NewZone currentZone) {
        mCurrentZone = currentZone;

        // A null zone leaves the previous display text in place, so the label can keep showing an
        // old zone after the zone is cleared.
        if (mCurrentZone != null) {
            setShowZoneNo(currentZone.toString());
        }
    }

    public void setPickSort(boolean pickSort) {
        mShowPickSort = pickSort;
    }

    public void setShowZoneNo(String showZoneNo) {
        mShowZoneNo = showZoneNo;
    }

    public void setSortDesc(boolean sortDesc) {
        mSortDesc = sortDesc;
    }
}
