/*
 * Holds the page state that GoodsPointsBasketAddViewModel reads and edits: the zone's aisle
 * numbers, the scanned cases, the zone id and a content flag. The lazy list getters never return
 * null, so callers add to and remove from the returned lists directly. Because those edits change
 * the same list instance, each one must be followed by refreshList (or a call to setCaseList) so
 * that bound views read the case list again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class GoodsPointsBasketAddState extends BaseState {
    private List<String> aisleList;
    private List<CaseShelveInfo> caseList;
    /**
     * Default zone id, kept only when the page opens without an argument bundle.
     */
    private int zoneId = 1013;
    private boolean showContent;

    public List<String> getAisleList() {
        // Created on first access, so an unloaded aisle list reads as empty rather than null.
        if (aisleList == null) {
            aisleList = new ArrayList<>();
        }
        return aisleList;
    }

    public void setAisleList(List<String> list) {
        this.aisleList = list;
    }

    @Bindable
    public List<CaseShelveInfo> getCaseList() {
        if (caseList == null) {
            caseList = new ArrayList<>();
        }
        return caseList;
    }

    public void setCaseList(List<CaseShelveInfo> caseList) {
        this.caseList = caseList;
        notifyPropertyChanged(14);
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    @Bindable
    public boolean isShowContent() {
        return showContent;
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
        notifyPropertyChanged(129);
    }

    @Override
    protected void initState(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is absent, so a bundle without "zoneId" replaces
            // the default with 0.
            zoneId = bundle.getInt("zoneId");
        }
    }

    /**
     * Raises the same change notification as setCaseList without swapping the list; it is needed
     * after in-place edits such as add, remove or renumbering.
     */
    public void refreshList() {
        notifyPropertyChanged(14);
    }
}
