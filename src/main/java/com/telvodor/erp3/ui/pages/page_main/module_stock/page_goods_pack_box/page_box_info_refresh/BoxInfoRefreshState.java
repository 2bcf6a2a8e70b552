/*
 * Holds the screen state for refreshing what a packing box contains. The chosen warehouse, zone
 * and pack box are read back from the persisted key-value cache when the state is created. The
 * barcodes being scanned, the box and goods records returned by the server, and the quantity being
 * edited are kept here for the view model to read and write. Warehouse, zone and box choices are
 * kept both here and in the cache under the "pack_box_*" keys, so they survive until the user
 * picks again. The three edit-text controllers let the view model tell which input currently has
 * focus.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh;

import android.os.Bundle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class BoxInfoRefreshState extends BaseState {
    /**
     * Bundle keys for the three arguments that the view model passes when it opens the goods
     * refresh page.
     */
    public static final String WAREHOUSE_ID = "warehouseId";
    public static final String GOODS_PACK_INFO = "goodsPackInfo";
    public static final String BOX_GOODS_INFO = "boxGoodsInfo";
    /**
     * The id is read as an int from the cache and cast to short, so a stored value such as 70000
     * would become 4464.
     */
    private short mWarehouseId;
    private String mStockInWareHouse;
    private int mZoneId;
    private String mZoneNo;
    private int mBoxId;
    private String mPackBox;
    /**
     * Loaded from the cache by refreshGoodsMask and passed to GoodsInfoUtils and the multi-goods
     * dialog to format goods text.
     */
    private int mGoodsShowMask;
    private boolean mImgShowMask;
    private List<Scaffold.MenuItem> mMenuItemList;

    private GoodsPackInfo mGoodsPackInfo;
    private BoxGoodsInfo mBoxGoodsInfo;
    /**
     * Set only when a barcode lookup returns more than one goods pack record.
     */
    private List<GoodsPackInfo> mMultiGoodsList;

    private String mInputGoodsBarcode;
    private final EditTextController mGoodsBarcodeController = new EditTextController();
    private final EditTextController mBoxNumController = new EditTextController();
    private String mInputBoxBarcode;
    private final EditTextController mBoxBarcodeController = new EditTextController();
    /**
     * Quantity text sent with the update request; starts at the box's current count and grows with
     * each matching scan.
     */
    private String mInputUpdateNum;
    /**
     * True when the last scanned box came back with spec id 0, meaning it holds no goods yet; this
     * lets the goods barcode field take scans.
     */
    private boolean mEmptyBox;
    private String mBoxContainNum;
    private boolean mScannedBoxBarCode;

    @Override
    protected void initState(Bundle bundle) {
        // Holds one menu item, id 1, which onMenuItemSelected in the view model handles.
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1,
                ResourceUtils.getString(2131821135)));

        // Warehouse first, because loadWarehouse calls loadZone only after it finds a stored
        // warehouse in the local table.
        loadWarehouse();
        loadPackBox();
        refreshGoodsMask();
    }

    /**
     * A stored id of 0 shows the placeholder text. If a non-zero id matches no row in the local
     * NewWarehouse table, only the persisted id is set to 0; mWarehouseId keeps the stored value,
     * no name is set and the zone is not loaded.
     */
    private void loadWarehouse() {
        mWarehouseId = (short) KVCache.getInstance().getIntWithDefault("pack_box_warehouse_id",
                Erp3Application.getInstance().getWarehouseId());
        if (mWarehouseId == 0) {
            setStockInWareHouse(ResourceUtils.getString(2131820648));
        } else {
            // Reads every local warehouse row and keeps the first one whose id equals
            // mWarehouseId.
            NewWarehouse warehouse = StreamSupport.stream(SQLite.select()
                    .from(NewWarehouse.class)
                    .queryList())
                    .filter(warehouse1 -> isSameWarehouse(warehouse1))
                    .findFirst()
                    .orElse(null);
            if (warehouse == null) {
                KVCache.getInstance().put("pack_box_warehouse_id", 0);
            } else {
                setStockInWareHouse(warehouse.getName());
                loadZone();
            }
        }
    }

    private boolean isSameWarehouse(NewWarehouse warehouse) {
        return warehouse.getWarehouseId() == mWarehouseId;
    }

    /**
     * The placeholder name is set first and replaced only when a non-empty name is stored. The box
     * id is read on its own, so a stored id with an empty name shows the placeholder but keeps
     * that id.
     */
    void loadPackBox() {
        setPackBox(ResourceUtils.getString(2131820648));
        String packBoxName = KVCache.getInstance().getStringWithDefault(
                "pack_box_box_name","");
        mBoxId = KVCache.getInstance().getIntWithDefault("pack_box_box_id", 0);
        if (StringUtils.isNotEmpty(packBoxName)) {
            setPackBox(packBoxName);
        }
    }

    /**
     * 0 means no zone. A non-zero stored id with no stored zone number is reset to 0, both the
     * persisted id and mZoneId.
     */
    public void loadZone() {
        mZoneId = KVCache.getInstance().getIntWithDefault("pack_box_zone_id", 0);
        if (mZoneId == 0) {
            setZoneNo(ResourceUtils.getString(2131820648));
        } else {
            String zoneNo = KVCache.getInstance().getStringWithDefault("pack_box_zone_NO", "");
            if (StringUtils.isEmpty(zoneNo)) {
                mZoneId = 0;
                KVCache.getInstance().put("pack_box_zone_id", 0);
            } else {
                setZoneNo(zoneNo);
            }
        }
    }

    /**
     * Mask and image flag come from the cache; when nothing is stored the defaults are 18 and
     * true. This can be called again after the display settings page returns, so new settings take
     * effect.
     */
    public void refreshGoodsMask() {
        mGoodsShowMask = KVCache.getInstance().getIntWithDefault("goods_info", 18);

        mImgShowMask = KVCache.getInstance().getBooleanWithDefault("show_image", true);
    }

    public EditTextController getBoxBarcodeController() {
        return mBoxBarcodeController;
    }

    public String getBoxContainNum() {
        return mBoxContainNum;
    }

    public BoxGoodsInfo getBoxGoodsInfo() {
        return mBoxGoodsInfo;
    }

    public int getBoxId() {
        return mBoxId;
    }

    public EditTextController getBoxNumController() {
        return mBoxNumController;
    }

    public EditTextController getGoodsBarcodeController() {
        return mGoodsBarcodeController;
    }

    /**
     * Returns null until a box lookup has stored a BoxGoodsInfo; otherwise the text is built from
     * the current display mask.
     */
    public String getGoodsName() {
        if (mBoxGoodsInfo == null) {
            return null;
        }
        return GoodsInfoUtils.getInfo(getGoodsShowMask(), mBoxGoodsInfo);
    }

    public GoodsPackInfo getGoodsPackInfo() {
        return mGoodsPackInfo;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public String getInputBoxBarcode() {
        return mInputBoxBarcode;
    }

    public String getInputGoodsBarcode() {
        return mInputGoodsBarcode;
    }

    public String getInputUpdateNum() {
        return mInputUpdateNum;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public List<GoodsPackInfo> getMultiGoodsList() {
        return mMultiGoodsList;
    }

    public String getPackBox() {
        return mPackBox;
    }

    public String getStockInWareHouse() {
        return mStockInWareHouse;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public int getZoneId() {
        return mZoneId;
    }

    public String getZoneNo() {
        return mZoneNo;
    }

    public boolean isEmptyBox() {
        return mEmptyBox;
    }

    public boolean isImgShowMask() {
        return mImgShowMask;
    }

    public boolean isScannedBoxBarCode() {
        return mScannedBoxBarCode;
    }

    public void setBoxContainNum(String boxContainNum) {
        mBoxContainNum = boxContainNum;
    }

    public void setBoxGoodsInfo(BoxGoodsInfo boxGoodsInfo) {
        mBoxGoodsInfo = boxGoodsInfo;
    }

    public void setBoxId(int boxId) {
        mBoxId = boxId;
    }

    public void setEmptyBox(boolean emptyBox) {
        mEmptyBox = emptyBox;
    }

    public void setGoodsPackInfo(GoodsPackInfo goodsPackInfo) {
        mGoodsPackInfo = goodsPackInfo;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        mGoodsShowMask = goodsShowMask;
    }

    public void setImgShowMask(boolean imgShowMask) {
        mImgShowMask = imgShowMask;
    }

    public void setInputBoxBarcode(String inputBoxBarcode) {
        mInputBoxBarcode = inputBoxBarcode;
    }

    public void setInputGoodsBarcode(String inputGoodsBarcode) {
        mInputGoodsBarcode = inputGoodsBarcode;
    }

    public void setInputUpdateNum(String inputUpdateNum) {
        mInputUpdateNum = inputUpdateNum;
    }

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        mMenuItemList = menuItemList;
    }

    public void setMultiGoodsList(List<GoodsPackInfo> multiGoodsList) {
        mMultiGoodsList = multiGoodsList;
    }

    public void setPackBox(String packBox) {
        mPackBox = packBox;
    }

    public void setScannedBoxBarCode(boolean scannedBoxBarCode) {
        mScannedBoxBarCode = scannedBoxBarCode;
    }

    public void setStockInWareHouse(String stockInWareHouse) {
        mStockInWareHouse = stockInWareHouse;
    }

    public void setWarehouseId(short warehouseId) {
        mWarehouseId = warehouseId;
    }

    public void setZoneId(int zoneId) {
        mZoneId = zoneId;
    }

    public void setZoneNo(String zoneNo) {
        mZoneNo = zoneNo;
    }
}
