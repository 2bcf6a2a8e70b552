/*
 * Holds the bindable state of the down-shelving screen: the order number from the start bundle,
 * the loaded position items, the currently scanned position, two toolbar menu items, and the goods
 * display options. initState reads the display options from app settings using the same keys and
 * defaults as the view model's refreshDisplaySettings. Setters call notifyPropertyChanged so that
 * bound views update; refreshList sends the list notification again after items have been changed
 * in place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
public class TuningTallyDownShelvesState extends BaseState {
    /**
     * The view model changes statuses and reorders items in place and then calls refreshList,
     * because editing an item does not notify the binding by itself.
     */
    private List<TuningTallyGoodsPositionInfo> goodsPositionInfoList = new ArrayList<>();

    /**
     * Ids 1 and 2 are the ones matched in the view model's onMenuItemClick.
     */
    public final List<Scaffold.MenuItem> mMenuItems = new ArrayList<>();

    private String currentPosition;
    @Getter
    @Setter
    private String orderNo;

    private boolean showImage = true;
    private boolean showInventory = true;
    private boolean showTuningTallyPosition = true;
    private int goodsShowMask;

    @Bindable
    public String getCurrentPosition() {
        // A null position is replaced with an empty string, so TextUtils.isEmpty checks and the
        // binding never see null.
        if (currentPosition == null) {
            currentPosition = "";
        }
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
        notifyPropertyChanged(BR.currentPosition);
    }

    /**
     * Passes maskIndex and the item's seven name and code fields, in a fixed order, to
     * GoodsInfoUtils.getInfo, which builds the text.
     */
    public String getGoodsInfo(int maskIndex, TuningTallyGoodsPositionInfo info) {
        return GoodsInfoUtils.getInfo(maskIndex,
                info.getGoodsName(),
                info.getShortName(),
                info.getGoodsNo(),
                info.getSpecNo(),
                info.getSpecName(),
                info.getSpecCode(),
                info.getBarcode());
    }

    public void refreshList() {
        notifyPropertyChanged(BR.goodsPositionInfoList);
    }

    @Override
    protected void initState(Bundle initBundle) {
        // If there is no bundle, orderNo stays null and is sent that way in the detail request.
        if (initBundle != null) {
            orderNo = initBundle.getString("orderNo");
        }
        mMenuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.goods_show_setting)));
        mMenuItems.add(new Scaffold.MenuItem(2, "", R.drawable.ic_check, true));

        Erp3Application app = Erp3Application.getInstance();

        // 18 is the mask used when no goods_info setting has been saved.
        goodsShowMask = app.getInt("goods_info", 18);
        // These calls overwrite the field initializers, so the position and inventory flags start
        // false unless a saved setting says otherwise.
        setShowTuningTallyPosition(app.getBoolean("tuningTallyPosition", false));
        setShowImage(app.getBoolean("show_image", true));
        setShowInventory(app.getBoolean("show_stock_num", false));
    }

    @Bindable
    public String getOrderNo() {
        return orderNo;
    }

    public List<TuningTallyGoodsPositionInfo> getGoodsPositionInfoList() {
        // The setter accepts null, so the getter substitutes an empty list and callers never
        // receive null.
        if (goodsPositionInfoList == null) {
            goodsPositionInfoList = new ArrayList<>();
        }
        return goodsPositionInfoList;
    }

    public void setGoodsPositionInfoList(List<TuningTallyGoodsPositionInfo> goodsPositionInfoList) {
        this.goodsPositionInfoList = goodsPositionInfoList;
        notifyPropertyChanged(BR.goodsPositionInfoList);
    }

    @Bindable
    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyPropertyChanged(BR.goodsShowMask);
    }

    @Bindable
    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyPropertyChanged(BR.showImage);
    }

    @Bindable
    public boolean isShowInventory() {
        return showInventory;
    }

    public void setShowInventory(boolean showInventory) {
        this.showInventory = showInventory;
        notifyPropertyChanged(BR.showInventory);
    }

    @Bindable
    public boolean isShowTuningTallyPosition() {
        return showTuningTallyPosition;
    }

    public void setShowTuningTallyPosition(boolean showTuningTallyPosition) {
        this.showTuningTallyPosition = showTuningTallyPosition;
        notifyPropertyChanged(BR.showTuningTallyPosition);
    }
}
