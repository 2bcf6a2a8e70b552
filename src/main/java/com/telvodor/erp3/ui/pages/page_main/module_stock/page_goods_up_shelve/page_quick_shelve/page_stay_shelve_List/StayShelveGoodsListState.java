/*
 * Bindable screen state for the stay-shelve goods list: the loaded rows, the checked count and
 * check-all flag, and display settings read from app preferences. initState takes the zone and
 * shelve type from the route bundle and reads warehouse and display preferences, so it must run
 * before any getter that uses app. The view model changes these values through the setters, which
 * send property notifications so bound views update. Row text helpers such as getGoodsInfo and
 * getExpireDate read the current settings on each call, so re-notifying the list is enough to
 * redraw rows after settings change.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class StayShelveGoodsListState extends BaseState {

    public RecyclerViewController refreshController = new RecyclerViewController();

    /**
     * Filled from the app in initState and sent by the view model as a parameter of the list
     * request.
     */
    private short warehouseId;
    private int goodsShowMask;

    private boolean showImage;
    private boolean showProduct;
    private int flag;
    private String shelveType;
    private int shelveTypeId;
    private int zoneId;
    private int zoneType;
    private GoodsInfo goodsInfo;
    private Erp3Application app;
    private ArrayList<Scaffold.MenuItem> mMenuItemList = new ArrayList<>();

    private List<ShelveGoodsDetail> goodsList;

    @Bindable
    public List<ShelveGoodsDetail> getGoodsList() {
        // Creates an empty list on demand, so callers never see null, even after setGoodsList
        // stored null.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
        notifyPropertyChanged(15);
    }

    private boolean checkAll = false;
    private int checkNum = 0;

    @Bindable
    public boolean isCheckAll() {
        return checkAll;
    }

    @Bindable
    public int getCheckNum() {
        return checkNum;
    }

    @Bindable
    public String getCheckStringNum() {
        return ResourceUtils.getStringWithIntArg(R.string.check_num, checkNum);
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
        notifyPropertyChanged(18);
        notifyPropertyChanged(19);
    }

    public void setGoodsList(List<ShelveGoodsDetail> goodsList) {
        this.goodsList = goodsList;
        notifyPropertyChanged(52);
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyPropertyChanged(56);
    }

    public void setMenuItemList(ArrayList<Scaffold.MenuItem> menuItemList) {
        mMenuItemList = menuItemList;
        notifyPropertyChanged(69);
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyPropertyChanged(138);
    }

    public void setShowProduct(boolean showProduct) {
        this.showProduct = showProduct;
        notifyPropertyChanged(149);
    }

    /**
     * Reads app, so calling it before initState assigns app throws a NullPointerException.
     */
    public void setFlag() {
        // bit 0: batch shown, bit 1: expire date or production date shown
        flag = app.getBoolean("batch_key", false) ? 1 : 0;
        // Batch shown plus product date shown gives 1 + 2 = 3; only expiry shown gives 2; nothing
        // shown gives 0.
        flag += (app.getBoolean("expire_key", false) || app.getBoolean("product_key", false)) ? 2 : 0;
        notifyPropertyChanged(41);
    }

    public void setShelveType(String shelveType) {
        this.shelveType = shelveType;
        notifyPropertyChanged(122);
    }

    /**
     * Not bindable and set without a notification; it only serves as a request parameter.
     */
    public int getShelveTypeId() {
        return shelveTypeId;
    }

    public void setShelveTypeId(int shelveTypeId) {
        this.shelveTypeId = shelveTypeId;
    }

    @Bindable
    public String getShelveType() {
        return shelveType;
    }

    @Bindable
    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    @Bindable
    public ArrayList<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    @Bindable
    public boolean isShowImage() {
        return showImage;
    }

    @Bindable
    public boolean isShowProduct() {
        return showProduct;
    }

    @Bindable
    public int getFlag() {
        return flag;
    }

    /**
     * Read from preferences on every call rather than cached, so it always reflects the stored
     * setting; it needs app set by initState.
     */
    public boolean isShowGoodsTag() {
        return app.getBoolean("showGoodsTag", false);
    }

    /**
     * Sends the same notification as setGoodsList without replacing the list, so rows redraw with
     * new display settings.
     */
    public void refreshGoodsList() {
        notifyPropertyChanged(52);

    }

    public String getGoodsInfo(ShelveGoodsDetail goodsDetail) {
        // The text depends on goodsShowMask, so a new mask changes every row's text without
        // reloading data.
        return GoodsInfoUtils.getInfo(goodsShowMask, goodsDetail.getGoodsName(),
                goodsDetail.getShortName(), goodsDetail.getGoodsNo(), goodsDetail.getSpecNo(),
                goodsDetail.getSpecName(), goodsDetail.getSpecCode(), goodsDetail.getBarcode());
    }

    public String getExpireDate(ShelveGoodsDetail goodsDetail) {
        // Shifts the date only when it is not the all-zero placeholder and product display is on;
        // otherwise the stored string is returned unchanged.
        if ("0000-00-00".equals(goodsDetail.getExpireDate()) == false
                && showProduct) {
            return DateShiftUtil.shiftDate(goodsDetail.getExpireDate(), goodsDetail.getValidityDays(),
                    goodsDetail.getValidityType(), false);
        }
        return goodsDetail.getExpireDate();
    }

    public String getRecommendPosition(ShelveGoodsDetail goodsDetail) {
        // Appends the position number directly to the tip text.
        return ResourceUtils.getString2(R.string.pos_tips) + goodsDetail.getPositionNo();
    }

    @Override
    protected void initState(Bundle bundle) {
        // Without a bundle the zone and shelve type ids stay 0 and shelveType stays null.
        if (bundle != null) {
            shelveType = bundle.getString("shelve_type");
            shelveTypeId = bundle.getInt("shelve_type_id");
            zoneId = bundle.getInt("zoneId");
            zoneType = bundle.getInt("zoneType");
        }

        // Item id 1 is the id that the view model's onMenuItemSelected responds to.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.menu_set)));
        app = Erp3Application.getInstance();
        warehouseId = app.getWarehouseId();
        // The defaults here match those used when settings are reread after the settings page
        // saves.
        goodsShowMask = app.getInt("goods_info", 18);

        showImage = app.getBoolean("show_image", true);
        showProduct = app.getBoolean("product_key", false);

        setFlag();

    }

    public int getZoneId() {
        return zoneId;
    }

    public int getZoneType() {
        return zoneType;
    }

}
