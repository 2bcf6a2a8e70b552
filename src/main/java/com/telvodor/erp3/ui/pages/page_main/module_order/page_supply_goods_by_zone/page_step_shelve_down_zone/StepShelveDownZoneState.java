/*
 * Holds the screen state for the shelve-down step of zone-based supply. initState builds the
 * overflow menu, reads display preferences, loads the warehouse, and then resolves the source and
 * target zones. loadZone reads zone ids from KVCache and looks them up in the local NewZone table
 * to build display labels. It then calls loadSupplyOrder, which copies the warehouse and zone ids
 * into the shared mSupplyOrder. The remaining members hold goods lists, selections and flags that
 * other code reads and replaces through getters and setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StepShelveDownZoneState extends BaseState {

    /**
     * Stored as a short; loadWareHouse also publishes it to KVCache so other screens can read the
     * same warehouse.
     */
    private short mWarehouseId;
    private int mToZoneId;
    private String mToZoneNo;
    private int mFromZoneId;
    private String mFromZoneNo;
    private String mFromDistributeNo;
    /**
     * Getters hand out the list object itself, so callers that add or remove items change this
     * state directly; the setters replace the whole list.
     */
    private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();
    private List<SalesSupplyOrderDetail> mDownGoodsList = new ArrayList<>();
    /**
     * Starts at 1, not 0, until setCartSeat changes it.
     */
    private int mCartSeat = 1;
    private List<String> mPositionList = new ArrayList<>();
    private String mPositionNo;
    private int mPositionId;

    /**
     * Created at field init so loadSupplyOrder can set ids without a null check. setSupplyOrder
     * replaces it, and the ids copied during initState are not reapplied to the new object.
     */
    private SupplyOrder mSupplyOrder = new SupplyOrder();
    /**
     * Stays null until setSalesSupplyOrder is called.
     */
    private SalesSupplyOrder mSalesSupplyOrder;

    /**
     * A List, so the same barcode can appear more than once; the shelve-up state uses a Set
     * instead.
     */
    private List<String> mOneToOneBarcodeSet = new ArrayList<>();

    private boolean mShowProduct;
    private boolean mShowExpire;
    private boolean mShowBatch;
    private boolean mShowImg;
    /**
     * Bit mask passed to GoodsInfoUtils.getInfo to pick which goods fields getGoodsName shows; the
     * preference default is 18.
     */
    private int mGoodsMask;
    private List<Scaffold.MenuItem> mMenuItemList;

    /**
     * Initial sort label; mAscending starts false.
     */
    private String orderName = "排序";
    private boolean mAscending;
    private boolean mShowGoodsTag;

    @Override
    protected void initState(Bundle intent) {
        // Items are added with ids 1, 2, 4, 3, 5, 6, 7, 8 in that order, so an item's position in
        // the list differs from its id.
        mMenuItemList = new ArrayList<>();
        // Only the first item passes an icon resource and a boolean flag; the others pass just an
        // id and text.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.msg_hide_scan_window), 2131624180, true));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString(R.string.msg_open_scan_window)));
        mMenuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString(R.string.msg_switch_down_task)));
        mMenuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString(R.string.msg_one_to_one)));
        mMenuItemList.add(new Scaffold.MenuItem(5, ResourceUtils.getString(R.string.title_refresh_data)));
        mMenuItemList.add(new Scaffold.MenuItem(6, "手动添加货品"));
        mMenuItemList.add(new Scaffold.MenuItem(7, ResourceUtils.getString(R.string.msg_end_down_task)));
        mMenuItemList.add(new Scaffold.MenuItem(8, ResourceUtils.getString(R.string.msg_refresh_take_goods_way)));
        // loadWareHouse must run before loadZone, because loadZone ends in loadSupplyOrder, which
        // copies mWarehouseId.
        refreshGoodsMask();
        loadWareHouse();
        loadZone();
    }

    public void refresh() {
    }

    private void loadWareHouse() {
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();
        // Uses the same cache key as the shelve-up state, so either screen overwrites the value
        // the other wrote.
        KVCache.getInstance().put("pack_box_warehouse_id", mWarehouseId);
    }

    private void loadZone() {
        // Both ids default to 0 when nothing is cached; if no NewZone row has that id, the label
        // keeps the placeholder set below.
        mToZoneId = KVCache.getInstance().getIntWithDefault("sales_pick_shelve_to_zone_id", 0);
        mFromZoneId =KVCache.getInstance().getIntWithDefault("sales_pick_shelve_from_zone_id", 0);

        // Only the first row of each result is used, even if several rows share the zone id.
        List<NewZone> toZones = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(mToZoneId)).queryList();
        List<NewZone> fromZones = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(mFromZoneId)).queryList();
        // The placeholder is set before the checks, so an empty lookup leaves it in place.
        mToZoneNo = ResourceUtils.getString(R.string.msg_clear_select_zone);
        mFromZoneNo = ResourceUtils.getString(R.string.msg_clear_select_zone);

        if (!toZones.isEmpty()) {
            mToZoneNo =  toZones.get(0).toString();
        }


        if (!fromZones.isEmpty()) {
            // Read only when the source zone exists; otherwise mFromDistributeNo stays null.
            mFromDistributeNo = KVCache.getInstance().getStringWithDefault("sales_pick_shelve_from_zone_distribute", "");
            String from ="";
            // Zone type 2 gets one prefix and every other type gets the other, each followed by a
            // tab.
            if(fromZones.get(0).getType()==2){
                from += "拣\t";
            }else{
                from += "备\t";
            }
            // For example, a type-2 zone whose toString is "A01" with distribute number "D3" gives
            // prefix + "A01(D3)". StringUtils.isEmpty treats both null and "" as empty, so in that
            // case no parentheses are added.
            mFromZoneNo =  from + fromZones.get(0).toString()+(StringUtils.isEmpty(mFromDistributeNo) ? "" : "("+mFromDistributeNo+")");
        }
        loadSupplyOrder();
    }

    private void loadSupplyOrder() {
        // Takes a snapshot of the values. Later calls to setWarehouseId, setFromZoneId or
        // setToZoneId change only this state's fields, not mSupplyOrder.
        mSupplyOrder.setWarehouseId(mWarehouseId);
        mSupplyOrder.setFromZoneId(mFromZoneId);
        mSupplyOrder.setToZoneId(mToZoneId);
    }

    public String getToZoneNo() {
        return mToZoneNo;
    }

    public void setToZoneNo(String toZoneNo) {
        this.mToZoneNo = toZoneNo;
    }

    public String getFromZoneNo() {
        return mFromZoneNo;
    }

    public void setFromZoneNo(String zoneNo) {
        this.mFromZoneNo = zoneNo;
    }

    public String getFromDistributeNo() {
        return mFromDistributeNo;
    }

    public void setFromDistributeNo(String zoneNo) {
        this.mFromDistributeNo = zoneNo;
    }

    public List<SalesSupplyOrderDetail> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        this.mGoodsList = goodsList;
    }

    /**
     * Returns null for a null detail. Otherwise it formats with the current mask, so the text
     * follows the latest refreshGoodsMask or setGoodsMask.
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
     * Maps supply levels 90, 95, 98 and 99 to drawables. Any other level returns null, so callers
     * must handle the no-icon case.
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

    public void refreshGoodsMask() {
        // Reads six application preferences: mask 18, images shown, and expire, batch, product and
        // tag display off by default. Calling it again picks up changed settings.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", false);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag",false);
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

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(short warehouseId) {
        this.mWarehouseId = warehouseId;
    }

    public int getToZoneId() {
        return mToZoneId;
    }

    public void setToZoneId(int toZoneId) {
        this.mToZoneId = toZoneId;
    }

    public int getFromZoneId() {
        return mFromZoneId;
    }

    public void setFromZoneId(int fromZoneId) {
        this.mFromZoneId = fromZoneId;
    }

    public List<SalesSupplyOrderDetail> getDownGoodsList() {
        return mDownGoodsList;
    }

    public void setDownGoodsList(List<SalesSupplyOrderDetail> downGoodsList) {
        this.mDownGoodsList = downGoodsList;
    }

    public int getCartSeat() {
        return mCartSeat;
    }

    public void setCartSeat(int cartSeat) {
        this.mCartSeat = cartSeat;
    }

    public SalesSupplyOrder getSalesSupplyOrder() {
        return mSalesSupplyOrder;
    }

    public void setSalesSupplyOrder(SalesSupplyOrder salesSupplyOrder) {
        this.mSalesSupplyOrder = salesSupplyOrder;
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

    public List<String> getOneToOneBarcodeSet() {
        // Returns the live list, so additions through it persist in this state.
        return mOneToOneBarcodeSet;
    }

    public void setOneToOneBarcodeSet(List<String> mOneToOneBarcodeSet) {
        this.mOneToOneBarcodeSet = mOneToOneBarcodeSet;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public SupplyOrder getSupplyOrder() {
        return mSupplyOrder;
    }

    public void setSupplyOrder(SupplyOrder mSupplyOrder) {
        this.mSupplyOrder = mSupplyOrder;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public boolean isAscending() {
        return mAscending;
    }

    public void setAscending(boolean mAscending) {
        this.mAscending = mAscending;
    }

    public void setShowTips(boolean show) {
    }

    public boolean isShowGoodsTag() {
        return mShowGoodsTag;
    }
}
