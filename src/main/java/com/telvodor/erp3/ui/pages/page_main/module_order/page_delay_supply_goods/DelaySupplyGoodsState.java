/*
 * Holds the page state used by DelaySupplyGoodsViewModel. It keeps the zone and distribution
 * number that filter the supply query, the loaded detail rows, the goods-field display mask, the
 * options menu and a selection holder used to scroll to a row. initState seeds a single settings
 * menu entry and a default zone standing for every zone.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods;

import android.os.Bundle;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class DelaySupplyGoodsState extends BaseState {
    private NewZone selectZone;
    private String distributNo;
    /**
     * Starts empty and is replaced wholesale by the setter. The view model also removes rows from
     * it in place by index.
     */
    private List<SalesSupplyOrderDetail> supplyGoodsList = new ArrayList<>();
    private int goodsShowMask;
    private List<Scaffold.MenuItem> menuItems;
    private RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();

    @Override
    protected void initState(Bundle bundle) {
        menuItems = new ArrayList<>();
        // Item id 1 is the case onMenuItemSelected handles by opening the goods display settings.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.title_activity_setting)));

        selectZone = new NewZone();
        // Zone id 0 labelled "all" is what loadSupplyGoods sends when the user has not picked a
        // zone.
        selectZone.setZoneId(0);
        selectZone.setZoneNo(ResourceUtils.getString2(R.string.label_all));
    }

    public String getDistributNo() {
        return distributNo;
    }

    public void setDistributNo(String distributNo) {
        this.distributNo = distributNo;
    }

    public List<SalesSupplyOrderDetail> getSupplyGoodsList() {
        return supplyGoodsList;
    }

    public void setSupplyGoodsList(List<SalesSupplyOrderDetail> supplyGoodsList) {
        this.supplyGoodsList = supplyGoodsList;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public NewZone getSelectZone() {
        return selectZone;
    }

    public void setSelectZone(NewZone selectZone) {
        this.selectZone = selectZone;
    }

    /**
     * Builds the header text from the zone's toString. With distributNo null or "" only the zone
     * is shown; with "D7" the result is the zone text followed by " - D7".
     */
    public String getShowInfo() {
        if (StringUtils.isNullOrEmpty(distributNo)) {
            return selectZone.toString();
        } else {
            return selectZone.toString() + " - " + distributNo;
        }
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public RecyclerSelectionHolder getScrollController() {
        return scrollController;
    }

    public void setScrollController(RecyclerSelectionHolder scrollController) {
        this.scrollController = scrollController;
    }

    public void refresh() {
    }
}
