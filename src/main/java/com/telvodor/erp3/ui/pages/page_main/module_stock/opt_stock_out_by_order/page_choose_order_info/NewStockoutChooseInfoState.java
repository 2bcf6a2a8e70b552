/*
 * Holds the screen state for choosing an order to stock out: the kind read from the route bundle,
 * the title, the typed order number, the zone and provider lists with their current choices, and
 * the order lists. The view model fills this state and reads it back through the getters and
 * setters. initState runs first and sets the kind that decides what every later load does. Getters
 * for the four lists never return null, because each one puts an empty list back if a setter
 * stored null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.JITOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_stockout_kind.ChooseStockoutKindOrderFragment;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewStockoutChooseInfoState extends BaseState {
    /**
     * Copied once from the bundle in initState, and the view model switches on it for every load
     * and submit, so values that no switch handles give an empty title and no loads.
     */
    private int stockoutKind;
    private String title;
    private String inputOrderNo;

    /**
     * Index into providerList, not a provider id; setProviderSelection keeps it in step with
     * selectProvider.
     */
    private int providerSelection;

    private ProviderInfo selectProvider;
    private NewZone selectZone;

    private List<StockOrderListDetail> orderList = new ArrayList<>();
    private List<JITOrderInfo> jitOrderList = new ArrayList<>();
    private List<NewZone> zoneList = new ArrayList<>();
    private List<ProviderInfo> providerList = new ArrayList<>();

    /**
     * Starts from the stored "openRemarkCheck" preference, only for kind 25. The view model sends
     * it as 1 or 0 when it loads process orders.
     */
    private boolean openRemarkCheck;

    /**
     * Built only for kind 25, so for every other kind getMenuItemList returns null.
     */
    private List<Scaffold.MenuItem> mMenuItemList;

    @Bindable
    public String getInputOrderNo() {
        return inputOrderNo;
    }

    public void setInputOrderNo(String inputOrderNo) {
        this.inputOrderNo = inputOrderNo;
        notifyPropertyChanged(62);
    }

    public int getStockoutKind() {
        return stockoutKind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list and not a copy, so callers that add to it change the state directly.
     */
    public List<JITOrderInfo> getJitOrderList() {
        if (null == jitOrderList) {
            jitOrderList = new ArrayList<>();
        }
        return jitOrderList;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public List<StockOrderListDetail> getOrderList() {
        if (null == orderList) {
            orderList = new ArrayList<>();
        }
        return orderList;
    }

    public List<ProviderInfo> getProviderList() {
        if (null == providerList) {
            providerList = new ArrayList<>();
        }
        return providerList;
    }

    public int getProviderSelection() {
        return providerSelection;
    }

    public ProviderInfo getSelectProvider() {
        return selectProvider;
    }

    public NewZone getSelectZone() {
        return selectZone;
    }

    public List<NewZone> getZoneList() {
        if (null == zoneList) {
            zoneList = new ArrayList<>();
        }
        return zoneList;
    }

    // Stockout kinds: 2 allocation, 14 purchase return, 21 other stockout, 25 process, 27 JIT
    @Override
    protected void initState(Bundle bundle) {
        stockoutKind = bundle.getInt(ChooseStockoutKindOrderFragment.KIND_KEY);
        switch (stockoutKind) {
            case 2:
                setTitle(ResourceUtils.getString2(R.string.wms_stockout_allocation));
                break;
            case 14:
                setTitle(ResourceUtils.getString2(R.string.wms_stockout_purchase_return));
                break;
            case 21:
                setTitle(ResourceUtils.getString2(R.string.wms_stockout_other));
                break;
            case 25:
                // Reads the same preference key that onRemarkSortToggled writes, so the sort
                // choice lasts between visits, and it is false the first time.
                openRemarkCheck = PreferenceStore.getInstance().getBooleanWithDefault("openRemarkCheck", false);
                mMenuItemList = new ArrayList<>();
                mMenuItemList.add(new Scaffold.MenuItem(ResourceUtils.getString2(R.string.action_sort), false, -1, 1, true, openRemarkCheck));
                setTitle(ResourceUtils.getString2(R.string.wms_stockout_produce_return));
                break;
            case 27:
                setTitle(ResourceUtils.getString2(R.string.pda_jit_stockout));
                break;
            default:
                break;
        }
    }

    public boolean isOpenRemarkCheck() {
        return openRemarkCheck;
    }

    public void setJitOrderList(List<JITOrderInfo> jitOrderList) {
        this.jitOrderList = jitOrderList;
    }

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        mMenuItemList = menuItemList;
    }

    public void setOpenRemarkCheck(boolean openRemarkCheck) {
        this.openRemarkCheck = openRemarkCheck;
    }

    public void setOrderList(List<StockOrderListDetail> orderList) {
        this.orderList = orderList;
    }

    public void setProviderList(List<ProviderInfo> providerList) {
        this.providerList = providerList;
    }

    /**
     * The index must lie within providerList, or get throws. Index 0 is the "all" entry with id 0
     * that onProvidersLoaded puts at the head of the list.
     */
    public void setProviderSelection(int providerSelection) {
        this.providerSelection = providerSelection;
        selectProvider = providerList.get(providerSelection);
    }

    /**
     * An empty or null list leaves selectZone as it was. An index past the end falls back to the
     * first zone: with 3 zones, index 5 selects zone 0.
     */
    public void setSelectZone(int zoneIndex) {
        if (zoneList == null || zoneList.size() == 0) {
            return;
        }
        if (zoneIndex >= zoneList.size()) {
            zoneIndex = 0;
        }
        selectZone = zoneList.get(zoneIndex);
    }

    public void setStockoutKind(int stockoutKind) {
        this.stockoutKind = stockoutKind;
    }

    /**
     * Stores the reference it is given, with no copy or filter; callers pass lists already
     * filtered by zone type.
     */
    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
    }
}
