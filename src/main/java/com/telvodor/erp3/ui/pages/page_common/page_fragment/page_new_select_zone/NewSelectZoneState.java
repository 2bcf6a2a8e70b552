/*
 * Holds the zone picker's options, read once from the route's Bundle, along with the zone list
 * that the view model fills in. The public string constants are Bundle keys, used both for the
 * incoming arguments and for the result Bundle the view model returns when it pops. initState must
 * run before the getters are used, because it sets the flags, creates the single refresh menu item
 * and obtains the DBFlow adapter that the view model uses to cache zones.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone;

import android.os.Bundle;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSelectZoneState extends BaseState {

    public static String WAREHOUSE_ID = "warehouseId";
    public static String TYPE = "type";
    public static String ZONE = "zone";
    public static String PERSIST = "persist";
    public static String SHOW_TEMPORARY = "showTemporary";
    public static String SHOW_DISTRIBUTE = "showDistribute";
    public static String DISTRIBUTE_NO = "distributeNo";
    public static String SHOW_ALL = "show_all";
    public static String SHOW_ALL_REAL_ZONE = "show_all_real_zone";
    private boolean showAllRealZone = false;

    private short warehouseId;
    private byte type;
    private boolean persist;
    private boolean showTemporary;
    private boolean showDistribute;
    private boolean showAll;
    private ModelAdapter<NewZone> adapter;
    private List<Scaffold.MenuItem> menuItemList = new ArrayList<>();

    /**
     * Package-private so the view model can iterate it directly; it stays null until filterZones
     * assigns it.
     */
    List<NewZone> zoneList;

    @Override
    protected void initState(Bundle args) {
        // Missing keys read as zero. A warehouseId of 0 makes the view model fall back to the
        // app's warehouse, and a type of 0 means every zone except types 5 and 6.
        warehouseId = args.getShort(WAREHOUSE_ID);
        type = args.getByte(TYPE);
        // Server results are cached locally unless the caller passes false.
        persist = args.getBoolean(PERSIST, true);
        showTemporary = args.getBoolean(SHOW_TEMPORARY, false);
        showDistribute = args.getBoolean(SHOW_DISTRIBUTE, false);
        showAll = args.getBoolean(SHOW_ALL, false);
        showAllRealZone = args.getBoolean(SHOW_ALL_REAL_ZONE, false);

        // Id 1 is the value onMenuItemClick matches to reload zones from the server.
        menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.refresh_zones)));
        adapter = FlowManager.getModelAdapter(NewZone.class);
    }

    public void refresh() {

    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public byte getType() {
        return type;
    }

    public boolean isPersist() {
        return persist;
    }

    public boolean isShowTemporary() {
        return showTemporary;
    }

    public boolean isShowDistribute() {
        return showDistribute;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public List<NewZone> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
    }

    public ModelAdapter<NewZone> getAdapter() {
        return adapter;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        this.menuItemList = menuItemList;
    }

    public boolean isShowAllRealZone() {
        return showAllRealZone;
    }

    public void setShowAllRealZone(boolean showAllRealZone) {
        this.showAllRealZone = showAllRealZone;
    }
}
