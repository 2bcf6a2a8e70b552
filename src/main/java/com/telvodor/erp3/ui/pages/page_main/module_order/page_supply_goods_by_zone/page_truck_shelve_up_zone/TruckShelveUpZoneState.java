/*
 * Holds the screen data for shelving goods from a truck into a target zone: the loaded order
 * lines, the supply order header, the chosen position, the display switches and the sort label.
 * initState builds the two menu entries, reads the display settings and records the current
 * warehouse. setToZoneId then resolves the zone label from the local NewZone table and copies the
 * warehouse and zone ids into mSupplyOrder. The getters return the fields themselves, so a list
 * obtained from the state and changed by the view model is the same list the state holds.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TruckShelveUpZoneState extends BaseState {
    private boolean mAscending;
    private int mCartId;
    private int mFromZoneId;
    private String mFromZoneNo;
    /**
     * Order lines of the loaded truck order, replaced as a whole by setGoodsList; while it is
     * empty, a scan in the view model loads a new order instead of looking up goods.
     */
    private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();
    /**
     * Bit mask of goods fields to display, read from the goods_info setting with default 18 and
     * passed to GoodsInfoUtils and to the multi-spec dialogs.
     */
    protected int mGoodsMask;
    private List<Scaffold.MenuItem> mMenuItemList;
    private int mPositionId;
    private String mPositionNo;
    private boolean mShowBatch;
    private boolean mShowExpire;
    private boolean mShowGoodsTag;
    private boolean mShowImg;
    private boolean mShowProduct;
    /**
     * Order header; its recId is non-zero while an order is open, which confirmExit checks before
     * leaving, and onSubmitSuccess sets it back to 0.
     */
    private SupplyOrder mSupplyOrder = new SupplyOrder();
    private int mToZoneId;
    private String mToZoneNo;
    private List<SalesSupplyOrderDetail> mUpTruckList = new ArrayList<SalesSupplyOrderDetail>();
    /**
     * Barcodes already used by a scan on this page; addScannedGoods rejects a repeat. The entry is
     * removed again when the scan type is not 1 or 4, when the scan position dialog is cancelled,
     * or when the entered count exceeds what is left on the line.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    private short mWarehouseId;
    /**
     * Default sort label; sortGoods replaces it with the localized name of the chosen sort.
     */
    private String orderName = "排序";


    /**
     * Called from loadZone only after a non-zero target zone is set, so the warehouse id must
     * already be loaded by initState or it is copied as 0.
     */
    private void loadSupplyOrder() {
        mSupplyOrder.setWarehouseId(mWarehouseId);
        mSupplyOrder.setFromZoneId(mFromZoneId);
        mSupplyOrder.setToZoneId(mToZoneId);
    }

    /**
     * Reads the warehouse id from the application and writes it under pack_box_warehouse_id in the
     * preference store each time the state initializes.
     */
    private void loadWareHouse() {
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();
        PreferenceStore.getInstance().put("pack_box_warehouse_id", mWarehouseId);

    }

    /**
     * The source zone is fixed at -7 with the need_up_goods label, whatever the target zone is.
     * The target label comes from the first NewZone row whose zoneId equals mToZoneId.
     */
    private void loadZone() {
        mFromZoneId = -7;
        mFromZoneNo = ResourceUtils.getString2(R.string.need_up_goods);
        List<NewZone> fromZones = SQLite.select().from(NewZone.class)
                .where(NewZone_Table.zoneId.is(mToZoneId)).queryList();

        // A target id of 0 gets the zone_no_manage label and returns before loadSupplyOrder, so
        // the header keeps its earlier zone ids.
        if (mToZoneId == 0) {
            mToZoneNo = ResourceUtils.getString2(R.string.zone_no_manage);
            return;
        }
        // If no local row matches, mToZoneNo keeps whatever value it had before.
        if (!fromZones.isEmpty()) {
            mToZoneNo = fromZones.get(0).toString();
        }
        loadSupplyOrder();
    }

    public int getCartId() {
        return mCartId;
    }

    public int getFromZoneId() {
        return mFromZoneId;
    }

    public String getFromZoneNo() {
        return mFromZoneNo;
    }

    public List<SalesSupplyOrderDetail> getGoodsList() {
        return mGoodsList;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    /**
     * Null goods yield null. Otherwise the text is built from the current mask, so
     * refreshGoodsMask must run after the settings change for new fields to appear.
     */
    public String getGoodsName(SalesSupplyOrderDetail goods) {
        if (goods == null) {
            return null;
        }
        return GoodsInfoUtils.getInfo(mGoodsMask, goods);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public Set<String> getOneToOneBarcodeSet() {
        return mOneToOneBarcodeSet;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getPositionId() {
        return mPositionId;
    }

    public String getPositionNo() {
        return mPositionNo;
    }

    /**
     * Maps the supply level to a badge background by the drawable names: 99 urgent, 98 important,
     * 95 normal, 90 biweekly. Any other level returns null, so callers need to handle a missing
     * badge.
     */
    public Drawable getSupplyLevel(SalesSupplyOrderDetail goods) {
        switch (goods.getSupplyLevel()) {
            case 99:
                return ResourceUtils.getDrawable(R.drawable.bg_zone_level_urgent);
            case 98:
                return ResourceUtils.getDrawable(R.drawable.bg_zone_level_important);
            case 95:
                return ResourceUtils.getDrawable(R.drawable.bg_zone_level_normal);
            case 90:
                return ResourceUtils.getDrawable(R.drawable.bg_zone_level_biweekly);
        }
        return null;
    }

    public SupplyOrder getSupplyOrder() {
        return mSupplyOrder;
    }

    public int getToZoneId() {
        return mToZoneId;
    }

    public String getToZoneNo() {
        return mToZoneNo;
    }

    public List<SalesSupplyOrderDetail> getUpTruckList() {
        return mUpTruckList;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle bundle) {
        // The ids 1 and 2 are the values onMenuItemClick switches on: 1 opens the goods display
        // settings and 2 opens manual barcode entry.
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.goods_show_setting)));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.goods_create_picking_order)));
        // Display settings are read before the list renders, and the warehouse id is loaded before
        // any zone or order request uses it.
        refreshGoodsMask();
        loadWareHouse();
    }

    public boolean isAscending() {
        return mAscending;
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public boolean isShowExpire() {
        return mShowExpire;
    }

    public boolean isShowGoodsTag() {
        return mShowGoodsTag;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public boolean isShowProduct() {
        return mShowProduct;
    }

    public void refresh() {

    }

    public void refreshGoodsMask() {
        // Each value falls back to its default when the setting is absent: mask 18, images shown,
        // and expiry, batch, product and tag hidden.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", false);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag", false);
    }

    public void setAscending(boolean ascending) {
        mAscending = ascending;
    }

    public void setCartId(int cartId) {
        mCartId = cartId;
    }

    public void setFromZoneId(int fromZoneId) {
        mFromZoneId = fromZoneId;
    }

    public void setFromZoneNo(String fromZoneNo) {
        mFromZoneNo = fromZoneNo;
    }

    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        mGoodsList = goodsList;
    }

    public void setGoodsMask(int goodsMask) {
        mGoodsMask = goodsMask;
    }

    public void setOneToOneBarcodeSet(Set<String> oneToOneBarcodeSet) {
        mOneToOneBarcodeSet = oneToOneBarcodeSet;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPositionId(int positionId) {
        mPositionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        mPositionNo = positionNo;
    }

    public void setShowBatch(boolean showBatch) {
        mShowBatch = showBatch;
    }

    public void setShowExpire(boolean showExpire) {
        mShowExpire = showExpire;
    }

    public void setShowImg(boolean showImg) {
        mShowImg = showImg;
    }

    public void setShowProduct(boolean showProduct) {
        mShowProduct = showProduct;
    }

    public void setSupplyOrder(SupplyOrder supplyOrder) {
        mSupplyOrder = supplyOrder;
    }

    /**
     * Besides storing the id, this reloads the zone label and the order header through loadZone,
     * so call it only after the warehouse id is known.
     */
    public void setToZoneId(int toZoneId) {
        mToZoneId = toZoneId;
        loadZone();
    }

    public void setToZoneNo(String toZoneNo) {
        mToZoneNo = toZoneNo;
    }

    public void setUpTruckList(List<SalesSupplyOrderDetail> upTruckList) {
        mUpTruckList = upTruckList;
    }

    public void setWarehouseId(short warehouseId) {
        mWarehouseId = warehouseId;
    }
}
