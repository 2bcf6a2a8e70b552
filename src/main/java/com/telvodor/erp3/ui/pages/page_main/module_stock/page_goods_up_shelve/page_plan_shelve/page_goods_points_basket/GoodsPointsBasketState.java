/*
 * Holds the bindable data for the basket page: the cases passed in as JSON, the selected case
 * index, the last queried goods, and whether and how that goods' details are shown. initState
 * fills it from the route bundle and app settings and builds the two menu items whose ids
 * GoodsPointsBasketViewModel.onMenuItemClick switches on. After that, the view model changes it.
 * Setters notify their own binding property, while refreshList and refreshGoodsShowMask only
 * re-notify, for changes made inside the existing list or settings.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsPointsBasketState extends BaseState {

    /**
     * Ids 1 and 2 here must match the cases in the view model's onMenuItemClick: 1 submits all
     * cases and 2 opens the goods info setting.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();

    private Erp3Application mApp;

    /**
     * Kept only when the bundle is null; with a bundle it is overwritten by the zoneId entry,
     * which Bundle.getInt reads as 0 when absent.
     */
    private int zoneId = 1013;

    private List<CaseShelveInfo> caseList;
    private int currentIndex = 0;

    private CaseGoodsInfo currentGoodsInfo;
    private boolean showGoodsInfo;
    private int goodsShowMask;

    @Bindable
    public List<CaseShelveInfo> getCaseList() {
        // Replaces a null list with an empty one, so callers can iterate, remove and size it
        // without null checks, even when the bundle held no case JSON.
        if (caseList == null) {
            caseList = new ArrayList<>();
        }
        return caseList;
    }

    @Bindable
    public CaseGoodsInfo getCurrentGoodsInfo() {
        return currentGoodsInfo;
    }

    @Bindable
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Bindable
    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    @Bindable
    public boolean isShowGoodsInfo() {
        return showGoodsInfo;
    }

    public int getZoneId() {
        return zoneId;
    }

    @Override
    protected void initState(Bundle bundle) {
        if (bundle != null) {
            caseList = JSON.parseArray(bundle.getString("caseInfo"), CaseShelveInfo.class);
            zoneId = bundle.getInt("zoneId");
        }

        mApp = Erp3Application.getInstance();
        // 18 is only the default when no setting is saved; onGoodsSettingResult rereads the same
        // key with the same default.
        goodsShowMask = mApp.getInt("goods_info", 18);

        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.confirm_submit), true));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.goods_info_setting)));
    }

    public void refreshList() {
        // Used after items are added or removed in place: the list reference is unchanged, so
        // bindings are told explicitly.
        notifyPropertyChanged(BR.caseList);
    }

    public void refreshGoodsShowMask() {
        notifyPropertyChanged(BR.goodsShowMask);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyPropertyChanged(BR.currentIndex);
    }

    public void setShowGoodsInfo(boolean showGoodsInfo) {
        this.showGoodsInfo = showGoodsInfo;
        notifyPropertyChanged(BR.showGoodsInfo);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyPropertyChanged(BR.goodsShowMask);
    }

    public void setCurrentGoodsInfo(CaseGoodsInfo currentGoodsInfo) {
        this.currentGoodsInfo = currentGoodsInfo;
        notifyPropertyChanged(BR.currentGoodsInfo);
    }

    public void setCaseList(List<CaseShelveInfo> caseList) {
        this.caseList = caseList;
        notifyPropertyChanged(BR.caseList);
    }

    /**
     * Sends no notification, because zoneId has no bindable getter and is read only when a barcode
     * query is built.
     */
    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
