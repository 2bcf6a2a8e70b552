/*
 * Holds the data of the position-selection page: the scanned position, the chosen warehouse id and
 * label, the printer name shown in the UI, and the BluetoothManager that the view model creates
 * and uses. initState works out the warehouse from stored preferences and checks it against the
 * local warehouse table.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;

import java8.util.stream.StreamSupport;

public class StockTagPrintSelectPositionState extends BaseState {
    public static final String WAREHOUSE_ID = "warehouseId";

    private String positionNo;
    private String mWareHouse;
    private short mWarehouseId;
    private String printerName;
    private BluetoothManager bluetoothManager;

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public String getWareHouse() {
        return mWareHouse;
    }

    public void setWareHouse(String mWareHouse) {
        this.mWareHouse = mWareHouse;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(short mWarehouseId) {
        this.mWarehouseId = mWarehouseId;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public void setBluetoothManager(BluetoothManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }


    @Bindable
    public String getPrinterName() {
        return printerName;
    }


    /**
     * Raises a binding change so the displayed printer name follows each update from the view
     * model.
     */
    public void setPrinterName(String printerName) {
        this.printerName = printerName;
        notifyPropertyChanged(92);
    }

    @Override
    protected void initState(Bundle arguments) {
        // The arguments are not read; the warehouse always comes from preferences.
        loadWarehouse();
    }


    /**
     * The stored warehouse id falls back to the application's warehouse when it is absent or 0,
     * and is then matched against the local NewWarehouse rows. For example, a stored id of 5 with
     * no row 5 shows the all-warehouse label and resets the preference to 0, while mWarehouseId
     * keeps 5 for this session.
     */
    private void loadWarehouse() {
        mWarehouseId = (short) PreferenceStore.getInstance().getIntWithDefault("print_stock_tag_warehouse", Erp3Application.getInstance().getWarehouseId());
        if (mWarehouseId == 0) {
            mWarehouseId = Erp3Application.getInstance().getWarehouseId();
        }
        NewWarehouse newWarehouse = StreamSupport.stream(SQLite.select().from(NewWarehouse.class).queryList())
                .filter(newWarehouse1 -> isWarehouseMatch(newWarehouse1))
                .findFirst().orElse(null);

        if (newWarehouse == null) {
            setWareHouse(ResourceUtils.getString2(R.string.string_all_warehouse));
            PreferenceStore.getInstance().put("print_stock_tag_warehouse", 0);
        } else {
            setWareHouse(newWarehouse.getName());
        }
    }

    private boolean isWarehouseMatch(NewWarehouse newWarehouse) {
        return newWarehouse.getWarehouseId() == mWarehouseId;
    }
}
