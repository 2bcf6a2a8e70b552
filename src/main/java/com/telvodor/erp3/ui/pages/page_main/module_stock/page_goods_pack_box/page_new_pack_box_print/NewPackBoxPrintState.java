/*
 * Holds the screen state for the pack-box print page and restores it from app config when the page
 * is created. initState reads the goods display mask and adds the one settings menu item. It then
 * rebuilds the warehouse, zone and pack box from keys that the view model writes whenever the user
 * picks one. A saved warehouse or zone that can no longer be resolved has its id reset to 0 in
 * config, so the stale choice is not restored again on the next start.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print;

import android.os.Bundle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class NewPackBoxPrintState extends BaseState {
    private final EditTextController editTextController = new EditTextController();
    private PackBox packBox;
    private boolean printByBluetooth;
    private NewWarehouse warehouse;
    private NewZone zone;
    /**
     * Bit mask of goods display options read from "goods_info"; the view model passes it to the
     * dialog that lists several matching goods.
     */
    private int goodsMask;
    /**
     * Filled in initState; the item with id 1 is the one onMenuItemClick in the view model treats
     * as the settings entry.
     */
    private final List<Scaffold.MenuItem> menuItemList = new ArrayList<>();

    public EditTextController getEditTextController() {
        return editTextController;
    }

    public PackBox getPackBox() {
        return packBox;
    }

    public void setPackBox(PackBox packBox) {
        this.packBox = packBox;
    }

    public boolean isPrintByBluetooth() {
        return printByBluetooth;
    }

    public void setPrintByBluetooth(boolean printByBluetooth) {
        this.printByBluetooth = printByBluetooth;
    }

    public NewWarehouse getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(NewWarehouse warehouse) {
        this.warehouse = warehouse;
    }

    public NewZone getZone() {
        return zone;
    }

    public void setZone(NewZone zone) {
        this.zone = zone;
    }

    public int getGoodsMask() {
        return goodsMask;
    }

    public void setGoodsMask(int goodsMask) {
        this.goodsMask = goodsMask;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    @Override
    protected void initState(Bundle bundle) {
        // 18 is the default used when "goods_info" has never been saved; resetShowSetting rereads
        // the same key with the same default.
        goodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.setting)));
        initWarehouse();
        initZone();
        initPackBox();
    }

    /**
     * A pack box is always created, even when nothing was saved, in which case its name is empty
     * and its spec id is 0. queryGoodsPack treats an empty name as no box selected.
     */
    private void initPackBox() {
        String name = Erp3Application.getInstance().getStringCached("pack_box_box_name", "");
        int id = Erp3Application.getInstance().getInt("pack_box_box_id", 0);
        PackBox packBox = new PackBox();
        packBox.setName(name);
        packBox.setSpecId(id);
        setPackBox(packBox);
    }

    private void initWarehouse() {
        // The id is stored as an int in config but narrowed to short, the type getWarehouseId is
        // compared against; 0 means no warehouse was saved.
        short id = (short) Erp3Application.getInstance().getInt("pack_box_warehouse_id", 0);

        if (id == 0) {
            return;
        }
        // Looks the saved id up among the locally stored warehouses; if none matches, the config
        // key is reset to 0 and the state keeps a null warehouse.
        NewWarehouse warehouse = StreamSupport.stream(SQLite.select().from(NewWarehouse.class).queryList())
                .filter(item -> item.getWarehouseId() == id)
                .findFirst().orElse(null);
        if (warehouse == null) {
            Erp3Application.getInstance().putConfig("pack_box_warehouse_id", 0);
        } else {
            setWarehouse(warehouse);
        }
    }

    /**
     * Unlike the warehouse, the zone is not looked up in the local table but rebuilt from the
     * saved id and zone number; a saved id with an empty number resets the id to 0 and leaves the
     * zone null.
     */
    private void initZone() {
        int id = Erp3Application.getInstance().getInt("pack_box_zone_id", 0);

        if (id == 0) {
            return;
        }
        String zoneNo = Erp3Application.getInstance().getStringCached("pack_box_zone_NO", "");
        if (StringUtils.isEmpty(zoneNo)) {
            Erp3Application.getInstance().putConfig("pack_box_zone_id", 0);
        } else {
            NewZone zone = new NewZone();
            zone.setZoneNo(zoneNo);
            zone.setZoneId(id);
            setZone(zone);
        }
    }

    /**
     * Rereads the goods display mask from config so a changed display setting replaces the value
     * read in initState.
     */
    public void resetShowSetting() {
        goodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
    }
}
