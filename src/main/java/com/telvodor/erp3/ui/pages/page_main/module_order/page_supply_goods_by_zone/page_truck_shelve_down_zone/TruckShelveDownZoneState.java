/*
 * Holds the state for taking supply goods down from a source zone to a target zone. It keeps lists
 * of details, a barcode set, cart and position data, sort direction and display flags. initState
 * builds the menu, reads the display settings, then loads the warehouse and the zones in that
 * order, because loadZone finishes by copying the warehouse and zone ids into the SupplyOrder.
 * Zone ids come from KVCache, and their display text comes from the local NewZone table queried
 * through DBFlow.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class TruckShelveDownZoneState extends BaseState {

    //菜单弹框中选择列表
    private List<Scaffold.MenuItem> mMenuItemList;
    /**
     * This list and the one below start empty; they are filled only through their setters or
     * through the references returned by the getters.
     */
    private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();
    private List<SalesSupplyOrderDetail> mDownGoodsList = new ArrayList<>();

    /**
     * Returned by reference from the getter, so callers can add barcodes without calling the
     * setter.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    /**
     * Starts true until setShowTips changes it.
     */
    private boolean mShowTips = true;

    /**
     * Copied from the application's current warehouse in loadWareHouse; the type is a short, as
     * Erp3Application returns it.
     */
    private short mWarehouseId;
    //设置中的每张货品显示的位掩码
    protected int mGoodsMask;

    //补货单
    private SupplyOrder mSupplyOrder = new SupplyOrder();
    /**
     * Read from KVCache in loadZone, defaulting to 0 when the key is absent.
     */
    private int mFromZoneId;
    private int mToZoneId;
    /**
     * Set to the no_text placeholder unless a NewZone row matches the id.
     */
    private String mFromZoneNo;
    private String mToZoneNo;

    //正序还是倒序
    private boolean mAscending;
    /**
     * Null until setSalesSupplyOrder is called.
     */
    private SalesSupplyOrder mSalesSupplyOrder;
    /**
     * Sort label that holds this literal until setOrderName replaces it.
     */
    private String orderName = "排序";

    //显示状态的控制.
    private boolean mShowImg;
    private boolean mShowExpire;
    private boolean mShowBatch;
    private boolean mShowProduct;
    private boolean mShowGoodsTag;

    private int mCartId;
    private int mPositionId;
    private String mPositionNo;
    /**
     * Cart seat starts at 1, while the cart id and position id start at 0.
     */
    private int mCartSeat = 1;
    /**
     * Loaded only in loadZone, and only when the source zone row exists; otherwise it stays null.
     */
    private String mFromDistributeNo;

    public int getCartId() {
        return mCartId;
    }

    public int getCartSeat() {
        return mCartSeat;
    }

    public List<SalesSupplyOrderDetail> getDownGoodsList() {
        return mDownGoodsList;
    }

    public String getFromDistributeNo() {
        return mFromDistributeNo;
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
     * 获取货品信息
     */
    public String getGoodsName(SalesSupplyOrderDetail goodsOrderInfo) {

        if (goodsOrderInfo == null) {
            return null;
        }

        return GoodsInfoUtils.getInfo(mGoodsMask, goodsOrderInfo);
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

    public SalesSupplyOrder getSalesSupplyOrder() {
        return mSalesSupplyOrder;
    }

    // 按补货级别返回对应的标识图标
    public Drawable getSupplyLevel(SalesSupplyOrderDetail goodsOrderInfo) {
        // Same mapping as elsewhere: 99 green, 98 blue, 95 orange, 90 red, and null for any other
        // level. A null detail throws.
        int level = goodsOrderInfo.getSupplyLevel();
        switch (level) {
            case 99:
                return ResourceUtils.getDrawable(R.drawable.my_circle_green);
            case 98:
                return ResourceUtils.getDrawable(R.drawable.my_circle_blue);
            case 95:
                return ResourceUtils.getDrawable(R.drawable.my_circle_orange);
            case 90:
                return ResourceUtils.getDrawable(R.drawable.my_circle_red);
            default:
                return null;
        }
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

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle bundle) {
        // Entries are in display order with ids 1, 3, 2, 4, 7 and 6, so the handler must switch on
        // the id, not the position. The manual-add label is a literal string rather than a
        // resource.
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.show_set)));
        mMenuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString2(R.string.order_positive)));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.detail_string)));
        mMenuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(R.string.menu_refresh)));
        mMenuItemList.add(new Scaffold.MenuItem(7, ResourceUtils.getString2(R.string.jump_to_upper_page)));
        mMenuItemList.add(new Scaffold.MenuItem(6, "手动添加货品"));

        // loadWareHouse must run before loadZone, because loadZone ends by copying mWarehouseId
        // into the SupplyOrder; in the other order it would copy 0.
        refreshGoodsMask();
        loadWareHouse();
        loadZone();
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

    public boolean isShowTips() {
        return mShowTips;
    }

    private void loadSupplyOrder() {
        // Fills the existing SupplyOrder in place rather than creating a new one. A SupplyOrder
        // replaced through setSupplyOrder is only refilled if this method runs again.
        mSupplyOrder.setWarehouseId(mWarehouseId);
        mSupplyOrder.setFromZoneId(mFromZoneId);
        mSupplyOrder.setToZoneId(mToZoneId);

    }

    private void loadWareHouse() {
        // Also writes the id to KVCache under pack_box_warehouse_id, for any code that reads that
        // key.
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();
        KVCache.getInstance().put("pack_box_warehouse_id", mWarehouseId);
    }

    private void loadZone() {

        // A missing key gives 0 for either zone. The lookup then finds a row only if NewZone has a
        // zone with id 0; otherwise the placeholder text is kept.
        mFromZoneId = KVCache.getInstance().getIntWithDefault("sales_pick_shelve_from_zone_id", 0);
        mToZoneId = KVCache.getInstance().getIntWithDefault("sales_pick_shelve_to_zone_id", 0);

        // Two separate queries by zoneId; only the first row of each result is used.
        List<NewZone> toList = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.zoneId.is(mToZoneId))
                .queryList();
        List<NewZone> fromList = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.zoneId.is(mFromZoneId))
                .queryList();

        // Both texts start as the no_text placeholder, so a zone with no matching row still shows
        // something.
        mToZoneNo = ResourceUtils.getString2(R.string.no_text);
        mFromZoneNo = ResourceUtils.getString2(R.string.no_text);

        if (!toList.isEmpty()) {
            // The target text is just the NewZone's toString, with no type prefix or distribute
            // number.
            mToZoneNo = toList.get(0).toString();
        }

        if (!fromList.isEmpty()) {
            // An absent key gives "", which drops the parenthesised suffix below.
            mFromDistributeNo = KVCache.getInstance().getStringWithDefault("sales_pick_shelve_from_zone_distribute", "");
            // Type 2 takes the "拣" prefix and any other type takes "备", each followed by a tab.
            // For example, a type 2 zone whose text is A-01 with distribute number 7 shows
            // "拣\tA-01(7)", or "拣\tA-01" if the number is empty.
            String type = fromList.get(0).getType() == 2 ? "拣\t" : "备\t";
            mFromZoneNo = type + fromList.get(0).toString() + (StringUtils.isEmpty(mFromDistributeNo) ? "" : "(" + mFromDistributeNo + ")");
        }
        // Runs last so that the warehouse and both zone ids are already set when they are copied
        // into the SupplyOrder.
        loadSupplyOrder();
    }

    public void refresh() {

    }

    public void refreshGoodsMask() {
        // Same settings keys and defaults as the cancel-list page: mask 18, images shown, and the
        // other flags hidden.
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

    public void setCartSeat(int cartSeat) {
        mCartSeat = cartSeat;
    }

    public void setDownGoodsList(List<SalesSupplyOrderDetail> downGoodsList) {
        mDownGoodsList = downGoodsList;
    }

    public void setFromDistributeNo(String mFromDistributeNo) {
        this.mFromDistributeNo = mFromDistributeNo;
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

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        mMenuItemList = menuItemList;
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

    public void setSalesSupplyOrder(SalesSupplyOrder salesSupplyOrder) {
        mSalesSupplyOrder = salesSupplyOrder;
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

    public void setShowTips(boolean showTips) {
        mShowTips = showTips;
    }

    public void setSupplyOrder(SupplyOrder supplyOrder) {
        mSupplyOrder = supplyOrder;
    }

    public void setToZoneId(int toZoneId) {
        mToZoneId = toZoneId;
    }

    public void setToZoneNo(String toZoneNo) {
        mToZoneNo = toZoneNo;
    }

    public void setWarehouseId(short warehouseId) {
        mWarehouseId = warehouseId;
    }
}
