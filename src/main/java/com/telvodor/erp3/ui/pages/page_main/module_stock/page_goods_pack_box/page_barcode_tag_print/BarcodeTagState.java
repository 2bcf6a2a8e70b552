/*
 * Holds the data of the barcode/tag print page: the print modes offered in a spinner, the chosen
 * mode, warehouse and zone, the purchase-order lists, and the BarcodeTagInfo passed on for
 * printing. initState fills in the four modes in order and works out the warehouse from
 * preferences. Zone choice goes through a list that starts with a placeholder entry of id 0 after
 * every setZoneList.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class BarcodeTagState extends BaseState {
    public static final String TYPE_MODE_BARCODE = "货品条码(精确搜索)";
    public static final String TYPE_MODE_GOODS_NO = "货品编号(模糊搜索)";
    public static final String TYPE_MODE_PURCHASE_ORDER = "引用采购单";
    public static final String TYPE_MODE_WAREHOUSED_ORDER = "引用采购入库单";


    private final List<String> mPrintModeStrings = new ArrayList<>();
    private EditTextController mOrderController = new EditTextController();
    private String mStockInWareHouse;
    private List<PurchaseOrderDTO> mPurchaseOrders = new ArrayList<>();
    private List<PurchaseOrderDTO> mAllPurchaseOrders = new ArrayList<>();
    private BarcodeTagInfo mBarcodeTagPrintInfo = new BarcodeTagInfo();
    private boolean mBarcodeMode = true; //标志位
    protected int mGoodsMask;
    private short mWarehouseId;
    private String mCurrentPrintMode;
    private int mTypeMode;
    private int mZoneId;
    private int selectZoneListIndex = 0;
    private List<NewZone> zoneList = new ArrayList<>();

    @Bindable
    public int getSelectZoneListIndex() {
        return selectZoneListIndex;
    }

    public void setSelectZoneListIndex(int selectZoneListIndex) {
        this.selectZoneListIndex = selectZoneListIndex;
        notifyPropertyChanged(118);
    }



    public void setCurrentPrintMode(String mCurrentPrintMode) {
        this.mCurrentPrintMode = mCurrentPrintMode;
    }
    @Bindable
    public List<NewZone> getZoneList() {
        return this.zoneList;
    }

    /**
     * Copies the incoming zones into the existing list instance, which getZoneList hands to
     * binding, after a placeholder zone with id 0 at index 0. The selection and mZoneId are reset
     * to that placeholder. For example, two zones with ids 7 and 9 give ids [0, 7, 9].
     */
    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList.clear();
        NewZone newZone = new NewZone();
        newZone.setZoneId(0);
        newZone.setZoneNo("无");
        newZone.setName("无");
        this.zoneList.add(newZone);
        this.zoneList.addAll(zoneList);
        mZoneId = 0;
        setSelectZoneListIndex(0);
        notifyPropertyChanged(180);
    }
    /**
     * Positions at or past the list size are ignored. With ids [0, 7, 9], position 2 selects index
     * 2 and sets mZoneId to 9, position 0 picks the placeholder and sets it to 0, and position 3
     * changes nothing.
     */
    public void setSelectZone(int position) {
        if (position >= zoneList.size()) return;
        setSelectZoneListIndex(position);
        mZoneId = zoneList.get(position).getZoneId();
    }

    public int getZoneId() {
        return mZoneId;
    }

    public void setZoneId(int mZoneId) {
        this.mZoneId = mZoneId;
    }



    @Override
    protected void initState(Bundle arguments) {
        getSpinnerStrings().add(TYPE_MODE_BARCODE);
        getSpinnerStrings().add(TYPE_MODE_GOODS_NO);
        getSpinnerStrings().add(TYPE_MODE_PURCHASE_ORDER);
        getSpinnerStrings().add(TYPE_MODE_WAREHOUSED_ORDER);
        loadWarehouse();

    }

    public int getTypeMode() {
        return mTypeMode;
    }

    public void setTypeMode(int mTypeMode) {
        this.mTypeMode = mTypeMode;
    }

    public List<String> getSpinnerStrings() {
        return mPrintModeStrings;
    }

    public EditTextController getOrderController() {
        return mOrderController;
    }

    public void setOrderController(EditTextController mOrderController) {
        this.mOrderController = mOrderController;
    }

    public String getStockInWareHouse() {
        return mStockInWareHouse;
    }

    public void setStockInWareHouse(String mStockInWareHouse) {
        this.mStockInWareHouse = mStockInWareHouse;
    }

    /**
     * Unlike the position page, a stored 0 is kept here and means all warehouses. The id is copied
     * into the print info before the lookup. A nonzero id with no row in the local warehouse table
     * only resets the stored preference to 0; the label and mWarehouseId stay as they were for
     * this session.
     */
    private void loadWarehouse() {
        mWarehouseId = (short) PreferenceStore.getInstance().getIntWithDefault("pack_box_warehouse_id", Erp3Application.getInstance().getWarehouseId());
        getBarcodeTagPrintInfo().setWareHouseId(mWarehouseId);
        if (mWarehouseId == 0) {
            setStockInWareHouse(ResourceUtils.getString2(R.string.string_all_warehouse));
        } else {
            NewWarehouse newWarehouse = StreamSupport.stream(SQLite.select().from(NewWarehouse.class).queryList())
                    .filter(newWarehouse1 -> isWarehouseMatch(newWarehouse1))
                    .findFirst().orElse(null);

            if (newWarehouse == null) {
                PreferenceStore.getInstance().put("pack_box_warehouse_id", 0);
            } else {
                setStockInWareHouse(newWarehouse.getName());
            }
        }
    }

    private boolean isWarehouseMatch(NewWarehouse newWarehouse) {
        return newWarehouse.getWarehouseId() == mWarehouseId;
    }


    /**
     * Returns the first spinner entry while no mode has been chosen. This needs initState to have
     * filled the list, since get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public String getCurrentPrintMode() {
        if (mCurrentPrintMode == null) {
            return getSpinnerStrings().get(0);
        }
        return mCurrentPrintMode;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(short warehouseId) {
        this.mWarehouseId = warehouseId;
    }


    public List<PurchaseOrderDTO> getPurchaseOrders() {
        return mPurchaseOrders;
    }

    public void setPurchaseOrders(List<PurchaseOrderDTO> mPurchaseOrders) {
        this.mPurchaseOrders = mPurchaseOrders;
    }

    public List<PurchaseOrderDTO> getAllPurchaseOrders() {
        return mAllPurchaseOrders;
    }

    public void setAllPurchaseOrders(List<PurchaseOrderDTO> mAllPurchaseOrders) {
        this.mAllPurchaseOrders = mAllPurchaseOrders;
    }

    public BarcodeTagInfo getBarcodeTagPrintInfo() {
        return mBarcodeTagPrintInfo;
    }

    /**
     * Replacing the info object drops the warehouse id that loadWarehouse copied into the old one,
     * unless the new object carries it.
     */
    public void setBarcodeTagPrintInfo(BarcodeTagInfo mBarcodeTagPrintInfo) {
        this.mBarcodeTagPrintInfo = mBarcodeTagPrintInfo;
    }

    @Bindable
    public boolean isBarcodeMode() {
        return mBarcodeMode;
    }

    /**
     * Raises a binding change so views bound to isBarcodeMode update.
     */
    public void setBarcodeMode(boolean barcodeMode) {
        mBarcodeMode = barcodeMode;
        notifyPropertyChanged(7);
    }
}
