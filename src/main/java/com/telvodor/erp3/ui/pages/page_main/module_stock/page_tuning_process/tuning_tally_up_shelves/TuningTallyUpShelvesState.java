/*
 * Holds the data-bound state of the tuning tally shelving page: one order's position entries, the
 * position code currently scanned, and the display options for goods rows. The order number and
 * mode come from the page arguments. The display options are read from app preferences at start
 * and can be rewritten through their setters. The view model changes entries in place and then
 * calls refreshList, since such changes leave the list reference as it was.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class TuningTallyUpShelvesState extends BaseState {
    /**
     * Empty means no position is active; the view model then reads the next scan as a position
     * code rather than a goods barcode.
     */
    private String currentPosition;
    private List<TuningTallyGoodsPositionInfo> goodsPositionInfoList = new ArrayList<>();
    private String orderNo;
    private boolean isUpShelves;
    private int goodsShowMask;

    private boolean showImage = true;
    private boolean showInventory = true;
    private boolean showTuningTallyPosition = true;
    public final List<Scaffold.MenuItem> mMenuItems = new ArrayList<>();

    @Bindable
    public List<TuningTallyGoodsPositionInfo> getGoodsPositionInfoList() {
        if (goodsPositionInfoList == null) {
            goodsPositionInfoList = new ArrayList<>();
        }
        return goodsPositionInfoList;
    }

    public void setGoodsPositionInfoList(List<TuningTallyGoodsPositionInfo> goodsPositionInfoList) {
        this.goodsPositionInfoList = goodsPositionInfoList;
        notifyPropertyChanged(55);
    }

    @Bindable
    public String getCurrentPosition() {
        // Never returns null, so TextUtils.isEmpty checks and bindings see an empty string before
        // any position is set.
        if (currentPosition == null) {
            currentPosition = "";
        }
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
        notifyPropertyChanged(30);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isUpShelves() {
        return isUpShelves;
    }

    public void setUpShelves(boolean isUpShelves) {
        this.isUpShelves = isUpShelves;
    }

    @Bindable
    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyPropertyChanged(56);
    }

    @Bindable
    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyPropertyChanged(138);
    }

    @Bindable
    public boolean isShowInventory() {
        return showInventory;
    }

    public void setShowInventory(boolean showInventory) {
        this.showInventory = showInventory;
        notifyPropertyChanged(140);
    }

    @Bindable
    public boolean isShowTuningTallyPosition() {
        return showTuningTallyPosition;
    }

    public void setShowTuningTallyPosition(boolean showTuningTallyPosition) {
        this.showTuningTallyPosition = showTuningTallyPosition;
        notifyPropertyChanged(158);
    }

    public void refreshList() {
        // Announces the list property again without swapping the list, so bindings redraw after
        // status changes or reordering done directly on the entries.
        notifyPropertyChanged(55);
    }

    public String getGoodsInfo(int mask, TuningTallyGoodsPositionInfo goodsItem) {
        // Builds the goods description by handing the mask and seven of the entry's goods fields
        // to GoodsInfoUtils.getInfo.
        return GoodsInfoUtils.getInfo(mask, goodsItem.getGoodsName(), goodsItem.getShortName(), goodsItem.getGoodsNo(), goodsItem.getSpecNo(), goodsItem.getSpecName(), goodsItem.getSpecCode(), goodsItem.getBarcode());
    }

    @Override
    protected void initState(@Nullable Bundle initArgs) {
        if (initArgs != null) {
            orderNo = initArgs.getString("orderNo");
            isUpShelves = initArgs.getBoolean("isUpShelves");
        }
        // Adds the menu entry with id 1, which is the id the view model's onMenuItemClick checks
        // before opening the goods display settings.
        mMenuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.menu_goods_info_setting)));
        Erp3Application app = Erp3Application.getInstance();
        // Assigned directly rather than through setGoodsShowMask, so no change notification is
        // sent here, unlike the three flags below; 18 is the fallback when the preference is
        // unset.
        goodsShowMask = app.getInt("goods_info", 18);
        setShowTuningTallyPosition(app.getBoolean("tuningTallyPosition", false));
        setShowImage(app.getBoolean("show_image", true));
        setShowInventory(app.getBoolean("show_stock_num", false));

    }
}
