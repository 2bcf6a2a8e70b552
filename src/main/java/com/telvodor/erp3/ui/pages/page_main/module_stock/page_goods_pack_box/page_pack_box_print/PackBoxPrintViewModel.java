/*
 * Holds the pack-box print screen state: LiveData for display labels and search results, plus
 * plain fields for the ids sent with a search and passed to the boxing screen. initModelEvent
 * restores the warehouse, pack box and print type from app config. loadWarehouse checks the stored
 * warehouse against the local Warehouse table and only then restores the zone. searchGoods
 * requires both a warehouse and a zone, queries by barcode and ids, and routes the result by
 * count. Most LiveData getters create their value lazily and seed it with the click-to-choose
 * text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_pack_box_print;

import androidx.lifecycle.MutableLiveData;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PackBoxPrintViewModel extends BaseViewModel {

    /**
     * Extra key under which the fragment reads the print-type picker result.
     */
    public static final String IS_BLUE_TOOTH = "is_blue_tooth";

    private MutableLiveData<String> mInputBarcodeState;
    private MutableLiveData<List<GoodsPackInfo>> mMultiGoodsListState;
    private MutableLiveData<GoodsPackInfo> mGoodsPackState;
    private MutableLiveData<String> mStockInWarehouseState;
    private MutableLiveData<String> mReferencesZoneState;
    private MutableLiveData<String> mPackBoxState;
    private MutableLiveData<String> mPrintTypeState;

    /**
     * Reset to 0 in initModelEvent and passed to the boxing screen as positionId.
     */
    private int positionId;

    private boolean isPrintByBluetooth;
    /**
     * For the warehouse, zone and box ids, 0 means not chosen; searchGoods rejects a missing
     * warehouse or zone, but the box id is sent as it is.
     */
    private short mWarehouseId;
    private int mZoneId;
    private int mBoxId;

    @Override
    public void initModelEvent() {
        loadWarehouse();
        loadPackBox();
        loadPrintSetting();

        positionId = 0;
    }

    private void loadWarehouse() {
        mWarehouseId = (short) mApp.getInt("pack_box_warehouse_id", 0);
        if (mWarehouseId == 0) {
            return;
        }
        // Scans every local warehouse; if the stored id is no longer present, it is cleared both
        // in config and in memory.
        Warehouse warehouse = StreamSupport.stream(SQLite.select().from(Warehouse.class).queryList())
                .filter(item -> item.getWarehouseId() == mWarehouseId)
                .findFirst().orElse(null);

        if (warehouse == null) {
            mApp.putConfig("pack_box_warehouse_id", 0);
            mWarehouseId = 0;
            return;
        }

        getStockInWarehouseState().setValue(warehouse.getName());
        // The zone is restored only once the stored warehouse has been confirmed.
        loadZone();
    }

    void loadZone() {
        mZoneId = mApp.getInt("pack_box_zone_id", 0);
        if (mZoneId == 0) {
            return;
        }

        // Example: stored zone 12 with an empty zone number resets the zone to 0 in memory and in
        // config, so searchGoods then refuses to run.
        String zoneNo = mApp.getStringCached("pack_box_zone_NO", "");
        if (StringUtils.isEmpty(zoneNo)) {
            mZoneId = 0;
            mApp.putConfig("pack_box_zone_id", 0);
            return;
        }

        getReferencesZoneState().setValue(zoneNo);
    }

    void loadPackBox() {
        String packBoxName = mApp.getStringCached("pack_box_box_name", "");
        // The box id is restored even when the name is empty; in that case the label keeps its
        // click-to-choose text.
        mBoxId = mApp.getInt("pack_box_box_id", 0);
        if (StringUtils.isNotEmpty(packBoxName)) {
            getPackBoxState().setValue(packBoxName);
        }
    }

    void loadPrintSetting() {
        isPrintByBluetooth = mApp.getBoolean("pack_box_print_by_bluetooth", false);
        getPrintTypeState().setValue(isPrintByBluetooth ? mContext.getString(R.string.box_print_f_print_type_bluetooth) : mContext.getString(R.string.box_print_f_print_type_pc));
    }

    public void searchGoods() {
        if (mWarehouseId <= 0) {
            showAndSpeak(mContext.getString(R.string.box_print_f_choose_warehouse_and_zone));
            return;
        }

        if (mZoneId <= 0) {
            showAndSpeak(mContext.getString(R.string.box_print_f_warehouse_have_no_zone));
            return;
        }

        // The loading dialog is shown before the request and hidden as the first step of the done
        // callback.
        showNetworkRequestDialog(true);
        api().shelve().queryGoodsPackInfo(getInputBarcodeState().getValue(), mWarehouseId, mZoneId, mBoxId)
                .done(res -> {
                    showNetworkRequestDialog(false);
                    // A null or empty result only hides the dialog, with no message.
                    if (res == null || res.size() == 0) {
                        return;
                    }

                    // Example: three matches go to the list state and open the choice dialog,
                    // while exactly one match goes straight to the goods-pack state.
                    if (res.size() > 1) {
                        getMultiGoodsListState().setValue(res);
                        return;
                    }
                    getGoodsPackState().setValue(res.get(0));
                });
    }

    public MutableLiveData<String> getInputBarcodeState() {
        if (mInputBarcodeState == null) {
            mInputBarcodeState = new MutableLiveData<>();
            // Seeded with an empty string, so the fragment's emptiness check sees "" rather than
            // null before any input.
            mInputBarcodeState.setValue("");
        }
        return mInputBarcodeState;
    }

    public MutableLiveData<List<GoodsPackInfo>> getMultiGoodsListState() {
        if (mMultiGoodsListState == null) {
            // Left without a value, so the fragment's observer fires only after a real search
            // result is posted.
            mMultiGoodsListState = new MutableLiveData<>();
        }
        return mMultiGoodsListState;
    }

    public MutableLiveData<GoodsPackInfo> getGoodsPackState() {
        if (mGoodsPackState == null) {
            mGoodsPackState = new MutableLiveData<>();
        }
        return mGoodsPackState;
    }

    public MutableLiveData<String> getStockInWarehouseState() {
        if (mStockInWarehouseState == null) {
            mStockInWarehouseState = new MutableLiveData<>();
            mStockInWarehouseState.setValue(mContext.getString(R.string.click_to_choose));
        }
        return mStockInWarehouseState;
    }

    public MutableLiveData<String> getReferencesZoneState() {
        if (mReferencesZoneState == null) {
            mReferencesZoneState = new MutableLiveData<>();
            mReferencesZoneState.setValue(mContext.getString(R.string.click_to_choose));
        }
        return mReferencesZoneState;
    }

    public MutableLiveData<String> getPackBoxState() {
        if (mPackBoxState == null) {
            mPackBoxState = new MutableLiveData<>();
            mPackBoxState.setValue(mContext.getString(R.string.click_to_choose));
        }
        return mPackBoxState;
    }

    public MutableLiveData<String> getPrintTypeState() {
        if (mPrintTypeState == null) {
            mPrintTypeState = new MutableLiveData<>();
            mPrintTypeState.setValue(mContext.getString(R.string.click_to_choose));
        }
        return mPrintTypeState;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public boolean isPrintByBluetooth() {
        return isPrintByBluetooth;
    }

    public void setPrintByBluetooth(boolean printByBluetooth) {
        isPrintByBluetooth = printByBluetooth;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(short warehouseId) {
        mWarehouseId = warehouseId;
    }

    public int getZoneId() {
        return mZoneId;
    }

    public void setZoneId(int zoneId) {
        mZoneId = zoneId;
    }

    public int getBoxId() {
        return mBoxId;
    }

    public void setBoxId(int boxId) {
        mBoxId = boxId;
    }
}
