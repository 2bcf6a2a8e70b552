/*
 * Holds the screen state for refreshing the goods in a box. It combines values read from the
 * opening bundle, display settings read from the key-value cache, and text fields that the view
 * model fills in later. initState first runs refreshGoodsMask, then builds the one-item menu and
 * reads the warehouse id and the two serialized records. After that, the view model sets the box
 * name, the per-box count and the capacity strings through the setters. Capacities and counts are
 * kept as strings, ready for display.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型：RefreshBoxGoodsState
 */

public class RefreshBoxGoodsState extends BaseState {

    /**
     * Box name shown on screen, set from the cache on load or after a box is picked.
     */
    private String mBoxName;
    /**
     * Suggested quantity as text, written by the view model's updateAdviceNum.
     */
    private String mAdviceNum;
    /**
     * Per-box count as text, copied from the box goods record's num when box info loads and parsed
     * back to an int on submit.
     */
    private String mNumPerBox;
    private String mMaxCapacity;
    private String mMinCapacity;
    private String mBoxCapacity;
    /**
     * Boxed Boolean that stays null until refreshGoodsMask runs in initState.
     */
    private Boolean mShowImage;
    private BoxGoodsInfo mBoxGoodsInfo;
    private GoodsPackInfo mGoodsPackInfo;
    /**
     * One controller for the quantity input, shared with the view model, which reads its text on
     * submit and raises it on each matching scan.
     */
    private final EditTextController GoodsNumTextController = new EditTextController();
    private List<Scaffold.MenuItem> mMenuItemList;
    /**
     * Bit mask handed to GoodsInfoUtils to pick which goods fields make up the shown name.
     */
    private int mGoodsShowMask;
    private short mWarehouseId;

    public String getAdviceNum() {
        return mAdviceNum;
    }

    public String getBoxCapacity() {
        return mBoxCapacity;
    }

    public BoxGoodsInfo getBoxGoodsInfo() {
        return mBoxGoodsInfo;
    }

    public String getBoxName() {
        return mBoxName;
    }

    /**
     * Returns null while no box goods record is held; otherwise the text is built from the mask
     * and the goods pack record.
     */
    public String getGoodsName() {
        if (null == mBoxGoodsInfo) {
            return null;
        }

        return GoodsInfoUtils.getInfo(mGoodsShowMask, mGoodsPackInfo);
    }

    public EditTextController getGoodsNumTextController() {
        return GoodsNumTextController;
    }

    public GoodsPackInfo getGoodsPackInfo() {
        return mGoodsPackInfo;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public String getMaxCapacity() {
        return mMaxCapacity;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public String getMinCapacity() {
        return mMinCapacity;
    }

    public String getNumPerBox() {
        return mNumPerBox;
    }

    public Boolean getShowImage() {
        return mShowImage;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle bundle) {
        // Loads the cached display settings before the rest of the state is filled.
        refreshGoodsMask();
        mMenuItemList = new ArrayList<>();
        // A single menu item with id 1, which the view model's onMenuItemSelected matches.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.goods_infomation_display)));
        // Bundle.getShort gives 0 when the key is absent.
        mWarehouseId = bundle.getShort("warehouseId");
        // getSerializable returns null when a key is missing, so either record may be null here.
        mBoxGoodsInfo = (BoxGoodsInfo) bundle.getSerializable("boxGoodsInfo");
        mGoodsPackInfo = (GoodsPackInfo) bundle.getSerializable("goodsPackInfo");
    }

    /**
     * Reads the display mask and the show-image flag from the shared cache, falling back to 18 and
     * true when they are unset; it can be called again to pick up changed settings.
     */
    public void refreshGoodsMask() {
        mGoodsShowMask = KVCache.getInstance().getIntWithDefault("goods_info", 18);
        mShowImage = KVCache.getInstance().getBooleanWithDefault("show_image", true);
    }


    public void setAdviceNum(String adviceNum) {
        this.mAdviceNum = adviceNum;
    }

    public void setBoxCapacity(String boxCapacity) {
        this.mBoxCapacity = boxCapacity;
    }

    public void setBoxGoodsInfo(BoxGoodsInfo mBoxGoodsInfo) {
        this.mBoxGoodsInfo = mBoxGoodsInfo;
    }

    public void setBoxName(String boxName) {
        this.mBoxName = boxName;
    }

    /**
     * Sets all three capacity strings in one call, as updateAdviceNum does after the capacity
     * query returns.
     */
    public void setCapacity(String maxCapacity, String minCapacity, String boxCapacity) {
        this.mMaxCapacity = maxCapacity;
        this.mMinCapacity = minCapacity;
        this.mBoxCapacity = boxCapacity;
    }

    public void setGoodsPackInfo(GoodsPackInfo goodsPackInfo) {
        this.mGoodsPackInfo = goodsPackInfo;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.mGoodsShowMask = goodsShowMask;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.mMaxCapacity = maxCapacity;
    }

    public void setMenuItemList(List<Scaffold.MenuItem> mMenuItemList) {
        this.mMenuItemList = mMenuItemList;
    }

    public void setMinCapacity(String minCapacity) {
        this.mMinCapacity = minCapacity;
    }

    public void setNumPerBox(String numPerBox) {
        this.mNumPerBox = numPerBox;
    }

    public void setShowImage(Boolean showImage) {
        this.mShowImage = showImage;
    }

    public void setWarehouseId(short mWarehouseId) {
        this.mWarehouseId = mWarehouseId;
    }
}
