/*
 * Holds the screen state for the shelve-up step of zone-based supply. initState builds a
 * three-item menu, reads display preferences, and loads the warehouse and zones. It then takes a
 * SalesSupplyOrder from the Bundle under StepShelveUpZoneVmFragment.upShelveListKey and uses that
 * order's goods list as mGoodsList. The source zone is fixed rather than looked up, and the target
 * zone comes only from KVCache. The other members are getters and setters that other code uses to
 * read and replace the lists, selections and flags.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StepShelveUpZoneState extends BaseState {

    private short mWarehouseId;
    private int mToZoneId;
    private String mToZoneNo;
    private int mFromZoneId;
    private String mFromZoneNo;
    private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();

    private int mPositionId;
    private List<String> mPositionList = new ArrayList<>();
    private String mPositionNo;

    /**
     * Starts false and changes only through setShelveUpMode.
     */
    private boolean mShelveUpMode;

    /**
     * The order received in the Bundle; mGoodsList is filled from it during initState.
     */
    private SalesSupplyOrder mUpShelveZoneInfo;

    /**
     * Starts empty; nothing in this class fills it besides setArchiveList.
     */
    private List<SalesSupplyOrderDetail> mArchiveList = new ArrayList<>();

    /**
     * A Set, so scanning the same barcode twice keeps one entry, unlike the List in the
     * shelve-down state.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    private boolean mShowProduct;
    private boolean mShowExpire;
    private boolean mShowBatch;
    private boolean mShowImg;
    private int mGoodsMask;

    private List<Scaffold.MenuItem> mMenuItemList;

    private boolean mShowGoodsTag;

    @Override
    protected void initState(Bundle intent) {
        mMenuItemList = new ArrayList<>();
        // The first item takes its text from a numeric resource id and also passes an icon and a
        // flag; ids run 1 to 3 in order.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(2131821576), 2131230882, true));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString(R.string.msg_open_scan_window)));
        mMenuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString(R.string.msg_refresh_take_goods_way)));
        refreshGoodsMask();

        // These run before the Bundle is read, so the zone and warehouse fields are set even if
        // the order lookup below fails.
        loadWareHouse();
        loadZone();
        // Precondition: intent is non-null and holds a SalesSupplyOrder under this key; the next
        // line dereferences the result without a check.
        mUpShelveZoneInfo = (SalesSupplyOrder) intent.getSerializable(StepShelveUpZoneVmFragment.upShelveListKey);
        // Replaces the empty list created at field init with the list the order returns.
        mGoodsList = mUpShelveZoneInfo.getGoodsList();
    }

    public void refresh() {

    }

    private void loadWareHouse() {
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();

        // Uses the same key the shelve-down state writes, so the last screen to initialize sets
        // the cached warehouse.
        KVCache.getInstance().put("pack_box_warehouse_id", mWarehouseId);
    }

    private void loadZone() {
        // The source id is fixed at -7 with a label from resources; no cache or database lookup is
        // made.
        mFromZoneId = -7;
        mFromZoneNo = ResourceUtils.getString(R.string.msg_preparing_dir);
        // A cached id of 0, which is also the default, means no target zone is chosen and shows
        // the placeholder. Any other id takes its label from a separate cache entry, not from the
        // NewZone table.
        mToZoneId = KVCache.getInstance().getIntWithDefault("pack_box_zone_id", 0);
        if (mToZoneId == 0) {
            mToZoneNo = ResourceUtils.getString(R.string.msg_clear_select_zone);
        } else {
            mToZoneNo = KVCache.getInstance().getStringWithDefault("pack_box_zone_NO", "");
        }
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(short warehouseId) {
        this.mWarehouseId = warehouseId;
    }

    public int getToZoneId() {
        return mToZoneId;
    }

    public void setToZoneId(int zoneId) {
        this.mToZoneId = zoneId;
    }

    public String getToZoneNo() {
        return mToZoneNo;
    }

    public void setToZoneNo(String zoneNo) {
        this.mToZoneNo = zoneNo;
    }

    public int getFromZoneId() {
        return mFromZoneId;
    }

    public void setFromZoneId(int fromZoneId) {
        this.mFromZoneId = fromZoneId;
    }

    public String getFromZoneNo() {
        return mFromZoneNo;
    }

    public void setFromZoneNo(String zoneNo) {
        this.mFromZoneNo = zoneNo;
    }

    public boolean isShelveUpMode() {
        return mShelveUpMode;
    }

    public void setShelveUpMode(boolean shelveUpMode) {
        this.mShelveUpMode = shelveUpMode;
    }

    public List<SalesSupplyOrderDetail> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        this.mGoodsList = goodsList;
    }

    public List<SalesSupplyOrderDetail> getArchiveList() {
        return mArchiveList;
    }

    public void setArchiveList(List<SalesSupplyOrderDetail> archiveList) {
        this.mArchiveList = archiveList;
    }

    public SalesSupplyOrder getUpShelveInfo() {
        return mUpShelveZoneInfo;
    }

    public void setUpShelveInfo(SalesSupplyOrder info) {
        this.mUpShelveZoneInfo = info;
    }

    /**
     * Returns null for a null detail; otherwise formats with the current mask via
     * GoodsInfoUtils.getInfo.
     */
    public String getGoodsName(SalesSupplyOrderDetail detail) {
        if (detail == null) {
            return null;
        }
        String show = GoodsInfoUtils.getInfo(mGoodsMask, detail);
        return show;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public void setShowImg(boolean mShowImg) {
        this.mShowImg = mShowImg;
    }

    public int getPositionId() {
        return mPositionId;
    }

    public void setPositionId(int positionId) {
        this.mPositionId = positionId;
    }

    /**
     * Maps supply levels 90, 95, 98 and 99 to drawables. Every other level returns null, so
     * callers must allow for no icon.
     */
    public Drawable getSupplyLevel(SalesSupplyOrderDetail detail) {
        switch (detail.getSupplyLevel()) {
            case 90:
                return ResourceUtils.getDrawable(2131624091);
            case 95:
                return ResourceUtils.getDrawable(2131624093);
            case 98:
                return ResourceUtils.getDrawable(2131624092);
            case 99:
                return ResourceUtils.getDrawable(2131624094);
        }
        return null;
    }

    /**
     * Reads the same six preferences and defaults as the shelve-down state: mask 18, images on,
     * and the other flags off. It can be called again to pick up changed settings.
     */
    public void refreshGoodsMask() {
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", false);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag", false);
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public void setGoodsMask(int goodsMask) {
        this.mGoodsMask = goodsMask;
    }

    public List<String> getPositionList() {
        return mPositionList;
    }

    public void setPositionList(List<String> positionList) {
        this.mPositionList = positionList;
    }

    public String getPositionNo() {
        return mPositionNo;
    }

    public void setPositionNo(String positionNo) {
        this.mPositionNo = positionNo;
    }

    public boolean isShowProduct() {
        return mShowProduct;
    }

    public void setShowProduct(boolean showProduct) {
        this.mShowProduct = showProduct;
    }

    public boolean isShowExpire() {
        return mShowExpire;
    }

    public void setShowExpire(boolean showExpire) {
        this.mShowExpire = showExpire;
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public void setShowBatch(boolean showBatch) {
        this.mShowBatch = showBatch;
    }

    /**
     * Returns the live set, so additions made through it persist in this state.
     */
    public Set<String> getOneToOneBarcodeSet() {
        return mOneToOneBarcodeSet;
    }

    public void setOneToOneBarcodeSet(Set<String> mOneToOneBarcodeSet) {
        this.mOneToOneBarcodeSet = mOneToOneBarcodeSet;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    /**
     * Replaces the whole menu built in initState.
     */
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        this.mMenuItemList = menuItemList;
    }

    public boolean isShowGoodsTag() {
        return mShowGoodsTag;
    }
}
