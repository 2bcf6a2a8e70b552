/*
 * Holds the state for picking source and target zones when shelving supply-order goods. It also
 * holds order data, goods rows, the menu and the goods display preferences. initState builds the
 * menu, reads the display preferences, then loads the warehouse and the zones. The source zone
 * always starts as id -7 with a fixed label, while the target zone is restored from KVCache. Apart
 * from those loaders, getGoodsName and getSupplyLevel, members are plain accessors that callers
 * fill in after initialisation.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class StepShelveUpZoneSelectState extends BaseState {
    private short mWarehouseId;

    private String mFromZoneNo;
    private String mToZoneNo;
    private int mFromZoneId;
    private int mToZoneId;

    /**
     * Starts as an empty order, so getSalesSupplyOrder stays non-null until setSalesSupplyOrder
     * replaces it.
     */
    private SalesSupplyOrder salesSupplyOrder = new SalesSupplyOrder();

    private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();
    /**
     * Kept apart from mGoodsList; nothing in this class moves rows between the two lists.
     */
    private List<SalesSupplyOrderDetail> mUpShelveList = new ArrayList<>();
    /**
     * Held as an ArrayList, so repeated barcodes are kept rather than collapsed.
     */
    private List<String> mOneToOneBarcodeSet = new ArrayList<>();

    private String mOrderName;
    /**
     * 商品信息提示
     */
    private int mGoodsMask;
    private boolean mShowImg;
    private boolean mShowExpire;
    private boolean mShowBatch;
    private boolean mShowProduct;
    private boolean mShowGoodsTag;
    // 是否开启拣货模式
    private boolean mPickMode;

    /**
     * Built in initState; the label of item 2 reflects pick mode as it was read at that moment.
     */
    private List<Scaffold.MenuItem> mMenuItemList;

    /**
     * Copies the application's current warehouse id into KVCache under pack_box_warehouse_id, so
     * the cache and this state agree after initState.
     */
    private void loadWareHouse() {
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();
        KVCache.getInstance().put("pack_box_warehouse_id", mWarehouseId);
    }

    /**
     * The source zone is fixed at id -7 with a resource label. The target zone comes from KVCache,
     * where a missing or zero pack_box_zone_id means no saved zone.
     */
    private void loadZone() {
        mFromZoneId = -7;
        mFromZoneNo = ResourceUtils.getString(2131821580);
        mToZoneId = KVCache.getInstance().getIntWithDefault("pack_box_zone_id", 0);
        // Zero selects a placeholder label. A cached id of 12, for example, instead takes its zone
        // number from pack_box_zone_NO.
        if (mToZoneId == 0) {
            mToZoneNo = ResourceUtils.getString(2131820648);
        } else {
            mToZoneNo = KVCache.getInstance().getStringWithDefault("pack_box_zone_NO", "");
        }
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

    public String getGoodsName(SalesSupplyOrderDetail salesSupplyOrderDetail) {
        if (salesSupplyOrderDetail == null) {
            return null;
        }
        return GoodsInfoUtils.getInfo(mGoodsMask, salesSupplyOrderDetail);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public List<String> getOneToOneBarcodeSet() {
        return mOneToOneBarcodeSet;
    }

    public String getOrderName() {
        return mOrderName;
    }

    public SalesSupplyOrder getSalesSupplyOrder() {
        return salesSupplyOrder;
    }

    /**
     * Maps the row's supply level to an icon: 90, 95, 98 and 99 each get their own drawable. Any
     * other level, such as 97, returns null, so callers must handle a missing icon. A null row
     * throws NullPointerException.
     */
    public Drawable getSupplyLevel(SalesSupplyOrderDetail mSupplyGoods) {
        int supplyLevel = mSupplyGoods.getSupplyLevel();
        Drawable drawable = null;
        switch (supplyLevel) {
            case 90:
                drawable = ResourceUtils.getDrawable(2131624091);
                break;
            case 95:
                drawable = ResourceUtils.getDrawable(2131624093);
                break;
            case 98:
                drawable = ResourceUtils.getDrawable(2131624092);
                break;
            case 99:
                drawable = ResourceUtils.getDrawable(2131624094);
                break;
            default:
                break;
        }

        return drawable;
    }

    public int getToZoneId() {
        return mToZoneId;
    }

    public String getToZoneNo() {
        return mToZoneNo;
    }

    public List<SalesSupplyOrderDetail> getUpShelveList() {
        return mUpShelveList;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle bundle) {
        // Rebuilt on each call, so repeated initialisation does not duplicate entries. Ids 1, 3
        // and 4 are added first, then id 2.
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(2131821135)));
        mMenuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString(2131821845)));
        mMenuItemList.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(2131822161)));

        // Pick mode defaults to off when the key is absent. Its value decides whether item 2
        // starts with 关闭 (close) or 开启 (open), followed by the same resource text.
        mPickMode = KVCache.getInstance().getBooleanWithDefault("sales_pick_shelve_step_choose_goods_type", false);
        if (mPickMode) {
            mMenuItemList.add(new Scaffold.MenuItem(2, "关闭" + ResourceUtils.getString(2131822005)));
        } else {
            mMenuItemList.add(new Scaffold.MenuItem(2, "开启" + ResourceUtils.getString(2131822005)));
        }

        // Display preferences load before the warehouse and zones; none of these three steps reads
        // the bundle.
        refreshGoodsMask();

        loadWareHouse();
        loadZone();
    }

    public boolean isPickMode() {
        return mPickMode;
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

    /**
     * Re-reads the mask and five display flags, overwriting setter values. The defaults are mask
     * 0B10010, images on and the rest off.
     */
    public void refreshGoodsMask() {
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 0B10010);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", false);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag", false);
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

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        mMenuItemList = menuItemList;
    }

    public void setOneToOneBarcodeSet(List<String> oneToOneBarcodeSet) {
        mOneToOneBarcodeSet = oneToOneBarcodeSet;
    }

    public void setOrderName(String orderName) {
        mOrderName = orderName;
    }

    /**
     * Only the flag changes; the label of menu item 2 built in initState stays as it was.
     */
    public void setPickMode(boolean _mode) {
        mPickMode = _mode;
    }

    public void setSalesSupplyOrder(SalesSupplyOrder salesSupplyOrder) {
        this.salesSupplyOrder = salesSupplyOrder;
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

    /**
     * Setting zero here does not switch the label to the placeholder; only loadZone does that.
     */
    public void setToZoneId(int toZoneId) {
        mToZoneId = toZoneId;
    }

    public void setToZoneNo(String toZoneNo) {
        mToZoneNo = toZoneNo;
    }

    public void setUpShelveList(List<SalesSupplyOrderDetail> upShelveList) {
        mUpShelveList = upShelveList;
    }

    public void setWarehouseId(short warehouseId) {
        mWarehouseId = warehouseId;
    }

    public void refresh() {

    }
}
